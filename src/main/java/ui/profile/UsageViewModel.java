package ui.profile;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.x0_2;

import com.veldato.coco.CocoApp;
import com.veldato.coco.mvvm.data.model.DateRange;
import com.veldato.coco.mvvm.data.model.usage.UsageDao;
import com.veldato.coco.mvvm.data.model.usage.UsageRepository;

import app.di.RemoteConfigLoader;
import app.period.DateUtils;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tb.h0_2;
import tb.z_2;
import w7.s;
import zb.e_2;

public final class UsageViewModel extends x0_2 {
    public final f0_2 averageTime;
    public final f0_2 usageByApp;
    public final UsageRepository repository;
    public final DateRange range;

    public UsageViewModel() {
        CocoApp app = CocoApp.instance;
        UsageDao dao = RemoteConfigLoader.getInstance().getDatabase().usageDao();
        this.repository = new UsageRepository(dao);
        Calendar startCalendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = DateUtils.dateFormat;
        Date currentDate = Calendar.getInstance().getTime();
        s.g(currentDate, "getTime(...)");
        long todayStartMillis = DateUtils.startOfDayMillis(currentDate);
        // The end is one millisecond before today starts, so today is never part of the range.
        long todayEndMillis = todayStartMillis - 1;
        // Field 6 is Calendar.DAY_OF_YEAR. getAvailableDays reads repository, so repository must
        // be assigned before this line.
        startCalendar.add(6, -this.getAvailableDays());
        Date startOfDay = startCalendar.getTime();
        s.g(startOfDay, "getTime(...)");
        long minDate = DateUtils.startOfDayMillis(startOfDay);

        this.range = new DateRange(minDate, todayEndMillis);
        this.averageTime = new f0_2();
        this.usageByApp = new f0_2();
        // Starts at 0 so observers have a value before loading finishes.
        this.averageTime.k(0L);

        e_2 dispatcher = h0_2.c;
        // Launched last because both coroutines read range and the live data fields.
        s.t(z_2.z(this), dispatcher, new LoadTotalUsage(this, null), 2);
        s.t(z_2.z(this), dispatcher, new SdkUsageSyncCoroutine(this, null), 2);
    }

    // Days of recorded usage up to the end of yesterday, at most 30
    public final int getAvailableDays() {
        SimpleDateFormat dateFormat = DateUtils.dateFormat;
        Date currentDate = Calendar.getInstance().getTime();
        s.g(currentDate, "getTime(...)");
        long todayStartMillis = DateUtils.startOfDayMillis(currentDate);
        long todayEndMillis = todayStartMillis - 1;
        DateRange availableRange = new DateRange(this.repository.getFirstTimestamp(), todayEndMillis);
        return Math.min(30, availableRange.getDays());
    }
}

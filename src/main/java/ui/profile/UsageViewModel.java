/*
 * View model for the usage statistics screen. Its constructor builds a repository on the app
 * database's usage DAO and fixes a date range of up to 30 days ending just before today's start.
 * It also creates the averageTime and usageByApp LiveData and starts two IO coroutines:
 * LoadTotalUsage, which ends in posting averageTime, and an SDK usage sync. No order is set
 * between the two coroutines.
 */
package ui.profile;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.veldato.coco.mvvm.data.model.DateRange;
import com.veldato.coco.mvvm.data.model.usage.UsageDao;
import com.veldato.coco.mvvm.data.model.usage.UsageRepository;

import app.di.RemoteConfigLoader;
import app.period.DateUtils;
import java.util.Calendar;
import java.util.Date;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

public final class UsageViewModel extends ViewModel {
    public final MutableLiveData<Long> averageTime;
    public final MutableLiveData<java.util.Map<Long, Float>> usageByApp;
    public final UsageRepository repository;
    public final DateRange range;

    public UsageViewModel() {
        UsageDao dao = RemoteConfigLoader.getInstance().getDatabase().usageDao();
        this.repository = new UsageRepository(dao);
        Calendar startCalendar = Calendar.getInstance();
        Date currentDate = Calendar.getInstance().getTime();
        Intrinsics.checkNotNullExpressionValue(currentDate, "getTime(...)");
        long todayStartMillis = DateUtils.startOfDayMillis(currentDate);
        // One millisecond before today's start, so the range ends with yesterday.
        long todayEndMillis = todayStartMillis - 1;
        // getAvailableDays reads repository, so repository must be assigned before this line.
        startCalendar.add(Calendar.DAY_OF_YEAR, -this.getAvailableDays());
        Date startOfDay = startCalendar.getTime();
        Intrinsics.checkNotNullExpressionValue(startOfDay, "getTime(...)");
        long minDate = DateUtils.startOfDayMillis(startOfDay);

        this.range = new DateRange(minDate, todayEndMillis);
        this.averageTime = new MutableLiveData<>();
        this.usageByApp = new MutableLiveData<>();
        // Seeding 0 gives observers a value before the load finishes. Because setValue is used,
        // the constructor has to run on the main thread.
        this.averageTime.setValue(0L);

        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), dispatcher, CoroutineStart.DEFAULT, new LoadTotalUsage(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), dispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> SdkUsageSyncCoroutineKt.syncSdkUsage(this, continuation));
    }

    // Days of recorded usage up to the end of yesterday, at most 30
    public final int getAvailableDays() {
        Date currentDate = Calendar.getInstance().getTime();
        Intrinsics.checkNotNullExpressionValue(currentDate, "getTime(...)");
        long todayStartMillis = DateUtils.startOfDayMillis(currentDate);
        long todayEndMillis = todayStartMillis - 1;
        // The range is recomputed on each call from the current clock and the repository's first
        // timestamp.
        DateRange availableRange = new DateRange(this.repository.getFirstTimestamp(), todayEndMillis);
        // A range of 45 days gives 30, and one of 4 days gives 4.
        return Math.min(30, availableRange.getDays());
    }
}

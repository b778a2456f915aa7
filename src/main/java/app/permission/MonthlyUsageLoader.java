/*
 * Sets up a recurring monthly data plan covering the current calendar month and stores it in
 * DataPlanPrefs. It then asks the SDK initializer for this month's usage and hands a success to
 * the main thread. Dates come from Calendar.getInstance, so the device's default time zone and
 * locale decide the month bounds.
 */
package app.permission;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.di.RemoteConfigLoader;
import app.prefs.AlertSettings;
import app.prefs.DataPlanPrefs;

import com.veldato.coco.CocoApp;
import com.veldato.treconesdk.api.util.DefaultDateRanges;
import com.veldato.treconesdk.api.util.RequestResult;
import com.veldato.treconesdk.utils.DateRange;

import java.util.Calendar;

import kotlin.reflect.KProperty;

public abstract class MonthlyUsageLoader {
   public static final void requestThisMonthReport(Context context) {
      Calendar start = Calendar.getInstance();
      Calendar end = Calendar.getInstance();
      // first day of the month at 00:00:00.000
      start.set(Calendar.DAY_OF_MONTH, 1);
      start.set(Calendar.HOUR_OF_DAY, 0);
      start.set(Calendar.MINUTE, 0);
      start.set(Calendar.SECOND, 0);
      start.set(Calendar.MILLISECOND, 0);
      // last day of the month at 23:59:59.999
      end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
      end.set(Calendar.HOUR_OF_DAY, 23);
      end.set(Calendar.MINUTE, 59);
      end.set(Calendar.SECOND, 59);
      end.set(Calendar.MILLISECOND, 999);
      // Always 1, since DAY_OF_MONTH was set to 1 above.
      int startDay = start.get(Calendar.DAY_OF_MONTH);
      // delegated preference properties are written through their delegates
      KProperty<?>[] properties = DataPlanPrefs.$$delegatedProperties;
      DataPlanPrefs.billingCycleStartDay$delegate.setValue(properties[11], Integer.valueOf(startDay));
      DataPlanPrefs.setDataPlanType("Recurrente");
      // getActualMaximum gives the month's real length, matching the end date set above.
      DataPlanPrefs.setPeriodDays(String.valueOf(start.getActualMaximum(Calendar.DAY_OF_MONTH)));
      // Example: in February of a non-leap year the plan runs from Feb 1 00:00:00.000 to Feb 28
      // 23:59:59.999, and the period days value is "28".
      DataPlanPrefs.startBillingMillis$delegate.setValue(properties[1], Long.valueOf(start.getTimeInMillis()));
      DataPlanPrefs.endBillingMillis$delegate.setValue(properties[2], Long.valueOf(end.getTimeInMillis()));
      DataPlanPrefs.setPlanTypeDay("Mensual");
      // 5 GiB
      DataPlanPrefs.setDataPlanQuantityLimit(5368709120L);
      DataPlanPrefs.setMobileOperatorName("UNKNOWN");
      DataPlanPrefs.hasDataBillingCycle$delegate.setValue(properties[10], Boolean.TRUE);
      DataPlanPrefs.defaultPlan$delegate.setValue(properties[18], Boolean.TRUE);
      // Only when getCycleLimitAlert2 returns true is setCycleLimitAlert written false and then
      // true, ending enabled. Otherwise the cycle limit alert setting is left untouched.
      if (AlertSettings.getCycleLimitAlert2()) {
         AlertSettings.setCycleLimitAlert(false);
         AlertSettings.setCycleLimitAlert(true);
      }

      CocoApp app = RemoteConfigLoader.getInstance();
      DateRange range = DefaultDateRanges.INSTANCE.thisMonth();
      // The request runs on the caller's thread; only a success result is posted to the main
      // looper.
      RequestResult result = app.getInitializer().requestUsage(range);
      if (result instanceof RequestResult.Success) {
         new Handler(Looper.getMainLooper()).post(new androidx.activity.DispatchRunnable(22, result));
      } else if (result instanceof RequestResult.Failure) {
         Log.e("VELDATO_SDK_API", ((RequestResult.Failure)result).getError());
      }

   }
}

/*
 * Refreshes the small dark widget for one id. It shows only the data left in gigabytes and the
 * time of the update, without a remaining-days label. Usage for the elapsed cycle days, excluding
 * listed packages, is subtracted from the DataPlanPrefs limit. The remaining label is coloured by
 * percent used, and a tap opens MainActivityMVVM.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.di.RemoteConfigLoader
import app.period.DateUtils
import app.prefs.DataPlanPrefs
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.datasource.local.providers.SmallDarkWidgetProvider
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import com.veldato.treconesdk.utils.TimeUtils
import java.util.Calendar

object SmallDarkWidgetUpdater {

    /**
     * Must be called from a coroutine. The RemoteViews is built from scratch each time, because
     * updateAppWidget replaces the earlier one.
     */
    suspend fun update(
        provider: SmallDarkWidgetProvider,
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val excludedPkgs = provider.dataSource.getExcludedApps().map { it.packageName }.toList()
        val dayOfCycle = DateUtils.daysSinceStart(context)
        val instance = CocoApp.Companion.instance
        val totalBytesUsed = RemoteConfigLoader.getInstance()
            .initializer.getMobileDataUsage(dayOfCycle, excludedPkgs)

        // At least 1 byte, so the percentage division never sees zero.
        val totalAllowed = maxOf(DataPlanPrefs.dataPlanQuantityLimit2, 1L)

        val percentageUsed = ((totalBytesUsed * 100) / maxOf(1L, totalAllowed)).toInt()

        val cal: Calendar = Calendar.getInstance()
        val date = TimeUtils.getFormattedDateTime(cal.timeInMillis)
        // Keeps only the "HH:mm" part of the formatted date-time
        val hour = date.substring(11, 16)

        var views = RemoteViews(context.packageName, R.layout.small_dark_widget)

        // Integer percent picks the colour: 90 and above is error, 80 to 89 is bad quality, and
        // lower is excellent.
        val labelColor = if (percentageUsed >= 90) {
            R.color.design_default_color_error
        } else if (percentageUsed >= 80) {
            R.color.bar_quality_bad
        } else {
            R.color.bar_quality_excellent
        }
        views.setTextColor(R.id.remaining_data_label, context.resources.getColor(labelColor))
        views.setTextColor(R.id.remaining_data_units_label, context.resources.getColor(labelColor))
        // Remaining bytes shown in gigabytes
        val remainingDataLabelValue = (totalAllowed - totalBytesUsed) / 1024f / 1024f / 1024f
        views.setTextViewText(
            R.id.remaining_data_label,
            String.format("%.2f", remainingDataLabelValue)
        )
        views.setTextViewText(R.id.date_label, hour)

        // Request code 0 and FLAG_UPDATE_CURRENT let every small widget share one PendingIntent to
        // the main screen.
        views.setOnClickPendingIntent(
            R.id.widget_container,
            PendingIntent.getActivity(
                context,
                0,
                Intent(context, MainActivityMVVM::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}

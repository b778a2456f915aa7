/*
 * Builds the small light widget's RemoteViews from mobile data usage and pushes them to a single
 * widget id. update() gathers the excluded package names and asks the remote config initializer
 * for usage since the period start. It then compares that usage with the DataPlanPrefs quota and
 * sets colours, the remaining amount, the time and a tap action before calling updateAppWidget.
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
import com.veldato.coco.mvvm.data.datasource.local.providers.SmallLightWidgetProvider
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import com.veldato.treconesdk.utils.TimeUtils
import java.util.Calendar

class SmallLightWidgetUpdater(
    private val provider: SmallLightWidgetProvider,
    private val context: Context,
    private val appWidgetManager: AppWidgetManager,
    private val appWidgetId: Int,
) {
    /**
     * Shows the remaining data (in GB) and the time of the update, coloured by how much of the plan is used.
     */
    suspend fun update() {
        val packageNames = provider.dataSource.getExcludedApps().map { it.packageName }

        val usageInfo = RemoteConfigLoader.getInstance().initializer.getMobileDataUsage(
            DateUtils.daysSinceStart(context), packageNames
        )
        // The quota is clamped to at least 1 so the percentage never divides by zero. Integer
        // division truncates, so 89.9% becomes 89 and stays below the 90 threshold.
        val quota = DataPlanPrefs.dataPlanQuantityLimit2.coerceAtLeast(1)
        val percent = (usageInfo * 100 / quota.coerceAtLeast(1L)).toInt()
        // "HH:mm" part of the formatted date and time
        val timestamp = TimeUtils.getFormattedDateTime(Calendar.getInstance().timeInMillis).substring(11, 16)
        val views = RemoteViews(context.packageName, R.layout.small_light_widget).apply {
            // Both labels use the same thresholds, checked from the highest down. With a 10 GiB
            // quota, 9 GiB used gives 90 and the error colour, and 8.5 GiB gives 85 and
            // bar_quality_bad.
            setTextColor(
                R.id.remaining_data_label,
                when {
                    percent >= 90 -> context.resources.getColor(R.color.design_default_color_error)
                    percent >= 80 -> context.resources.getColor(R.color.bar_quality_bad)
                    else -> context.resources.getColor(R.color.bar_quality_excellent)
                }
            )
            setTextColor(
                R.id.remaining_data_units_label,
                when {
                    percent >= 90 -> context.resources.getColor(R.color.design_default_color_error)
                    percent >= 80 -> context.resources.getColor(R.color.bar_quality_bad)
                    else -> context.resources.getColor(R.color.bar_quality_excellent)
                }
            )
            // Dividing by 1024 three times turns 5368709120 minus 1073741824 into 4.00. Usage
            // above the quota shows a negative number, and the default locale sets the decimal
            // separator.
            setTextViewText(
                R.id.remaining_data_label,
                String.format(
                    "%.2f",
                    (quota - usageInfo)
                        .div(1024f)
                        .div(1024f)
                        .div(1024f),
                )
            )
            setTextViewText(R.id.date_label, timestamp)
            // With request code 0 and FLAG_UPDATE_CURRENT, every update reuses one PendingIntent.
            setOnClickPendingIntent(
                R.id.widget_container,
                PendingIntent.getActivity(
                    context, 0, Intent(
                        context,
                        MainActivityMVVM::class.java
                    ), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }

        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}

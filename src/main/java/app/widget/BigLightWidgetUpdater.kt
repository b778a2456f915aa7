/*
 * Builds the large light home-screen widget in the same way as its dark counterpart, differing
 * only in layout. It sums cycle mobile usage without excluded apps and weighs it against the
 * stored plan limit. The used amount is coloured by how much of the plan is gone, and the title
 * gets a bundled bold font where supported. The result is pushed for a single widget id, with a
 * tap opening MainActivityMVVM.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TypefaceSpan
import android.widget.RemoteViews
import app.di.RemoteConfigLoader
import app.period.DateUtils
import app.prefs.DataPlanPrefs
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.datasource.local.providers.BigLightWidgetProvider
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import com.veldato.treconesdk.utils.TimeUtils
import config.AppConfig
import java.util.Calendar

object BigLightWidgetUpdater {

    /**
     * Runs in a coroutine and rebuilds the complete view state on every call, since the manager
     * does not merge it with earlier updates.
     */
    suspend fun update(
        provider: BigLightWidgetProvider,
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val excludedPkgs = provider.dataSource.getExcludedApps().map { it.packageName }.toList()
        val dayOfCycle = DateUtils.daysSinceStart(context)
        val remainingDays = DateUtils.daysUntilEnd(context)
        val instance = CocoApp.Companion.instance
        val totalBytesUsed = RemoteConfigLoader.getInstance()
            .initializer.getMobileDataUsage(dayOfCycle, excludedPkgs)
        // Clamped to a minimum of 1 byte so that the percentage computation always has a nonzero
        // divisor.
        val totalAllowed = maxOf(DataPlanPrefs.dataPlanQuantityLimit2, 1L)

        // Example: a 10 GiB plan (10737418240 bytes) with 9126805504 bytes used yields 85.
        val percentageUsed = ((totalBytesUsed * 100) / maxOf(1L, totalAllowed)).toInt()

        val cal: Calendar = Calendar.getInstance()
        val date = TimeUtils.getFormattedDateTime(cal.timeInMillis)
        // Keeps only the "HH:mm" part of the formatted date-time
        val hour = date.substring(11, 16)

        var views = RemoteViews(context.packageName, R.layout.big_light_widget)

        // An 85 percent result skips the first branch and takes bar_quality_bad, which covers 80
        // through 89.
        val labelColor = if (percentageUsed >= 90) {
            R.color.design_default_color_error
        } else if (percentageUsed >= 80) {
            R.color.bar_quality_bad
        } else {
            R.color.bar_quality_excellent
        }
        // Both the number and its unit label share the threshold colour.
        views.setTextColor(R.id.wasted_data_label, context.resources.getColor(labelColor))
        views.setTextColor(R.id.wasted_data_units_label, context.resources.getColor(labelColor))
        val typeface = Typeface.createFromAsset(context.assets, "fonts/Nunito-Bold.ttf")
        val bigTitleLabelText = context.resources.getString(R.string.large_title_widget)
        val ss = SpannableStringBuilder(bigTitleLabelText)
        // A Typeface-based span needs API 28, so older releases fall back to unstyled text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ss.setSpan(
                TypefaceSpan(typeface),
                0,
                bigTitleLabelText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            views.setTextViewText(R.id.big_title_label, ss)
        } else {
            views.setTextViewText(R.id.big_title_label, bigTitleLabelText)
        }
        views.setTextViewText(
            R.id.wasted_data_label,
            AppConfig.getSizeUnitString(totalBytesUsed, true)
        )
        // The remaining figure is derived here from limit and usage rather than stored anywhere.
        views.setTextViewText(
            R.id.remaining_data_label,
            AppConfig.getSizeUnitString((totalAllowed - totalBytesUsed), true)
        )
        views.setTextViewText(R.id.remaining_days_label, remainingDays.toString())
        views.setTextViewText(R.id.date_label, hour)

        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions. Request code 0
        // means every widget reuses the same intent.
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

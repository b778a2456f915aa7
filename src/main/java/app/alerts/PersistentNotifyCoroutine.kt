/*
 * Refreshes the ongoing data-usage notification and keeps it refreshing. It measures mobile use
 * since the cycle start without excluded apps and posts it under id 1337. It then schedules an
 * inexact half-hourly broadcast to PersistentNotification under the same number. On Android O and
 * later it fills a custom RemoteViews layout with the used-GB label, days left and a segmented
 * bar, storing that layout on the passed notification. Earlier versions get a plain title and
 * text.
 */
package app.alerts

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.coco.utils.notifications.PersistentNotification
import com.veldato.mx.R
import com.veldato.coco.utils.notifications.NotificationChannels
import app.prefs.AlertSettings
import app.prefs.DataPlanPrefs
import app.period.DateUtils
import java.util.Calendar
import kotlin.math.max

suspend fun persistentNotifyCoroutine(
    context: Context,
    notification: PersistentNotification
) {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val excludedAppsPackageNames: List<String> = notification.store.getExcludedApps().map { it.packageName }.toList()

    val daysSinceStartProfile = DateUtils.daysSinceStart(context)

    val ctx = CocoApp.instance

    var percentageNumber = 0

    val consumptionQuantityLimit2 = ctx.initializer.getMobileDataUsage(daysSinceStartProfile, excludedAppsPackageNames)
    // The plan is floored at 1 before dividing, so a plan of 0 or -1 yields a very large
    // percentage rather than a division by zero.
    val dataPlanQuantityLimit2 = max(1L, DataPlanPrefs.getDataPlanQuantityLimit2())

    val summaryText: String

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationBuilder: NotificationCompat.Builder
        val notificationChannel: NotificationChannel
        notificationBuilder = NotificationCompat.Builder(context, "com.veldato.coco.persistent")

        NotificationChannels.createGroup()

        notificationChannel = NotificationChannels.persistentChannel(context.getString(R.string.profile_persistent_notification_title))
        notificationChannel.description = context.getString(R.string.persistent_notification_channel_description)

        notification.remoteViews = RemoteViews(context.packageName, R.layout.persistent_notification)

        notificationManager.createNotificationChannel(notificationChannel)

        if (
            !AlertSettings.getCycleLimitAlert2() &&
            !AlertSettings.getDataPlanLimitAlert2() &&
            AlertSettings.getCustomAlert2() == 0.0f &&
            !AlertSettings.getPersistentNotification2()
        ) {
            val beforeEnd = DateUtils.checkRecurrence(context)
        }

        // Usage in tenths of the data plan, one per progress segment
        percentageNumber = (10 * consumptionQuantityLimit2 / dataPlanQuantityLimit2).toInt()
        // On this path summaryText is only a label prefix; the pre-O path below assigns it the
        // used-GB sentence instead.
        summaryText = context.getString(R.string.fragment_consumo_mobile_tab)
        val daysUntilEnd = DateUtils.daysUntilEnd(context)

        // A fresh RemoteViews starts from the layout's default visibility on every run, not from
        // what the previous run made visible.
        val remoteViews = RemoteViews(context.packageName, R.layout.persistent_notification)

        notification.remoteViews = remoteViews
        // Usage is divided by 1024 three times and printed with two decimals, so 1,610,612,736
        // gives "1.50". String.format uses the default locale, which may turn the point into a
        // comma.
        notification.remoteViews!!.setTextViewText(R.id.consumption_gb_label, HtmlCompat.fromHtml("${String.format("%.2f", (consumptionQuantityLimit2.toFloat() / 1024f) / 1024f / 1024f)}<small> GB ${ctx.getString(R.string.used_widget).lowercase()}</small>", HtmlCompat.FROM_HTML_MODE_LEGACY))
        notification.remoteViews!!.setTextViewText(R.id.mobile_title_label, "$summaryText: ")
        // A result of 0 shows the "today" text; negative counts are clamped and shown as 0.
        notification.remoteViews!!.setTextViewText(R.id.remaining_days, if (daysUntilEnd == 0) context.getString(R.string.main_activity_elapsed_time_dialog_today) else "${max(0, daysUntilEnd)} ${context.getString(
                            R.string.remaining_days
                        )}"
        )

        // percentageNumber is usage in tenths, truncated. 9,500 of 10,000 gives 9 and shows the
        // overflow view, 8,200 gives 8 and shows the warning view, and 3,500 gives 3 and falls
        // through to the segment bar. With zero usage no progress view is made visible.
        if (percentageNumber >= 9) {
            notification.remoteViews!!.setViewVisibility(R.id.progress_overflow, View.VISIBLE)
        } else if (percentageNumber >= 8) {
            notification.remoteViews!!.setViewVisibility(R.id.progress_warning, View.VISIBLE)
        } else if (consumptionQuantityLimit2 > 0) {
            notification.remoteViews!!.setViewVisibility(R.id.progress_container, View.VISIBLE)
            var i = 0
            // The loop is inclusive, so a value of 3 makes progress_0 through progress_3 visible,
            // four segments. The ids are looked up by name at run time, and getIdentifier returns
            // 0 for a name the layout lacks.
            while (i <= percentageNumber) {
                notification.remoteViews!!.setViewVisibility(
                    context.resources.getIdentifier("progress_$i", "id", context.packageName),
                    View.VISIBLE
                )
                i++
            }
        }
        // From API 31 the icon view is hidden; older versions keep it and pad the container
        // instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            notification.remoteViews!!.setViewVisibility(R.id.notification_icon, View.GONE)
        } else {
            notification.remoteViews!!.setViewPadding(R.id.notification_container, 0, 30, 20, 30)
        }

        notificationBuilder.setSmallIcon(R.drawable.ic_logo_solo_new)
        notificationBuilder.setContent(notification.remoteViews)

        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        notificationBuilder.setAutoCancel(false)

        val notificationIntent = Intent(context, MainActivityMVVM::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        notificationBuilder.setContentIntent(pendingIntent)

        val compatManager = NotificationManagerCompat.from(context)
        val needPermissionCheck = ContextCompat
            .checkSelfPermission(
                CocoApp.instance,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED

        // The fixed id 1337 makes each run replace the earlier notification rather than add
        // another.
        if (needPermissionCheck) {
            compatManager.notify(1337, notificationBuilder.build())
        }
    } else {
        // Before API 26 no channel is created, and the builder's channel id goes unused.
        val notificationBuilder = NotificationCompat.Builder(context, "com.veldato.coco.persistent")
        val title = context.getString(R.string.title_consumo)

        summaryText = "${String.format("%.2f", (consumptionQuantityLimit2.toFloat() / 1024f) / 1024f / 1024f)} GB ${ctx.getString(R.string.used_widget).lowercase()}"

        notificationBuilder.setSmallIcon(R.drawable.ic_logo_solo_new)

        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(summaryText)

        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        notificationBuilder.setAutoCancel(false)

        val notificationIntent =  Intent(context, MainActivityMVVM::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        val pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

        notificationBuilder.setContentIntent(pendingIntent)

        val compatManager = NotificationManagerCompat.from(context)

        val needPermissionCheck = ContextCompat.checkSelfPermission(CocoApp.instance, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

        if (needPermissionCheck) {
            compatManager.notify(1337, notificationBuilder.build())
        }
    }

    val alertAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    val alertIntent = Intent(context, PersistentNotification::class.java)

    // Request code 1337 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every run.
    // AlarmManager replaces an alarm whose intent matches, so repeated runs keep one schedule
    // instead of piling up alarms. This alarm is set whether or not the notification was posted.
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        1337,
        alertIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    // The next run is half an hour from now. Inexact repeating lets the system shift and batch
    // the triggers.
    alertAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
        Calendar.getInstance().timeInMillis + AlarmManager.INTERVAL_HALF_HOUR,
        AlarmManager.INTERVAL_HALF_HOUR,
        pendingIntent
    )
}

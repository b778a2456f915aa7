/*
 * Handles one fired alert alarm: it reads the alert type from the intent and measures mobile data
 * use since the cycle start, leaving out excluded apps. It then builds a notification whose title
 * and text depend on that type. DateUtils.checkRecurrence picks one of three paths. When false, it
 * posts the cycle-ending, limit-exceeded or percentage alert and cancels the matching alarm so
 * each fires once. When true, it posts the month-end alert and re-arms the repeating limit alarms.
 * Otherwise it posts the cycle-end alert.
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
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.coco.utils.notifications.AlertNotification
import com.veldato.mx.R
import com.veldato.coco.utils.notifications.NotificationChannels
import app.prefs.AlertSettings
import app.prefs.DataPlanPrefs
import app.period.DateUtils
import app.alerts.AlertType.CYCLE_END
import app.alerts.AlertType.CYCLE_ENDING
import app.alerts.AlertType.CYCLE_LIMIT_EXCEED
import app.alerts.AlertType.MONTH_END
import app.alerts.AlertType.PERCENTAGE_LIMIT_EXCEED
import app.alerts.AlertType.PERSISTENT_NOTIFICATION
import kotlin.math.max

suspend fun alertNotifyCoroutine(
    context: Context,
    notification: AlertNotification,
    intent: Intent
) {

    // The intent carries the enum ordinal, not its id. intent.extras!! throws when the intent has
    // no extras, a missing key reads as 0 and selects the first entry, and first throws if no
    // entry has the ordinal.
    val alertType = AlertType.entries.first {
        it.ordinal == intent.extras!!.getInt("alert_type")
    }

    val daysSinceStart = DateUtils.daysSinceStart(context)
    val beforeEnd = DateUtils.checkRecurrence(context)

    val excludedAppsPackageNames: List<String> = notification.store.getExcludedApps().map { it.packageName }.toList()

    // The result is compared directly with the plan limit below, so both are read in the same
    // unit.
    val consumptionQuantityLimit2 = CocoApp.instance.initializer.getMobileDataUsage(daysSinceStart, excludedAppsPackageNames)
    val dataPlanQuantityLimit2 = DataPlanPrefs.getDataPlanQuantityLimit2()
    val percentageLimit: Int = AlertSettings.getCustomAlert2().toInt()
    // Usage as a whole percentage of the plan, multiplied before dividing so truncation happens
    // once. For example, 7,000 of 10,000 gives 70, while 6,999 gives 69. The divisor is floored at
    // 1, so a plan of 0 or -1 cannot divide by zero.
    val realPercentageLimit = (consumptionQuantityLimit2 * 100 / max(1L, dataPlanQuantityLimit2)).toInt()

    val notificationChannel: NotificationChannel
    val notificationBuilder = NotificationCompat.Builder(context, "com.veldato.coco.alarms")
    val notificationManager: NotificationManager
    val icon = R.drawable.ic_logo_solo_new

    notificationBuilder.setSmallIcon(icon)

    val title: String = when (alertType) {
        CYCLE_END -> context.getString(R.string.cycle_end_title)
        CYCLE_ENDING -> context.getString(R.string.cycle_ending_title)
        MONTH_END -> context.getString(R.string.month_end_title)
        CYCLE_LIMIT_EXCEED -> context.getString(R.string.cycle_limit_exceed_title)
        PERCENTAGE_LIMIT_EXCEED -> String.format(context.getString(R.string.percentage_limit_exceed_title), percentageLimit)
        // The when is used as an expression and must cover every entry; the persistent type gets
        // an empty title.
        PERSISTENT_NOTIFICATION -> ""
    }

    notificationBuilder.setContentTitle(title)
    notificationBuilder.setContentText(AlertType.buildMessage(
        alertType,
        consumptionQuantityLimit2,
        dataPlanQuantityLimit2,
        percentageLimit,
        context)
    )
    // The same message is built again for the expanded style, so collapsed and expanded text
    // match.
    notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(
        AlertType.buildMessage(
            alertType,
            consumptionQuantityLimit2,
            dataPlanQuantityLimit2,
            percentageLimit,
            context
        )
    ))
    // Channels exist only from API 26. Creating a channel whose id already exists only updates its
    // name and description, so calling this on every alarm is harmless.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        NotificationChannels.createGroup()

        notificationChannel = NotificationChannels.alertChannel(context.getString(R.string.profile_alert_title))
        notificationChannel.description = context.getString(R.string.alerts_channel_description)

        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
    }

    notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
    notificationBuilder.setAutoCancel(true)

    val notificationIntent =  Intent(context, MainActivityMVVM::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }

    // Every notification from here opens the main activity; CLEAR_TOP with SINGLE_TOP brings an
    // existing instance forward instead of stacking a new one.
    val pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

    notificationBuilder.setContentIntent(pendingIntent)

    val compatManager = NotificationManagerCompat.from(context)

    // True when POST_NOTIFICATIONS is granted. The cycle-ending and month-end posts below depend
    // on it.
    val needPermissionCheck = ContextCompat.checkSelfPermission(CocoApp.instance, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

    // beforeEnd is compared with both true and false, so the last branch runs only when
    // checkRecurrence yields neither.
    if (beforeEnd == false) {

        if (alertType == CYCLE_ENDING && AlertSettings.getCycleLimitAlert2()) {

            if (needPermissionCheck) {
                compatManager.notify(CYCLE_ENDING.id, notificationBuilder.build())
            }

            // Cancelling needs a PendingIntent equal to the one scheduled: same AlertNotification
            // component and request code CYCLE_ENDING.id. Extras take no part in the match, and
            // FLAG_UPDATE_CURRENT only refreshes them.
            val alarmManagerCleaner = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intentCleaner = Intent(context, AlertNotification::class.java)

            intentCleaner.putExtra("alert_type", CYCLE_ENDING.ordinal)

            val pendingIntentCleaner = PendingIntent.getBroadcast(
                context,
                CYCLE_ENDING.id,
                intentCleaner,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            alarmManagerCleaner.cancel(pendingIntentCleaner)
            println("ALARMS: cancelAlarm")
        }

        // A plan limit of -1 ends the call here, so neither the absolute nor the percentage alert
        // is evaluated.
        if (dataPlanQuantityLimit2.toInt() == -1) {
            return
        }

        // The comparison is strict: usage equal to the plan does not post this alert.
        if (alertType == CYCLE_LIMIT_EXCEED && consumptionQuantityLimit2 > dataPlanQuantityLimit2) {

            compatManager.notify(alertType.id, notificationBuilder.build())

            val alarmManagerCleaner = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intentCleaner = Intent(context, AlertNotification::class.java)

            intentCleaner.putExtra("alert_type", CYCLE_LIMIT_EXCEED.ordinal)

            val pendingIntentCleaner = PendingIntent.getBroadcast(
                context,
                CYCLE_LIMIT_EXCEED.id,
                intentCleaner,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            alarmManagerCleaner.cancel(pendingIntentCleaner)
            println("ALARMS: cancelAlarm")
        } else if (
            // Notify once usage reaches the configured percentage
            alertType == PERCENTAGE_LIMIT_EXCEED &&
            realPercentageLimit.toInt() >= percentageLimit)
        {
            // With a 70% setting, usage of 70 or more notifies; the alarm is then cancelled, so
            // the alert is posted once.
            compatManager.notify(alertType.id, notificationBuilder.build())

            val alarmManagerCleaner = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intentCleaner = Intent(context, AlertNotification::class.java)
            intentCleaner.putExtra("alert_type", PERCENTAGE_LIMIT_EXCEED.ordinal)
            val pendingIntentCleaner = PendingIntent.getBroadcast(
                context,
                PERCENTAGE_LIMIT_EXCEED.id,
                intentCleaner,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            alarmManagerCleaner.cancel(pendingIntentCleaner)
            println("ALARMS: cancelAlarm")
        }
    } else if (beforeEnd == true) {

        // The month-end alert is posted and its next alarm set only when posting is permitted.
        if (alertType == MONTH_END && AlertSettings.getCycleLimitAlert2()) {
            if (needPermissionCheck) {
                compatManager.notify(MONTH_END.id, notificationBuilder.build())

                AlertAlarms.setAlarm(MONTH_END)
            }
        }

        // Each enabled limit alert gets its repeating alarm re-armed; a custom percentage of 0
        // means that alert is off.
        if (AlertSettings.getDataPlanLimitAlert2()) {
            AlertAlarms.setRepeatingAlarm(context, CYCLE_LIMIT_EXCEED)
        }

        if (AlertSettings.getCustomAlert2() != 0.0f) {
            AlertAlarms.setRepeatingAlarm(context, PERCENTAGE_LIMIT_EXCEED)
        }
    } else if (alertType == CYCLE_END && AlertSettings.getCycleLimitAlert2()) {

        // Posting the cycle-end alert then cancelling its alarm makes it fire once per schedule.
        compatManager.notify(alertType.id, notificationBuilder.build())

        val alarmManagerCleaner = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intentCleaner = Intent(context, AlertNotification::class.java)

        intentCleaner.putExtra("alert_type", CYCLE_END.ordinal)

        val pendingIntentCleaner = PendingIntent.getBroadcast(
            context,
            CYCLE_END.id,
            intentCleaner,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        alarmManagerCleaner.cancel(pendingIntentCleaner)
        println("ALARMS: cancelAlarm")
    }
}

package app.alerts

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyCallback
import app.prefs.DataPlanPrefs
import com.veldato.coco.CocoApp
import com.veldato.coco.utils.notifications.AlertNotification
import com.veldato.coco.utils.notifications.PersistentNotification
import java.util.Calendar

/**
 * The app's alarm scheduler for the data alerts.
 * Every alarm is a broadcast PendingIntent with request code type.id and the ordinal in the
 * "alert_type" extra, so an equal PendingIntent built elsewhere cancels it.
 */
object AlertAlarms {

    /** The TelephonyCallback the coverage screen registers while it listens for display info. */
    @JvmField
    var displayInfoCallback: TelephonyCallback? = null

    private fun pendingIntent(context: Context, type: AlertType): PendingIntent {
        val intent = if (type == AlertType.PERSISTENT_NOTIFICATION)
            Intent(context, PersistentNotification::class.java)
        else Intent(context, AlertNotification::class.java).putExtra("alert_type", type.ordinal)
        return PendingIntent.getBroadcast(
            context, type.id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun alarmManager(context: Context) =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Arms the alarm of a date alert with the application context: MONTH_END at the start of next
     * month, CYCLE_END at the plan's cycle end, CYCLE_ENDING one day before it. The persistent
     * notification and the limit checks run at once and then every half hour.
     */
    @JvmStatic
    fun setAlarm(type: AlertType) {
        val context: Context = CocoApp.instance
        val triggerAt = when (type) {
            AlertType.MONTH_END -> Calendar.getInstance().apply {
                add(Calendar.MONTH, 1)
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            AlertType.CYCLE_END -> DataPlanPrefs.getEndBillingMillis()
            AlertType.CYCLE_ENDING -> DataPlanPrefs.getEndBillingMillis() - AlarmManager.INTERVAL_DAY
            else -> return setRepeatingAlarm(context, type)
        }
        val manager = alarmManager(context)
        val pending = pendingIntent(context, type)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || manager.canScheduleExactAlarms()) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pending)
        } else {
            manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pending)
        }
        println("ALARMS: setAlarm $type")
    }

    /**
     * Arms a repeating check (now, then every half hour) for a limit alert; the alert cancels it
     * once it has posted its notification.
     */
    @JvmStatic
    fun setRepeatingAlarm(context: Context, type: AlertType) {
        alarmManager(context).setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis(),
            AlarmManager.INTERVAL_HALF_HOUR,
            pendingIntent(context, type)
        )
        println("ALARMS: setAlarm $type")
    }

    /** Cancels the alarm of type, whichever way it was armed. */
    @JvmStatic
    fun cancelAlarm(context: Context, type: AlertType) {
        alarmManager(context).cancel(pendingIntent(context, type))
        println("ALARMS: cancelAlarm $type")
    }
}

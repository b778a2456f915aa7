/*
 * Turns an alarm broadcast into a data-usage notification and decides whether the alarm that fired
 * should keep running. The alert type comes from the intent's "alert_type" extra, but on recurrent
 * or unknown-recurrence plans it is replaced by a month-end or cycle-end type. Usage is measured
 * from the apps stored as checked in the database and compared with the saved plan quantity. On
 * non-recurrent plans a limit alert is posted once and its alarm is cancelled. Otherwise the
 * end-of-period alert is posted, and the alert types are either saved for later use or the alarm
 * is cancelled, depending on the saved plan type.
 */
package com.veldato.coco.utils

import alarms.RequestCodes
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.veldato.coco.CocoApp
import com.veldato.coco.controlers.common.database.MyDatabase
import com.veldato.coco.views.main.MainActivity
import com.veldato.mx.R
import helpers.AlertPreferences
import helpers.ConnectionUtils
import helpers.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import repository.AlertRepository
import xa.k_2
import kotlin.math.max

class AlertNotification : BroadcastReceiver() {

    val alertRepository: AlertRepository
    var channelId: String? = "com.veldato.coco.alarms"

    init {
        // The system creates a new receiver instance for each broadcast, so the database and
        // repository are set up again every time an alarm fires, using the application instance
        // rather than the receiver's context.
        val alertDao = MyDatabase.getDatabase(CocoApp.getInstance(), CoroutineScope(Dispatchers.IO + SupervisorJob())).alertDao()
        alertRepository = AlertRepository(alertDao)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        GlobalScope.launch {
            // The extra is matched against enum ordinals, so the sender must put an ordinal there;
            // first() throws if no ordinal matches, and the !! calls throw if the intent or its
            // extras are null.
            var idAlert = AlertType.values().first { it.ordinal == intent!!.extras!!.getInt("alert_type") }
            val synced = ConnectionUtils.getSynced(context!!)
            val isRecurrent = ConnectionUtils.isRecurrent(context)
            val listAppsChecked = alertRepository.alertDao.getAppsChecked().map { it.packageName }
            val dataAccumulated = CocoApp.getInstance().getDataAccumulated(synced, k_2.D(listAppsChecked))

            // An unknown recurrence (null) is handled the same way as a recurrent plan, and the
            // type carried by the intent is discarded.
            if (isRecurrent == null || isRecurrent) {
                if (CocoApp.getInstance().isCycleActive() == false || CocoApp.getInstance().isMonthMode() == true) {
                    idAlert = AlertType.MONTH_END
                } else {
                    idAlert = AlertType.CYCLE_END
                }
            }

            val dataPlanQuantity = PreferenceUtils.getLong(context, "com.veldato.coco.DATA_QUANTITY", 1L)
            // The stored float is truncated, so a saved 72.9 becomes 72.
            val alertCustom = PreferenceUtils.getFloat(context, PreferenceKey.ALERT_CUSTOM.keyName, 0.0f).toInt()
            // max guards against a zero plan quantity; for example, 720 accumulated against 1000
            // gives 100*720/1000 = 72.
            val percentage = ((100 * dataAccumulated) / max(1L, dataPlanQuantity)).toInt()

            // Notification channels exist only from API 26 on, so the channel is created there
            // before the builder uses channelId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(channelId, context.getString(R.string.profile_alert_title), importance).apply {
                    description = context.getString(R.string.alerts_channel_description)
                }
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }

            val builder = NotificationCompat.Builder(context, channelId!!)
                .setSmallIcon(R.drawable.ic_logo_solo_new)

            val notificationTitle = when(idAlert){
                AlertType.MONTH_END -> context.getString(R.string.month_end_title)
                AlertType.CYCLE_END -> context.getString(R.string.cycle_end_title)
                AlertType.CYCLE_LIMIT_EXCEED -> context.getString(R.string.cycle_limit_exceed_title)
                AlertType.PERCENTAGE_LIMIT_EXCEED -> String.format(context.getString(R.string.percentage_limit_exceed_title), alertCustom)
            }

            builder.setContentTitle(notificationTitle)

            val notificationContent = AlertType.buildMessage(idAlert, dataAccumulated, dataPlanQuantity, alertCustom, context)
            builder.setContentText(notificationContent)

            builder.setStyle(NotificationCompat.BigTextStyle().bigText(AlertType.buildMessage(idAlert, dataAccumulated, dataPlanQuantity, alertCustom, context)))
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            builder.setAutoCancel(true)

            val mainIntent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            // Request code 0 with FLAG_IMMUTABLE means every alert type shares one content intent,
            // which brings an existing MainActivity to the front instead of stacking a new one.
            val pendingIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE)
            builder.setContentIntent(pendingIntent)

            val notificationManagerCompat = NotificationManagerCompat.from(context)
            // Reached only when the plan is known to be non-recurrent; here only the two limit
            // types can notify.
            if(isRecurrent != null && !isRecurrent){
                // With a plan quantity of -1 neither branch fires; otherwise the alert is posted
                // only once usage is strictly above the plan.
                if(idAlert == AlertType.CYCLE_LIMIT_EXCEED && (dataPlanQuantity.toInt() != -1 && dataAccumulated > dataPlanQuantity)){
                    notificationManagerCompat.notify(idAlert.id, builder.build())
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val alarmIntent = Intent(context, AlertNotification::class.java)
                    // AlarmManager cancels only an alarm whose PendingIntent has the same request
                    // code and an equal intent (extras are not compared), so the code derived from
                    // idAlert picks which alarm stops.
                    alarmManager.cancel(PendingIntent.getBroadcast(context, RequestCodes.forAlert(idAlert, alarmIntent, "alert_type"), alarmIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    println("ALARMS: cancelAlarm")
                }else if(idAlert == AlertType.PERCENTAGE_LIMIT_EXCEED
                    && dataPlanQuantity.toInt() != -1 && percentage >= alertCustom){
                    // Only notify while the usage is within 5 points above the configured percentage
                    if(percentage < (alertCustom + 5)) {
                        // With alertCustom 70, usage of 70 to 74 percent notifies, while 75 or
                        // more stays silent and leaves the alarm scheduled.
                        notificationManagerCompat.notify(idAlert.id, builder.build())
                        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        val alarmIntent = Intent(context, AlertNotification::class.java)
                        alarmManager.cancel(PendingIntent.getBroadcast(context, RequestCodes.forAlert(idAlert, alarmIntent, "alert_type"), alarmIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                        println("ALARMS: cancelAlarm")
                    }
                }
            }else{
                // Posting is on by default when the preference has never been saved.
                if(PreferenceUtils.getBoolean(context, PreferenceKey.ALERT_CYCLE_LIMIT.keyName, true)){
                    notificationManagerCompat.notify(idAlert.id, builder.build())
                }
                // The list starts with the month-end or cycle-end type chosen above, and the limit
                // types are added only when their preferences are enabled.
                if(PreferenceUtils.getString(context, "com.veldato.coco.PLAN_TYPE").contains("Recurrente")){
                    var idAlerts = mutableListOf<AlertType>()
                    idAlerts.run { add(idAlert) }
                    if(PreferenceUtils.getBoolean(context, PreferenceKey.ALERT_DATA_PLAN_LIMIT.keyName, false)){
                        idAlerts.add(AlertType.CYCLE_LIMIT_EXCEED)
                    }
                    // A custom percentage of exactly 0 is treated as not configured.
                    if(PreferenceUtils.getFloat(context, PreferenceKey.ALERT_CUSTOM.keyName,0.0f) != 0.0f){
                        idAlerts.add(AlertType.PERCENTAGE_LIMIT_EXCEED)
                    }
                    idAlerts.forEach { idAlert->
                        AlertPreferences.save(context, idAlert)
                    }
                }else{
                    // For any other plan type the alarm for this alert type is cancelled and
                    // nothing is saved.
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val alarmIntent = Intent(context, AlertNotification::class.java)
                    alarmManager.cancel(PendingIntent.getBroadcast(context, RequestCodes.forAlert(idAlert, alarmIntent, "alert_type"), alarmIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    println("ALARMS: cancelAlarm")
                }
            }
        }
        // This runs on the receiver's thread straight after launch returns, so it is not ordered
        // after the notification work done in the coroutine.
        CocoApp.getInstance().refresh()
    }
}

/*
 * Runs when broadcast and, on a background coroutine, totals the mobile data used since the cycle
 * reference by the apps the database marks as checked. It then posts notification 1337. On Android
 * O and later this uses a custom RemoteViews layout with usage text, days left and a ten-step
 * progress bar; older versions get plain title and text. Afterwards it refreshes the app and
 * re-arms a repeating AlarmManager broadcast aimed back at this receiver, so each delivery
 * schedules the next. The repository is built once per receiver instance; the RemoteViews field is
 * rebuilt on every run.
 */
package com.veldato.coco.utils

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.veldato.coco.CocoApp
import com.veldato.coco.controlers.common.database.MyDatabase
import com.veldato.coco.views.main.MainActivity
import com.veldato.mx.R
import data.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tools.DataCycle
import tools.PreferenceUtils
import tools.Units
import java.util.Calendar
import kotlin.math.max

class PersistentNotification : BroadcastReceiver() {
    /**
     * Reads checked apps through the DAO of the shared database instance; it is built in init
     * before any broadcast is handled.
     */
    private val repository: Repository
    private var channelId: String = "com.veldato.coco.persistent"
    /**
     * Replaced on every O+ run, so nothing from an earlier notification's views carries over.
     */
    private var remoteViews: RemoteViews? = null

    /**
     * The database gets its own Main-dispatcher scope with a fresh Job, separate from the
     * GlobalScope coroutine that later queries it.
     */
    init {
        repository = Repository(
            MyDatabase.getInstance(
                CocoApp.instance,
                CoroutineScope(Dispatchers.Main + Job())
            ).getDao()
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context only fails at the !! inside the coroutine, after onReceive has already
        // returned.
        val appContext = context
        @Suppress("EXPERIMENTAL_API_USAGE")
        GlobalScope.launch {
            val notificationManager =
                appContext!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Start of the current data cycle; calculateDataUsed measures usage from this point.
            val reference = DataCycle.getCycleDay(appContext)
            val sharedPreferenceForReading =
                appContext.getSharedPreferences("CocoSharedData", Context.MODE_PRIVATE)
            // The data plan size falls back to 1 when unset; the progress maths below also clamps
            // it to at least 1, so zero never divides.
            val dataQuantity = sharedPreferenceForReading.getLong(
                "com.veldato.coco.DATA_QUANTITY",
                1L
            )
            /*complete persistent notification*/
            val dataApps = repository.dao.getCheckedApps()
            // Only the package names are needed for the usage query.
            val packageNames = mutableListOf<String>()
            dataApps.forEach {
                packageNames.add(it.packageName)
            }
            val dataUsed = CocoApp.instance.calculateDataUsed(
                reference,
                packageNames
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                /* Create or update. */
                val channel = NotificationChannel(
                    channelId,
                    appContext.getString(R.string.profile_persistent_notification_title),
                    NotificationManager.IMPORTANCE_LOW
                )
                channel.description =
                    appContext.getString(R.string.persistent_notification_channel_description)
                remoteViews =
                    RemoteViews(appContext.packageName, R.layout.persistent_notification)
                notificationManager.createNotificationChannel(channel)
                // Alerts are disabled only when all four settings are off: cycle-limit alert off
                // (default on), data-plan alert off, custom threshold 0 and persistent
                // notification off.
                if (!PreferenceUtils.getBoolean(
                        appContext,
                        PreferenceKey.ALERT_CYCLE_LIMIT.keyName,
                        true
                    ) && !PreferenceUtils.getBoolean(
                        appContext,
                        PreferenceKey.ALERT_DATA_PLAN_LIMIT.keyName,
                        false
                    ) && PreferenceUtils.getFloat(
                        appContext,
                        PreferenceKey.ALERT_CUSTOM.keyName,
                        0.0f
                    ) == 0.0f
                    && !PreferenceUtils.getBoolean(
                        appContext,
                        PreferenceKey.PERSISTENT_NOTIFICATION.keyName,
                        false
                    )
                ) {
                    DataCycle.disableAlerts(appContext)
                }
                // Progress in tenths of the plan, truncated. For example, 3,000 used of 10,000
                // gives 30,000 / 10,000 = 3.
                val currentProgress =
                    (10 * dataUsed / max(1L, dataQuantity)).toInt()
                val remainingDays = DataCycle.getRemainingDays(appContext)
                remoteViews =
                    RemoteViews(appContext.packageName, R.layout.persistent_notification)
                val unit = 1024f
                // Formatted to two decimals, passing 1024 for each of the three unit steps.
                val usedSize =
                    String.format("%.2f", Units.bytesToGigabytes(dataUsed, unit, unit, unit))
                val usedLabel = CocoApp.instance.getString(R.string.used_widget).lowercase()
                // The <small> span renders the "GB used" suffix smaller than the number.
                remoteViews!!.setTextViewText(
                    R.id.consumption_gb_label,
                    Html.fromHtml(
                        "$usedSize<small> GB $usedLabel</small>",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                )
                remoteViews!!.setTextViewText(
                    R.id.mobile_title_label,
                    appContext.getString(R.string.fragment_consumo_mobile_tab) + ": "
                )
                // Zero days shows the "today" string; negative counts are clamped to 0 before the
                // "remaining days" label.
                remoteViews!!.setTextViewText(
                    R.id.remaining_days,
                    if (remainingDays == 0) appContext.getString(R.string.main_activity_elapsed_time_dialog_today) else "${
                        max(
                            0,
                            remainingDays
                        )
                    } ${appContext.getString(R.string.remaining_days)}"
                )
                // Nine or more tenths shows the overflow view, exactly eight shows the warning
                // view, and less than eight shows segments only when some data has been used.
                if (currentProgress >= 9) {
                    remoteViews!!.setViewVisibility(R.id.progress_overflow, View.VISIBLE)
                } else if (currentProgress < 8) {
                    if (dataUsed > 0L) {
                        remoteViews!!.setViewVisibility(R.id.progress_container, View.VISIBLE)
                        // The range is inclusive, so progress 3 reveals progress_0 through
                        // progress_3, four segments; the view ids are looked up by name.
                        for (progress in 0..currentProgress) {
                            val progressId = appContext.resources.getIdentifier(
                                "progress_$progress",
                                "id",
                                appContext.packageName
                            )
                            remoteViews!!.setViewVisibility(progressId, View.VISIBLE)
                        }
                    }
                } else {
                    remoteViews!!.setViewVisibility(R.id.progress_warning, View.VISIBLE)
                }
                // Above API 30 the layout's own icon is hidden; on older versions the container
                // gets fixed padding instead.
                if (Build.VERSION.SDK_INT > 30) {
                    remoteViews!!.setViewVisibility(R.id.notification_icon, View.GONE)
                } else {
                    remoteViews!!.setViewPadding(R.id.notification_container, 0, 30, 20, 30)
                }
                val notification =
                    NotificationCompat.Builder(appContext, channelId)
                notification.setSmallIcon(R.drawable.ic_logo_solo_new)
                notification.setContent(remoteViews)
                notification.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                // Not ongoing, so the user can dismiss it; the next alarm posts it again.
                notification.setOngoing(false)
                val notificationIntent = Intent(appContext, MainActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity on top of the task
                // instead of stacking a new one.
                notificationIntent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                val pendingIntent = PendingIntent.getActivity(
                    appContext, 0, notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                notification.setContentIntent(pendingIntent)
                val notificationManagerCompat = NotificationManagerCompat.from(appContext)
                // A fixed id means each run replaces the previous notification rather than adding
                // another.
                notificationManagerCompat.notify(1337, notification.build())
            } else {
                // Below O there is no channel or custom layout, only a title and a text line with
                // the same used-GB figure.
                val notification =
                    NotificationCompat.Builder(appContext, channelId)
                notification.setSmallIcon(R.drawable.ic_logo_solo_new)
                notification.setContentTitle(appContext.getString(R.string.title_consumo))
                val unit = 1024f
                notification.setContentText(
                    "${
                        String.format("%.2f", Units.bytesToGigabytes(dataUsed, unit, unit, unit))
                    } GB ${CocoApp.instance.getString(R.string.used_widget).lowercase()}"
                )
                notification.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                notification.setOngoing(false)
                val notificationIntent = Intent(appContext, MainActivity::class.java)
                notificationIntent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                val pendingIntent = PendingIntent.getActivity(
                    appContext, 0, notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                notification.setContentIntent(pendingIntent)
                val notificationManagerCompat = NotificationManagerCompat.from(appContext)
                notificationManagerCompat.notify(1337, notification.build())
            }
            CocoApp.instance.refresh()
            // Re-armed on every delivery; the identical PendingIntent makes AlarmManager replace
            // the earlier alarm instead of adding a second one.
            registerNotification(appContext)
        }
    }

    // Schedules this receiver to refresh the notification every half hour.
    private fun registerNotification(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = Intent(context, PersistentNotification::class.java)
        // Request code 1337 plus FLAG_UPDATE_CURRENT give one stable PendingIntent for this
        // receiver across calls.
        val pending = PendingIntent.getBroadcast(
            context,
            1337,
            alarmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val time = Calendar.getInstance().timeInMillis
        // The first trigger is now, then about every 30 minutes; delivery is inexact and
        // RTC_WAKEUP can wake the device.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_HOUR / 2,
            pending
        )
    }

    companion object {
        const val NO_FLAGS = 0
    }
}

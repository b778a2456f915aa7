package services

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import app.period.DateUtils
import app.permission.DateRangeType
import app.prefs.UsageTargetPrefs
import app.service.BaseService
import app.service.UsageStatsLoader
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity
import com.veldato.coco.mvvm.data.model.usage.BlockedAppOverlayService
import com.veldato.coco.mvvm.data.model.usage.UsageRepository
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import com.veldato.treconesdk.api.util.RequestResult
import config.AppConfig
import com.veldato.coco.utils.notifications.NotificationChannels

/**
 * The usage-monitor foreground service of the usage flavour. CocoApp.startUsageService starts it
 * with "MILLIS_TO_REFRESH" (1 s with the screen on and blocked apps, 1 min with alerted apps,
 * 10 min otherwise). Every refresh it imports the new usage events, reads today's use per app and:
 * notifies once a day when an app set to "notify" reaches its target, or when the whole day
 * reaches the global target; and shows the blocking overlay while an app set to "block" that is
 * past its target is in the foreground.
 */
class AlertService : BaseService() {
    private val handler = Handler(Looper.getMainLooper())
    var millisToRefresh: Long = DEFAULT_MILLIS_TO_REFRESH

    private val refreshRunnable = object : Runnable {
        override fun run() {
            refresh()
            handler.postDelayed(this, millisToRefresh)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        millisToRefresh =
            (intent?.getIntExtra(MILLIS_TO_REFRESH, DEFAULT_MILLIS_TO_REFRESH.toInt())
                ?: DEFAULT_MILLIS_TO_REFRESH.toInt()).toLong()
        startInForeground()
        // A new start replaces the previous schedule with the new interval.
        handler.removeCallbacks(refreshRunnable)
        refresh()
        handler.postDelayed(refreshRunnable, millisToRefresh)
        return START_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(refreshRunnable)
        super.onDestroy()
    }

    private fun startInForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            NotificationChannels.createGroup()
            manager.createNotificationChannel(
                NotificationChannels.serviceChannel(getString(R.string.usage_monitor_channel))
            )
            manager.createNotificationChannel(
                NotificationChannels.alertChannel(getString(R.string.usage_target_reached_title))
            )
        }
        val notification = NotificationCompat.Builder(this, NotificationChannels.SERVICE_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_tab_usage)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.usage_monitor_running))
            .setContentIntent(openAppIntent())
            .setOngoing(true)
            .build()
        ServiceCompat.startForeground(
            this,
            SERVICE_NOTIFICATION_ID,
            notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0
        )
    }

    /**
     * One check of today's use against the targets.
     */
    fun refresh() {
        val repository = UsageRepository(CocoApp.instance.getDatabase().usageDao())
        UsageStatsLoader.appsRepository.refreshApps()
        UsageStatsLoader.loadUsageEvents()
        val today = DateUtils.rangeFor(DateRangeType.TODAY)
        val result = UsageStatsLoader.getAppsUsage(today)
        if (result !is RequestResult.Success) return
        val usages: Map<String, AppUsageEntity> = result.data.associateBy { it.appEntity.packageName }
        val now = System.currentTimeMillis()
        // notifiedTime holds the minute of the last notice; anything before today means not yet
        // notified today.
        val startOfTodayMinutes = (today.start / MILLIS_PER_MINUTE).toInt()
        val foregroundPackage = repository.getCurrentForegroundPackage()

        repository.getAllAppUsageTargets()
            .filter { it.active == 1 && it.targetTime > 0 }
            .forEach { target ->
                val usage = usages[target.packageName]
                val usedTime = usage?.totalForegroundTime ?: 0L
                if (usedTime < target.targetTime) return@forEach

                if (target.notified > 0 && target.notifiedTime < startOfTodayMinutes) {
                    val appName = usage?.appEntity?.name?.takeIf { it.isNotEmpty() } ?: target.packageName
                    notifyTarget(
                        target.packageName.hashCode(),
                        getString(R.string.usage_target_reached_app, appName, AppConfig.formatDuration(usedTime))
                    )
                    target.notifiedTime = (now / MILLIS_PER_MINUTE).toInt()
                    repository.saveAppUsageTarget(target)
                }

                if (target.blocked > 0 && foregroundPackage == target.packageName &&
                    repository.isOnForeground(target.packageName) && Settings.canDrawOverlays(this)
                ) {
                    startService(
                        Intent(this, BlockedAppOverlayService::class.java)
                            .putExtra(BlockedAppOverlayService.EXTRA_PACKAGE_NAME, target.packageName)
                    )
                }
            }

        val targetTime = UsageTargetPrefs.targetTime
        val totalTime = usages["total"]?.totalForegroundTime ?: 0L
        if (UsageTargetPrefs.targetTimeEnabled && targetTime > 0 && totalTime >= targetTime &&
            UsageTargetPrefs.notifiedTargetTime < today.start
        ) {
            notifyTarget(
                TOTAL_NOTIFICATION_ID,
                getString(R.string.usage_target_reached_total, AppConfig.formatDuration(totalTime))
            )
            UsageTargetPrefs.notifiedTargetTime = now
        }
    }

    private fun notifyTarget(id: Int, text: String) {
        val notification = NotificationCompat.Builder(this, NotificationChannels.ALERT_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_tab_usage)
            .setContentTitle(getString(R.string.usage_target_reached_title))
            .setContentText(text)
            .setContentIntent(openAppIntent())
            .setAutoCancel(true)
            .build()
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            NotificationManagerCompat.from(this).notify(id, notification)
        }
    }

    private fun openAppIntent(): PendingIntent = PendingIntent.getActivity(
        this,
        0,
        Intent(this, MainActivityMVVM::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    companion object {
        const val MILLIS_TO_REFRESH = "MILLIS_TO_REFRESH"
        const val DEFAULT_MILLIS_TO_REFRESH = 600_000L
        const val SERVICE_NOTIFICATION_ID = 4242
        const val TOTAL_NOTIFICATION_ID = 4243
        private const val MILLIS_PER_MINUTE = 60_000L
    }
}

/*
 * CocoApp is the process-wide Application: onCreate sets up analytics, the Room database, the
 * usage loader's repositories and the CRM client in a fixed order, and usage builds also start
 * loading usage events and screen on/off listening. The object registers itself as the listener
 * for the alert preferences, so each later change to an alert key schedules or cancels the
 * matching AlertAlarms entry or system alarm. startUsageService reads the database and
 * usage-target prefs to decide whether to only reload usage events or to start AlertService with a
 * refresh interval. Both depend on localDB, which is built only inside onCreate, so they must run
 * after it.
 */
package com.veldato.coco

import app.alerts.AlertType
import analytics.firebase.AnalyticsHolder
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import api.CrmApi
import app.alerts.AlertAlarms
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.room.Room
import com.veldato.coco.mvvm.data.datasource.local.Database
import com.veldato.coco.mvvm.data.datasource.local.receivers.AlarmReceiver
import com.veldato.coco.mvvm.data.model.usage.UsageRepository
import com.veldato.coco.utils.notifications.AlertNotification
import com.veldato.coco.utils.notifications.PersistentNotification
import com.veldato.coco.utils.notifications.NotificationChannels
import config.AppConfig
import core.getCocoApp
import repository.AppsRepository
import data.DefaultCallback
import app.permission.AlertKey
import app.permission.AppPermission
import app.prefs.AlertSettings
import app.prefs.DataPlanPrefs
import app.prefs.IdConstants
import app.prefs.UsageTargetPrefs
import app.receiver.SystemEventReceiver
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import services.AlertService
import app.service.UsageStatsLoader
import app.init.VeldatoSdkManager
import text.StringUtils

open class CocoApp: Application() , SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Filled on first use by getAppDeviceId; the isInitialized check there is what keeps
     * ANDROID_ID from being read again.
     */
    private lateinit var deviceId: String
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var veldatoCRMService: CrmApi
    lateinit var localDB: Database
    /**
     * Registered only in usage builds, for the screen on/off actions in onCreate.
     */
    private val screenReceiver = SystemEventReceiver(1)
    val initializer = VeldatoSdkManager()

    /**
     * ANDROID_ID is read once and cached with every character outside a-z, A-Z and 0-9 removed, so
     * "ab-12_c" becomes "ab12c". (Not named getDeviceId: Context.getDeviceId() of API 34 returns
     * the virtual-device number.)
     */
    fun getAppDeviceId(): String {
        if (!::deviceId.isInitialized) {
            val deviceId: String =
                Settings.Secure.getString(getCocoApp().contentResolver, Settings.Secure.ANDROID_ID)
            this.deviceId = StringUtils.replaceRegex(deviceId, "[^a-zA-Z0-9]", "")
        }
        return deviceId
    }

    /** The Room database (same object as localDB). */
    fun getDatabase(): Database = localDB

    /**
     * Calls initFirebaseAnalytics first, so the lateinit field is set even if this runs before
     * onCreate reaches its own call.
     */
    fun getFirebaseAnalytics(): FirebaseAnalytics {
        initFirebaseAnalytics()
        return firebaseAnalytics
    }

    /**
     * Double-checked locking: the outer null check avoids taking the lock once analytics exist,
     * and the inner check stops two threads that both passed the outer check from each creating an
     * instance. The shared AnalyticsHolder value is then copied into this object's field.
     */
    fun initFirebaseAnalytics() {
        if (!::firebaseAnalytics.isInitialized) {
            if (AnalyticsHolder.analytics == null) {
                synchronized(AnalyticsHolder.lock) {
                    if (AnalyticsHolder.analytics == null) {
                        // The default app is built from the app's own google_* values.
                        val firebaseApp = FirebaseApp.initializeApp(this) ?: FirebaseApp.getInstance()
                        AnalyticsHolder.analytics =
                            FirebaseAnalytics.getInstance(firebaseApp.applicationContext)
                    }
                }
            }
            // The locked block above leaves AnalyticsHolder.analytics non-null, so this assertion
            // holds once that block has finished.
            firebaseAnalytics = AnalyticsHolder.analytics!!
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set before any other step, so code that reads the companion's instance during the rest
        // of onCreate finds this object.
        instance = this
        initializer.launch()
        initFirebaseAnalytics()

        // From here on, onSharedPreferenceChanged below runs for every change to this preference
        // file.
        AlertSettings.INSTANCE.appPrefs.registerOnSharedPreferenceChangeListener(this)
        // This broadcast is sent only on API 31 and later, when the exact-alarm permission is
        // granted or revoked.
        getCocoApp().registerReceiver(
            AlarmReceiver(),
            IntentFilter(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED)
        )
        //Setting accesses
        DataPlanPrefs.isShowedConfigurePlanMessage = !DataPlanPrefs.isDefaultPlan
        // Refreshed from the current permission state on every start, so it follows changes the
        // user made in system settings.
        DataPlanPrefs.isUnrestrictedBatteryUtilisation = AppPermission.BATTERY.isGranted()

        val builder = Room.databaseBuilder(this, Database::class.java, "coco_database")
        // startUsageService and the repositories call DAO methods such as getNumOfAlertedApps
        // synchronously, which Room would otherwise reject on the main thread.
        builder.allowMainThreadQueries()
        // A schema version with no migration path wipes the database instead of failing to open
        // it.
        builder.fallbackToDestructiveMigration(true)
        // Keeps Room's invalidation tracking in step when the same database file is opened from
        // more than one process.
        builder.enableMultiInstanceInvalidation()
        builder.addCallback(IdConstants.typeOne)
        builder.addCallback(IdConstants.typeTwo)
        builder.addCallback(IdConstants.typeThree)
        localDB = builder.build()

        val context: Context = getCocoApp()
        val usageStatsService = context.getSystemService(Context.USAGE_STATS_SERVICE)
        // The safe cast leaves the manager null, instead of throwing, if the service is not a
        // UsageStatsManager.
        UsageStatsLoader.usageStatsManager = usageStatsService as? UsageStatsManager
        // Reads localDB, which was assigned only just above, so this block must stay after
        // builder.build().
        val database = (context.applicationContext as CocoApp).localDB
        UsageStatsLoader.appsRepository = AppsRepository(database.appsDao())
        UsageStatsLoader.usageRepository = UsageRepository(database.usageDao())

        // The system property crm.base.url (set by a test run) points the client at another server.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("crm.base.url", "https://crm.example/api/v1/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        veldatoCRMService = retrofit.create(CrmApi::class.java)

        // Registration is attempted only when a token exists. enqueue sends the call
        // asynchronously, so onCreate does not wait for the network, and DefaultCallback handles
        // the reply.
        if (!StringUtils.isEmpty(AppConfig.getToken())) {
            getCocoApp().veldatoCRMService.registerApp(
                getCocoApp().getAppDeviceId(),
                "com.veldato.mx",
                "7.4.5",
                AppConfig.getEnvironment().name,
                AppConfig.getToken()
            ).enqueue(DefaultCallback())
        }

        // Only package names containing "usage" take this branch. Screen on/off broadcasts reach
        // only receivers registered at runtime, so the filter is registered here rather than in
        // the manifest.
        if (hasUsagePackageName()) {
            UsageStatsLoader.loadUsageEvents()
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_SCREEN_ON)
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            registerReceiver(screenReceiver, filter)
        } else {
            // Non-usage builds without the notification permission have the persistent
            // notification setting switched off.
            if (!AppPermission.NOTIFICATIONS.isGranted())
                AlertSettings.setPersistentNotification(false)
        }
    }

    /**
     * Maps each changed alert key to scheduling or cancelling its alarms; a null preference object
     * and any other key are ignored.
     */
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?,
    ) {
        sharedPreferences?.let { prefs ->
            when (key) {
                AlertKey.CYCLE_LIMIT_ALERT.keyName -> {
                    // Configured default plan gives MONTH_END, configured non-default plan gives
                    // CYCLE_END, and an unconfigured plan gives MONTH_END.
                    val alertType: AlertType = when {
                        DataPlanPrefs.isDataPlanConfigured ->
                            if (DataPlanPrefs.isDefaultPlan)
                                AlertType.MONTH_END
                            else AlertType.CYCLE_END

                        else -> AlertType.MONTH_END
                    }
                    // Turning the alert off cancels all three cycle alarm types, whichever one was
                    // scheduled, and the return skips the scheduling below.
                    if (!prefs.getBoolean(key, false)) {
                        AlertAlarms.cancelAlarm(this, AlertType.MONTH_END)
                        AlertAlarms.cancelAlarm(this, AlertType.CYCLE_END)
                        AlertAlarms.cancelAlarm(this, AlertType.CYCLE_ENDING)
                        return
                    }
                    AlertAlarms.setAlarm(alertType)
                    // Plans of type "Prepago" also get the CYCLE_ENDING alarm on top of the month
                    // or cycle end one.
                    if (DataPlanPrefs.dataPlanType == "Prepago") {
                        AlertAlarms.setAlarm(AlertType.CYCLE_ENDING)
                    }
                }

                AlertKey.DATA_PLAN_LIMIT_ALERT.keyName -> {
                    if (prefs.getBoolean(key, false))
                        AlertAlarms.setRepeatingAlarm(this, AlertType.CYCLE_LIMIT_EXCEED)
                    else {
                        val alertType = AlertType.CYCLE_LIMIT_EXCEED
                        val manager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        // AlarmManager.cancel removes only an alarm whose PendingIntent matches
                        // this one: same request code (alertType.id) and an Intent equal under
                        // Intent.filterEquals. Extras such as alert_type are not part of that
                        // comparison.
                        val intent = Intent(this, AlertNotification::class.java)
                        intent.putExtra("alert_type", alertType.ordinal)
                        manager.cancel(
                            PendingIntent.getBroadcast(
                                this,
                                alertType.id,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )
                        println("ALARMS: cancelAlarm")
                    }
                }

                AlertKey.CUSTOM_ALERT.keyName -> {
                    // Always cancelled first, so a changed threshold replaces the old alarm. A
                    // missing key reads as 50 and reschedules, while a value of 0 or below leaves
                    // the alarm cancelled.
                    AlertAlarms.cancelAlarm(this, AlertType.PERCENTAGE_LIMIT_EXCEED)
                    if (prefs.getFloat(key, 50f) > 0)
                        AlertAlarms.setRepeatingAlarm(this, AlertType.PERCENTAGE_LIMIT_EXCEED)
                }

                AlertKey.PERSISTENT_NOTIFICATION.keyName -> {
                    if (prefs.getBoolean(key, false))
                        AlertAlarms.setAlarm(AlertType.PERSISTENT_NOTIFICATION)
                    else {
                        // 1337 is both the alarm request code and the notification id
                        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        alarmManager.cancel(
                            PendingIntent.getBroadcast(
                                this,
                                1337,
                                Intent(this, PersistentNotification::class.java),
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )
                        val notificationManager =
                            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        // Cancelling the alarm only stops future posts, so the notification
                        // already on screen is removed separately by the same id.
                        notificationManager.cancel(1337)
                        println("ALARMS: cancelPersistentNotification")
                    }
                }
            }
        }
    }

    /**
     * Either only reloads usage events and returns, or starts AlertService with an interval chosen
     * from screen state and the app counts in the usage database.
     */
    fun startUsageService() {
        val repository = UsageRepository(getCocoApp().localDB.usageDao())

        // When no usage target time is set and no app is alerted, the loader is run instead of the
        // service. On API 26 and later this happens unless the channel found by
        // NotificationChannels exists and has IMPORTANCE_NONE; in that case execution falls
        // through to the service path.
        if (!UsageTargetPrefs.isUsageTargetTimeEnabled && repository.getNumOfAlertedApps() <= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager =
                    getCocoApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val serviceChannel = NotificationChannels.findChannel(notificationManager)
                if (serviceChannel == null || serviceChannel.importance != NotificationManager.IMPORTANCE_NONE)
                    return UsageStatsLoader.loadUsageEvents()
            } else return UsageStatsLoader.loadUsageEvents()
        }

        // Android 12 and later restrict starting foreground services from the background, so on
        // those versions the service starts only while this app's process is in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val activityManager =
                getCocoApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val appProcesses = activityManager.runningAppProcesses
            val appPackageName = getCocoApp().packageName
            // A null process list counts as not in the foreground.
            val isRunningInForeground = appProcesses?.any {
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        it.processName == appPackageName
            } ?: false

            if (!isRunningInForeground) return
        }

        val intent = Intent(this, AlertService::class.java).apply {
            putExtra(
                "MILLIS_TO_REFRESH",
                when {
                    // Blocked apps take priority: screen on with blocked apps refreshes every 1000
                    // ms, screen on with only alerted apps every 60000 ms, and every other case
                    // every 600000 ms (ten minutes).
                    UsageTargetPrefs.isScreenOn && repository.getNumOfBlockedApps() > 0 -> 1000
                    UsageTargetPrefs.isScreenOn && repository.getNumOfAlertedApps() > 0 -> 60000
                    else -> 600000
                }

            )
        }
        // From API 26 the service has to be started through the foreground-service path, which
        // NotificationChannels wraps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.startForegroundService(this, intent)
        } else {
            startService(intent)
        }
    }

    companion object {
        /**
         * Holds the Application, which lives as long as the process, so the static reference is
         * suppressed from the leak lint. Reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var instance: CocoApp

        @JvmStatic
        fun hasCocoPackageName(): Boolean {
            return StringUtils.contains(getCocoApp().packageName, "com.veldato.coco", false)
        }

        @JvmStatic
        fun hasUsagePackageName(): Boolean {
            // Decides in onCreate whether usage events are loaded and the screen receiver is
            // registered.
            return StringUtils.contains(getCocoApp().packageName, "usage", false)
        }

        /**
         * Partner builds (a package name with "partner") go through onboarding without the survey.
         */
        @JvmStatic
        fun skipsSurvey(): Boolean {
            return StringUtils.contains(getCocoApp().packageName, "partner", false)
        }
    }
}

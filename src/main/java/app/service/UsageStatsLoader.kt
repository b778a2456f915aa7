/*
 * Turns stored activity events into per-app foreground usage and session counts, and refreshes
 * that event store from the system UsageStatsManager. loadUsageEvents copies paused, resumed and
 * stopped events into usageRepository. getAppsUsage reads them back through buildUsageEntities
 * once, and getUsageHistory does so once per time slice. The shared appsRepository and
 * usageRepository must be assigned before any of these calls, and usageStatsManager must be
 * assigned before loading does anything.
 */
package app.service

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import dao.AppsDao
import repository.AppsRepository
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.AppEntity
import com.veldato.coco.mvvm.data.model.DateRange
import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity
import com.veldato.coco.mvvm.data.model.usage.AppUsageEventEntity
import com.veldato.coco.mvvm.data.model.usage.UsageRepository
import com.veldato.treconesdk.api.util.RequestResult
import com.veldato.treconesdk.utils.PermissionUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min

/**
 * Loads and processes usage data.
 */
object UsageStatsLoader {
    /**
     * Milliseconds in one hour and one day; getUsageHistory multiplies these by a running index to
     * place slice boundaries.
     */
    private const val INTERVAL_HOURLY = 3_600_000L
    private const val INTERVAL_DAILY = 86_400_000L

    /**
     * While this is null, loadUsageEvents returns without loading anything.
     */
    @JvmStatic
    var usageStatsManager: UsageStatsManager? = null
    /**
     * Both repositories are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var appsRepository: AppsRepository
    @JvmStatic
    lateinit var usageRepository: UsageRepository

    /**
     * Returns a list of the currently saved apps with their corresponding usage time and session
     * count for the given [dateRange].
     */
    @JvmStatic
    fun getAppsUsage(dateRange: DateRange): RequestResult<List<AppUsageEntity>> {
        // Dates are checked before the permission, so a bad range reports the date failure even
        // when the permission is also missing.
        return if (!dateRange.rightDates()) {
            RequestResult.Failure("Wrong dates")
        } else if (!PermissionUtils.hasPermissionToReadNetworkHistory(CocoApp.instance)) {
            RequestResult.Failure("Missing usage and consumption stats permission")
        } else {
            // The DAO is cast to AppsDao to reach getApps, and every saved app becomes part of the
            // filter.
            val appsData = buildUsageEntities(dateRange, (appsRepository.appsDao as AppsDao).getApps())
            RequestResult.Success(appsData)
        }
    }

    /**
     * Similar to [getAppsUsage] but returns a map where the key is the start time of the interval,
     * and the value is the corresponding list of apps usage data. Intervals last four hours for
     * [Frequency.HOURLY] and one day otherwise, and cover the time span defined by [dateRange].
     */
    @JvmStatic
    fun getUsageHistory(
        dateRange: DateRange, granularity: Frequency, app: AppEntity?
    ): RequestResult<Map<Long, List<AppUsageEntity>>> {
        return if (!dateRange.rightDates()) {
            RequestResult.Failure("Wrong dates")
        } else if (!PermissionUtils.hasPermissionToReadNetworkHistory(CocoApp.instance)) {
            RequestResult.Failure("Missing usage and consumption stats permission")
        } else {
            val apps: List<AppEntity> =
                if (app != null) listOf(app) else (appsRepository.appsDao as AppsDao).getApps()
            val usageHistory = mutableMapOf<Long, List<AppUsageEntity>>()
            // Hourly slices are four hours wide: with a step of 4, index goes 0, 4, 8, so from
            // start 0 the first slice is [0, 14,399,999] and the next begins at 14,400,000.
            val interval = if (granularity == Frequency.HOURLY) INTERVAL_HOURLY else INTERVAL_DAILY
            val step = if (granularity == Frequency.HOURLY) 4 else 1

            var index = 0
            // As a do-while, at least one slice is built even when the range is shorter than a
            // slice. The last slice may also run past dateRange.end, because the loop only stops
            // once a slice end reaches it.
            do {
                val intervalStart = dateRange.start + index * interval
                index += step
                val intervalEnd = dateRange.start + index * interval
                // Subtracting 1 makes the slice stop one millisecond before the next slice's
                // start, so neighbouring slices do not share a boundary timestamp.
                val range = DateRange(intervalStart, intervalEnd - 1)
                // An ascending sort followed by a reverse puts the most-used app first, with the
                // total entry sorted among the apps.
                val usageList = buildUsageEntities(range, apps).sortedBy { it.totalForegroundTime }.reversed()
                usageHistory[intervalStart] = usageList
            } while (intervalEnd < dateRange.end)

            RequestResult.Success(usageHistory)
        }
    }

    /**
     * Core method that processes usage events to calculate statistics for each app within the
     * given [dateRange]. Only apps in [appsFilter] are counted; a "total" entry sums them up.
     */
    private fun buildUsageEntities(
        dateRange: DateRange, appsFilter: List<AppEntity>
    ): List<AppUsageEntity> {
        val usageEvents = usageRepository.getUsageEvents(dateRange)
        val appsData = mutableMapOf<String, AppUsageEntity>()
        // Fails early when the apps repository has not been set.
        appsRepository

        // get system default launcher package name
        val systemThings = Intent(Intent.ACTION_MAIN)
        systemThings.addCategory(Intent.CATEGORY_HOME)
        val packageManager = CocoApp.instance.packageManager
        // Events from the home launcher are skipped below, and the !! throws if no activity
        // resolves for the home intent.
        val packageName = packageManager.resolveActivity(systemThings, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo.packageName

        // On Q and later a STOPPED event also ends a session, not just PAUSED.
        val closeEvents = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listOf(UsageEvents.Event.ACTIVITY_PAUSED, UsageEvents.Event.ACTIVITY_STOPPED)
        } else {
            listOf(UsageEvents.Event.ACTIVITY_PAUSED)
        }

        val format = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())

        // The placeholder total entry exists before the loop, so the !! lookups on it below cannot
        // fail.
        appsData["total"] = AppUsageEntity(AppEntity(0L, 0, "total", "", 0L, 0L, 0L, ""), dateRange.start)
        usageEvents.forEach { event ->
            if (event.eventType == UsageEvents.Event.KEYGUARD_HIDDEN) {
                // Screen-unlock events add to the total's sessions regardless of package, because
                // this check comes before the launcher filter.
                appsData["total"]!!.sessions++
            }

            if (event.packageName != packageName) {
                when {
                    event.eventType == UsageEvents.Event.ACTIVITY_RESUMED -> {
                        val isEventValid = appsFilter.any { it.packageName == event.packageName }
                        if (isEventValid) {
                            // A repeated resume for an app already seen only moves its
                            // lastResumedTime, while the first resume creates its entry starting
                            // at that timestamp.
                            if (appsData[event.packageName] != null) {
                                appsData[event.packageName]!!.lastResumedTime = event.timestamp
                            } else {
                                val app = appsFilter.first { it.packageName == event.packageName }
                                appsData[event.packageName] = AppUsageEntity(app, event.timestamp)
                            }
                            appsData["total"]!!.lastResumedTime = event.timestamp
                        }
                    }
                    event.eventType in closeEvents -> {
                        // Close events for an app with no entry yet, such as one resumed before
                        // the range began, are ignored.
                        appsData[event.packageName]?.let {
                            val isEventValid = appsFilter.any { it.packageName == event.packageName }
                            if (isEventValid) {
                                // add session to the app and to the total
                                it.addSession(event.timestamp, true)
                                appsData["total"]!!.addSession(event.timestamp)
                            }
                        }
                    }
                }

                println(
                    "SESSION'S CUTTER - " +
                            "event: ${event.eventType} (${event.packageName}) " +
                            "[${format.format(Date().apply { time = event.timestamp })}]"
                )
            }
        }

        // If the last non-launcher event is a resume, that app is still in front. Its session is
        // therefore closed at the latest stored timestamp, capped at dateRange.end.
        val lastEvent = usageEvents.lastOrNull { it.packageName != packageName }
        if (lastEvent != null && lastEvent.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
            val timestamp = min(usageRepository.getLastTimestamp(), dateRange.end)
            appsData[lastEvent.packageName]?.let {
                it.addSession(timestamp, true)
                appsData["total"]!!.addSession(timestamp)
            }

            println(
                "SESSION'S CUTTER - " +
                        "lastEvent: ${lastEvent.eventType} (${lastEvent.packageName}) " +
                        "[${format.format(Date().apply { time = lastEvent.timestamp })}]"
            )
        }

        return appsData.values.toList()
    }

    /**
     * Loads usage events for the date range since the last stored event and saves them.
     */
    @JvmStatic
    fun loadUsageEvents() {
        CocoApp.instance.apply {
            if (!CocoApp.hasUsagePackageName()) {
                return
            }

            // This local shadows the property, and a null manager ends the load silently.
            val usageStatsManager = usageStatsManager ?: return
            val dateRange = usageRepository.getDateRangeFromLastEvent()
            val usageEvents = usageStatsManager.queryEvents(dateRange.start, dateRange.end)
            // One Event object is refilled by each getNextEvent call, so its fields are copied
            // into a new entity rather than keeping the object.
            val event = UsageEvents.Event()
            val appUsageEvents = mutableListOf<AppUsageEventEntity>()
            val timer = System.currentTimeMillis()

            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event)
                // Only these three event types are kept for storage.
                if (event.eventType == UsageEvents.Event.ACTIVITY_PAUSED ||
                    event.eventType == UsageEvents.Event.ACTIVITY_RESUMED ||
                    event.eventType == UsageEvents.Event.ACTIVITY_STOPPED
                ) {
                    appUsageEvents.add(
                        AppUsageEventEntity(
                            event.packageName,
                            event.eventType,
                            event.timeStamp
                        )
                    )
                }
            }

            usageRepository.insertAll(appUsageEvents)
            // Logs the elapsed wall-clock time of the query and the insert together.
            Log.d("UsageStatsLoader", "${System.currentTimeMillis() - timer} ms loading events")
        }
    }
}

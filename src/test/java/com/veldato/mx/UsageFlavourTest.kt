package com.veldato.mx

import android.Manifest
import android.app.usage.UsageEvents.Event
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.widget.Spinner
import android.widget.TextView
import app.period.DateUtils
import app.permission.AgeRange
import app.permission.DateRangeType
import app.permission.Gender
import app.permission.RecurrenceType
import app.prefs.DataPlanPrefs
import app.prefs.UsageTargetPrefs
import app.prefs.UserInfoPrefs
import app.service.UsageStatsLoader
import app.usage.export.UsageCsvExporter
import com.github.mikephil.charting.charts.BarChart
import com.veldato.circularchart.DecoView
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity
import com.veldato.coco.mvvm.data.model.usage.UsageRepository
import com.veldato.treconesdk.api.util.RequestResult
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The usage flavour's onboarding, usage events and their CSV, the usage tab and its target
 * ring, the apps tab's targets, the profile, the screen receiver.
 */
@RunWith(UsageFlavourRunner::class)
class UsageFlavourTest {
    private val app get() = RuntimeEnvironment.getApplication() as CocoApp
    private val now = System.currentTimeMillis()
    private val min = 60_000L

    /** The preference holders outlive the test's application: the next test starts with no target or profile. */
    @After
    fun newUser() {
        TimeZone.setDefault(zone)
        UsageTargetPrefs.targetTimeEnabled = false
        UsageTargetPrefs.targetTime = 0
        UserInfoPrefs.surveyPrefs.edit().clear().commit()
    }

    private val zone = TimeZone.getDefault()

    /**
     * Three apps: chat 15 min and maps 5 min today, mail 30 min yesterday. The
     * phone's zone puts now in the early afternoon, so today holds the last half hour at any hour of the machine.
     */
    @Before
    fun feed() {
        TimeZone.setDefault(afternoonZone(now))
        DataPlanPrefs.dataSummaryGranted = false
        for (pkg in listOf("com.example.chat", "com.example.maps", "com.example.mail")) {
            installApp(app, pkg, Intent.CATEGORY_LAUNCHER, pkg.substringAfterLast('.').uppercase())
        }
        val usage = shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        usage.addEvent("com.example.mail", now - 1440 * min, Event.ACTIVITY_RESUMED)
        usage.addEvent("com.example.mail", now - 1410 * min, Event.ACTIVITY_PAUSED)
        usage.addEvent("com.example.chat", now - 30 * min, Event.ACTIVITY_RESUMED)
        usage.addEvent("com.example.chat", now - 15 * min, Event.ACTIVITY_PAUSED)
        usage.addEvent("com.example.maps", now - 10 * min, Event.ACTIVITY_RESUMED)
        usage.addEvent("com.example.maps", now - 5 * min, Event.ACTIVITY_PAUSED)
    }

    @Test
    fun onboardingNeedsConsentThenAsksUsageAccessAndEndsOnMain() {
        usageAccess(app, false)
        val phone = Phone().launch()
        phone.advance(3000)
        assertEquals(phone.screen(), "usage_onboarding", phone.destination())
        phone.click("action_button")
        assertFalse(phone.screen(), phone.find("action_button")!!.isEnabled)
        phone.check("legal_checkbox")
        assertTrue(DataPlanPrefs.dataSummaryGranted)
        phone.click("action_button")
        phone.click("action_button")
        assertEquals(phone.screen(), "usage_onboarding", phone.destination())
        phone.comeBack()
        assertEquals(phone.screen(), "com.veldato.coco.mvvm.ui.main.MainActivityMVVM", phone.activity!!.javaClass.name)
    }

    /** With usage access, loads the fed events and gives today's usage of each app and the total. */
    private fun todaysUsageByApp(): Map<String, AppUsageEntity> {
        usageAccess(app, true)
        UsageStatsLoader.loadUsageEvents()
        UsageStatsLoader.appsRepository.refreshApps()
        val today = UsageStatsLoader.getAppsUsage(DateUtils.rangeFor(DateRangeType.TODAY)) as RequestResult.Success
        return today.data.associateBy { it.appEntity.packageName }
    }

    @Test
    fun loadedEventsGiveEachAppItsTimeAndSessions() {
        val byApp = todaysUsageByApp()
        assertEquals(15 * min, byApp["com.example.chat"]!!.totalForegroundTime)
        assertEquals(5 * min, byApp["com.example.maps"]!!.totalForegroundTime)
        assertEquals(1, byApp["com.example.chat"]!!.sessions)
        assertEquals(20 * min, byApp["total"]!!.totalForegroundTime)
        assertFalse(byApp.containsKey("com.example.mail"))
    }

    @Test
    fun anAppStillOpenCountsInTheTotalToo() {
        val usage = shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        // mail opened from the home screen, which stops after it
        usage.addEvent("com.example.mail", now - 3 * min, Event.ACTIVITY_RESUMED)
        usage.addEvent("com.android.launcher3", now - min, Event.ACTIVITY_STOPPED)
        val byApp = todaysUsageByApp()
        assertEquals(2 * min, byApp["com.example.mail"]!!.totalForegroundTime)
        assertEquals(22 * min, byApp["total"]!!.totalForegroundTime)
    }

    @Test
    fun daysCountEveryCalendarDayAcrossADaylightSavingChange() {
        // New York moves its clocks forward on 8 March 2026
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val start = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 7, 12, 0) }.timeInMillis
        val end = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 9, 12, 0) }.timeInMillis
        assertEquals(3, DateUtils.daysBetween(start, end))
    }

    @Test
    fun csvExportHoldsTheStoredEvents() {
        usageAccess(app, true)
        UsageStatsLoader.loadUsageEvents()
        val lines = UsageCsvExporter.exportUsageEvents("usage.csv").readLines()
        assertEquals("packageName,eventType,timestamp", lines.first())
        assertTrue(lines.toString(), lines.contains("com.example.chat,${Event.ACTIVITY_RESUMED},${now - 30 * min}"))
        assertEquals(7, lines.size)
    }

    @Test
    fun usageTabListsTodaysAppsAndTheBackArrowShowsYesterday() {
        val phone = startOnMain()
        assertEquals(phone.screen(), "home", phone.destination())
        val today = (phone.find("date_range_label") as TextView).text.toString()
        assertTrue(phone.screen(), phone.find("\"CHAT\"") != null && phone.find("\"MAPS\"") != null)
        phone.click("previous_date_range_button")
        phone.advance(1000)
        assertNotEquals(today, (phone.find("date_range_label") as TextView).text.toString())
        assertTrue(phone.screen(), phone.find("\"MAIL\"") != null && phone.find("\"CHAT\"") == null)
    }

    /** Picks [hours]:00 in the open time picker and accepts it. */
    private fun Phone.pickTime(hours: Int) {
        select("hours_number_picker", hours)
        select("minutes_number_picker", 0)
        click("\"Aceptar\"")
    }

    @Test
    fun aOneHourTargetColoursTheRingOfADayUnderAndOfADayOverIt() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // 80 minutes more yesterday, 15 the day before (the sessions fed about a day ago may add
        // to either, but never bring the day before to 80 % of an hour)
        val usage = shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        usage.addEvent("com.example.mail", dayAt(2, 0), Event.ACTIVITY_RESUMED)
        usage.addEvent("com.example.mail", dayAt(2, 15), Event.ACTIVITY_PAUSED)
        usage.addEvent("com.example.maps", dayAt(1, 0), Event.ACTIVITY_RESUMED)
        usage.addEvent("com.example.maps", dayAt(1, 80), Event.ACTIVITY_PAUSED)
        val phone = startOnMain()
        fun ring() = (phone.find("chart") as DecoView).series!!.last().color
        phone.check("target_switch")
        repeat(2) {
            phone.click("previous_date_range_button")
            phone.advance(1000)
        }
        phone.click("target_time_button")
        phone.pickTime(1)
        assertEquals(3_600_000, UsageTargetPrefs.targetTime)
        assertEquals(phone.screen(), app.getColor(R.color.bar_low_usage), ring())
        phone.click("next_date_range_button")
        phone.advance(1000)
        assertEquals(phone.screen(), app.getColor(R.color.bar_excess_usage), ring())
    }

    @Test
    fun appsTabAddsATargetFoundBySearchAndDeletesItAfterConfirmation() {
        val phone = startOnMain()
        phone.openStatsBySearch("cha", "CHAT")
        phone.click("target_time_button")
        phone.pickTime(1)
        val repository = UsageRepository(app.getDatabase().usageDao())
        assertEquals(3_600_000, repository.getAllAppUsageTargets().single { it.packageName == "com.example.chat" }.targetTime)
        phone.back()
        phone.advance(1000)
        phone.click("delete_target_button")
        phone.click("\"Sí\"")
        phone.advance(1000)
        // a removed target keeps its row with no time
        assertTrue(phone.screen(), repository.getAllAppUsageTargets().none { it.targetTime > 0 })
        assertNull(phone.find("delete_target_button"))
    }

    @Test
    fun profileSavesGenderAgeAndTheRegionOfTheFedLocation() {
        LocationFeed.set(app, 40.42, -3.7, "Comunidad de Madrid")
        val phone = startOnMain()
        phone.click("account")
        phone.advance(1000)
        phone.click("\"Perfil\"")
        phone.advance(1000)
        // with no region saved, the regions list asks for the current one at once
        phone.click("primary_button")
        phone.answerPermission(Manifest.permission.ACCESS_COARSE_LOCATION, true)
        repeat(20) { if (UserInfoPrefs.getUserInfoLocations().isEmpty()) phone.advance(300) }
        (phone.find("genre_selector") as Spinner).setSelection(Gender.MALE.ordinal)
        (phone.find("age_selector") as Spinner).setSelection(AgeRange.FROM_25_TO_34.ordinal)
        phone.advance(100)
        phone.click("save_button")
        val saved = listOf("MALE", "FROM_25_TO_34", "Comunidad de Madrid")
        assertEquals(saved, listOf(UserInfoPrefs.userInfoGenre, UserInfoPrefs.userInfoAge, UserInfoPrefs.userInfoLocation))
        val reports = app.getSharedPreferences("treconesdk_reports", Context.MODE_PRIVATE)
        repeat(20) { if (!reports.contains("survey.time")) Thread.sleep(100) }
        assertEquals(saved, listOf("GENRE", "AGE", "LOCATION").map { reports.getString("survey.$it", null) })
    }

    @Test
    fun anAppRowOpensItsStatsWithItsBarsAndTotals() {
        val phone = startOnMain()
        phone.click("\"CHAT\"")
        phone.advance(1000)
        assertEquals(phone.screen(), "app_stats", phone.destination())
        assertEquals("com.example.chat", (phone.find("app_package_label") as TextView).text.toString())
        assertTrue(phone.screen(), (phone.find("total_sessions_label") as TextView).text.contains("1"))
        assertEquals(phone.screen(), AppConfig.formatDuration(15 * min), (phone.find("total_time_label") as TextView).text.toString())
        // today's bars, one per 4 hours, in hours: chat's quarter of an hour
        val bars = (phone.find("app_chart") as BarChart).data.getDataSetByIndex(0)
        assertEquals(listOf(6, 1), listOf(bars.entryCount, (0 until 6).count { bars.getEntryForIndex(it).y > 0 }))
        assertEquals(0.25f, (0 until 6).map { bars.getEntryForIndex(it).y }.sum(), 0.001f)
        // back from the week's days, the day's bars are labelled by their hours again
        phone.select("periodicity_selector", RecurrenceType.WEEKLY.ordinal)
        phone.advance(1000)
        phone.select("periodicity_selector", RecurrenceType.DAILY.ordinal)
        phone.advance(1000)
        assertEquals("0h - 4h", (phone.find("app_chart") as BarChart).xAxis.valueFormatter.getFormattedValue(0f))
    }

    @Test
    fun screenOffAndOnAreFollowedByTheReceiver() {
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(UsageTargetPrefs.screenOn)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(UsageTargetPrefs.screenOn)
    }
}

/**
 * A zone in which [now] falls between 14:00 and 15:00: the phone's "today" then holds the last hours, and the
 * last two hours lie in one of the day's 4-hour slots (12-16 h), at any hour of the machine.
 */
internal fun afternoonZone(now: Long): TimeZone {
    val hour = ((now / 3_600_000L) % 24).toInt()
    return TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", (24 - hour) % 24 - 10))
}

/** [minutes] past 10:00, [daysAgo] days back. */
internal fun dayAt(daysAgo: Int, minutes: Int) = Calendar.getInstance().apply {
    add(Calendar.DAY_OF_MONTH, -daysAgo)
    set(Calendar.HOUR_OF_DAY, 10)
    set(Calendar.MINUTE, minutes)
}.timeInMillis

/** A user who went through onboarding starts the app: the splash loads the events and opens main. */
internal fun startOnMain(): Phone {
    val phone = Phone()
    usageAccess(phone.app, true)
    DataPlanPrefs.dataSummaryGranted = true
    phone.launch()
    phone.advance(3000)
    assertEquals(phone.screen(), "com.veldato.coco.mvvm.ui.main.MainActivityMVVM", phone.activity!!.javaClass.name)
    phone.advance(1000)
    return phone
}

/** On the apps tab, types [query] in the search and picks [label]'s suggestion: its stats open. */
internal fun Phone.openStatsBySearch(query: String, label: String) {
    click("apps")
    advance(1000)
    type("apps_searcher", query)
    click("\"$label\"")
    advance(1000)
    assertEquals(screen(), "app_stats", destination())
}

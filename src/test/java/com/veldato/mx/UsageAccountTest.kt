package com.veldato.mx

import android.Manifest
import android.app.usage.UsageEvents.Event
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import app.prefs.DataPlanPrefs
import app.prefs.UsageTargetPrefs
import app.prefs.UserInfoPrefs
import app.service.UsageStatsLoader
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.usage.AppUsageTargetEntity
import com.veldato.coco.mvvm.data.model.usage.UsageRepository
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The account tab's user stats, the usage tab's rate prompt, the per-app notify and block switches. */
@RunWith(UsageFlavourRunner::class)
class UsageAccountTest {
    private val app get() = RuntimeEnvironment.getApplication() as CocoApp
    private val chat = "com.example.chat"
    private val repository get() = UsageRepository(app.getDatabase().usageDao())

    @After
    fun newUser() {
        UsageTargetPrefs.targetTimeEnabled = false
        UsageTargetPrefs.targetTime = 0
        UserInfoPrefs.surveyPrefs.edit().clear().commit()
        DataPlanPrefs.prefs.edit().remove("com.veldato.coco.LAUNCHES").commit()
    }

    /** Chat, a launcher app, used 90 minutes the day before yesterday and 30 yesterday; usage access granted. */
    @Before
    fun feed() {
        installApp(app, chat, Intent.CATEGORY_LAUNCHER, "CHAT")
        val usage = shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        usage.addEvent(chat, dayAt(2, 0), Event.ACTIVITY_RESUMED)
        usage.addEvent(chat, dayAt(2, 90), Event.ACTIVITY_PAUSED)
        usage.addEvent(chat, dayAt(1, 0), Event.ACTIVITY_RESUMED)
        usage.addEvent(chat, dayAt(1, 30), Event.ACTIVITY_PAUSED)
        usageAccess(app, true)
        DataPlanPrefs.dataSummaryGranted = true
    }

    private fun Phone.text(id: String) = (find(id) as TextView).text.toString()

    @Test
    fun userStatsShowTheAverageAgainstTheTargetABarPerDayAndAnIncompleteProfileLeadsToTheProfile() {
        UsageTargetPrefs.targetTimeEnabled = true
        UsageTargetPrefs.targetTime = 3_600_000
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // a returning user: the apps were stored on an earlier launch
        UsageStatsLoader.appsRepository.refreshApps()
        val phone = startOnMain()
        phone.click("account")
        phone.advance(1000)
        // 2 h over the 2 days on record: 1 h a day against the 1 h target
        assertEquals(phone.screen(), AppConfig.formatDuration(3_600_000), phone.text("usage_time_label"))
        assertEquals("(100 %)", phone.text("time_percentage_label"))
        val bars = ((phone.find("total_usages_chart") as BarChart).data as BarData).getDataSetByIndex(0) as BarDataSet
        assertEquals(listOf(90, 30), bars.values.map { Math.round(it.y * 60) })
        assertEquals(listOf(R.color.bar_excess_usage, R.color.bar_low_usage).map(app::getColor), bars.colors)
        phone.click("chart_incomplete_profile_blur_layer")
        val title = "\"${app.getString(R.string.incomplete_profile)}\""
        assertTrue(phone.screen(), phone.find(title) != null)
        phone.click("primary_button")
        assertEquals(1, (phone.find("viewPager") as ViewPager2).currentItem)
        assertNull(phone.find(title))
    }

    /** The review flows asked of Play (it is not installed here, so its log is all there is to see). */
    private fun reviewRequests() = ShadowLog.getLogsForTag("PlayCore").count { it.msg.contains("requestInAppReview") }

    @Test
    fun usageTabAsksPlayForAReviewOnTheThirdLaunchNotTheFourth() {
        DataPlanPrefs.prefs.edit().putInt("com.veldato.coco.LAUNCHES", 2).commit()
        startOnMain()
        assertEquals(1, reviewRequests())
        startOnMain()
        assertEquals(1, reviewRequests())
    }

    @Test
    fun notifySwitchKeepsItsFlagOnceNotificationsAreGrantedAndBlockTurnsOffWithoutOverlayPermission() {
        repository.saveAppUsageTarget(AppUsageTargetEntity(chat, 3_600_000, 1))
        val phone = startOnMain()
        phone.openStatsBySearch("cha", "CHAT")
        fun target() = repository.getAllAppUsageTargets().single { it.packageName == chat }
        phone.check("notify_by_target")
        phone.click("primary_button")
        phone.answerPermission(Manifest.permission.POST_NOTIFICATIONS, true)
        assertTrue((phone.find("notify_by_target") as CompoundButton).isChecked)
        assertEquals(1, target().notified)
        phone.check("block_by_target")
        assertEquals(1, target().blocked)
        // the settings screen for drawing over apps opens; the user comes back without granting it
        phone.click("primary_button")
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(phone.activity)
        phone.settle()
        assertFalse((phone.find("block_by_target") as CompoundButton).isChecked)
        assertEquals(0, target().blocked)
    }
}

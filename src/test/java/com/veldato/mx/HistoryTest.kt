package com.veldato.mx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.GravityCompat
import app.consumption.HistoryViewModel
import app.prefs.DataPlanPrefs
import com.github.mikephil.charting.charts.BarChart
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.treconesdk.api.model.ConsumptionBucket
import com.veldato.treconesdk.api.model.DataConsumption
import com.veldato.treconesdk.api.util.RequestResult
import config.AppConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The history tab: loaded consumption reaches the view model in order; fed traffic per hour and per day, the week steps and their limits. */
@RunWith(FlavourRunner::class)
class HistoryTest {
    /** A phone with usage access granted, as the main screen has it, its traffic counters and a configured plan. */
    private fun phone() = Phone().apply {
        NetStatsFeed.install(app)
        ownConfiguredPlan()
        usageAccess(app, true)
    }

    @Test
    fun successfulLoadIsPublishedInTimeOrder() {
        val viewModel = HistoryViewModel()
        val data = linkedMapOf(
            2000L to ConsumptionBucket(2000L, 2999L, DataConsumption(5, 5), DataConsumption(1, 1)),
            1000L to ConsumptionBucket(1000L, 1999L, DataConsumption(3, 3), DataConsumption(0, 0))
        )
        viewModel.publish(RequestResult.Success(data))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(data, viewModel.result.value)
        assertEquals(listOf(2000L, 1000L), viewModel.result.value!!.keys.toList())
    }

    @Test
    fun fedTrafficShowsPerHourTodayAndPerDayThisWeekAndTheArrowsStopAtTheirLimits() {
        val phone = phone()
        val app = phone.app
        val mb = 1024L * 1024
        val midnight = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        val monday = (midnight.clone() as Calendar).apply { firstDayOfWeek = Calendar.MONDAY; set(Calendar.DAY_OF_WEEK, Calendar.MONDAY) }
        val today = midnight.timeInMillis
        NetStatsFeed.add(app, "com.example.video", "mobile", 100 * mb, today, today + 1000)
        NetStatsFeed.add(app, "com.example.video", "wifi", 200 * mb, today + 5 * 3_600_000L, today + 5 * 3_600_000L + 1000)
        // the last half hour of last week's Sunday, the last day of that week
        val lastSunday = monday.timeInMillis - 30 * 60_000L
        NetStatsFeed.add(app, "com.example.video", "mobile", 300 * mb, lastSunday, lastSunday + 1000)
        phone.launch("com.veldato.coco.mvvm.ui.main.MainActivityMVVM")
        phone.click("history")
        assertEquals(phone.screen(), "history", phone.destination())
        fun label() = (phone.find("date_range_label") as TextView).text.toString()
        fun total(id: String) = (phone.find(id) as TextView).text.toString()
        fun shown(bytes: Long) = HtmlCompat.fromHtml(AppConfig.formatBytes(bytes, true), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        fun bars(id: String) = (phone.find(id) as BarChart).data.getDataSetByIndex(0).let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }
        fun load() { repeat(200) { Thread.sleep(20); phone.settle(); if (phone.find("lay_loading") == null) return } }
        load()

        // Today: one bar per four hours, the hours' traffic in GB
        assertEquals(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date()), label())
        assertEquals(listOf(100f / 1024, 0f, 0f, 0f, 0f, 0f), bars("chart_mobile"))
        assertEquals(listOf(0f, 200f / 1024, 0f, 0f, 0f, 0f), bars("chart_wifi"))
        assertEquals(shown(100 * mb), total("txt_history_mobile_data"))
        assertEquals(shown(200 * mb), total("txt_history_wifi_data"))
        // a touched bar shows its value in the marker
        val chart = phone.find("chart_mobile") as BarChart
        chart.highlightValue(0f, 0)
        chart.draw(Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)))
        assertEquals(String.format(Locale.getDefault(), "%.2f GB", 100f / 1024), (chart.marker as View).findViewById<TextView>(R.id.marker_text).text.toString())

        // This week: one bar per day, Monday first, up to the end of Sunday
        val sundayNight = (monday.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 7); add(Calendar.MINUTE, -30) }.timeInMillis
        NetStatsFeed.add(app, "com.example.video", "wifi", 50 * mb, sundayNight, sundayNight + 1000)
        (phone.find("elapsed_date_spinner") as Spinner).setSelection(1)
        load()
        val week = label()
        val days = ((today - monday.timeInMillis + 3_600_000L) / 86_400_000L).toInt()
        assertEquals(7, bars("chart_mobile").size)
        assertEquals(100f / 1024, bars("chart_mobile")[days])
        assertEquals(shown(100 * mb), total("txt_history_mobile_data"))
        assertEquals(shown(250 * mb), total("txt_history_wifi_data"))
        assertNull(phone.find("next_date_range_button"))

        // Back one week: the last day's traffic counts; forward returns
        phone.click("previous_date_range_button")
        load()
        val sunday = (monday.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }
        assertTrue(label(), label().endsWith(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(sunday.time)))
        assertEquals(300f / 1024, bars("chart_mobile")[6])
        assertEquals(shown(300 * mb), total("txt_history_mobile_data"))
        // leaving the tab and coming back keeps the period, the range, the bars and the arrows
        val lastWeek = label()
        phone.click("home")
        phone.click("history")
        load()
        assertEquals(lastWeek, label())
        assertEquals(300f / 1024, bars("chart_mobile")[6])
        phone.click("next_date_range_button")
        load()
        assertEquals(week, label())
        assertEquals(shown(100 * mb), total("txt_history_mobile_data"))
        assertNull(phone.find("next_date_range_button"))

        // No further back than 100 days
        fun daysBack() = (System.currentTimeMillis() - SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(label().substringBefore(" "))!!.time) / 86_400_000.0
        var before = daysBack()
        while (phone.find("previous_date_range_button") != null) { before = daysBack(); phone.click("previous_date_range_button") }
        assertTrue("$before", before <= 100)
        assertTrue(label(), daysBack() > 100)

        // back from another app, the next period picked still loads
        phone.comeBack()
        (phone.find("elapsed_date_spinner") as Spinner).setSelection(0)
        load()
        assertEquals(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date()), label())
    }

    @Test
    fun batteryReminderOpensTheMenuAndTheAlertAsksForTheExemption() {
        DataPlanPrefs.prefs.edit().remove("com.veldato.coco.SHOWED_BATTERY_PERMISSION_MESSAGE")
            .remove("com.veldato.coco.UNRESTRICTED_BATTERY_UTILISATION").commit()
        val phone = phone().launch("com.veldato.coco.mvvm.ui.main.MainActivityMVVM")
        phone.click("history")
        assertNull(phone.find("battery_optimisation_alert"))
        phone.advance(5000)
        phone.click("\"" + phone.app.getString(R.string.battery_permission_title) + "\"")
        phone.click("\"" + phone.app.getString(R.string.dialog_accept) + "\"")
        phone.slide()
        assertTrue((phone.activity as MainActivityMVVM).binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        phone.advance(3000)
        phone.click("battery_optimisation_alert")
        assertTrue(DataPlanPrefs.getUnrestrictedBatteryUtilisation())
        assertNull(phone.find("battery_optimisation_alert"))
    }
}

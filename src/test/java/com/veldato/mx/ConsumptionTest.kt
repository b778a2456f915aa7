package com.veldato.mx

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import app.prefs.DataPlanPrefs
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.ExcludedAppEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The home tab (plan use, app list, mobile/Wi-Fi) and the consumption calculator. */
@RunWith(FlavourRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class ConsumptionTest {
    private val mb = 1024L * 1024

    private fun daysAgo(n: Int, hour: Int = 12) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -n); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0)
    }

    /** A 2 GB plan started 10 days ago, usage on three days, Video excluded; the main screen on home. */
    private fun phone(configured: Boolean = true, defaultPlan: Boolean = false): Phone {
        val phone = Phone()
        val app = phone.app
        usageAccess(app, true)
        fun feed(pkg: String, type: String, megabytes: Long, day: Int) =
            daysAgo(day).timeInMillis.let { NetStatsFeed.add(app, pkg, type, megabytes * mb, it, it + 3_600_000) }
        feed("com.example.video", "mobile", 900, 5)
        feed("com.example.chat", "mobile", 300, 2)
        feed("com.example.chat", "wifi", 700, 2)
        feed("com.example.maps", "mobile", 100, 1)
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -10) }.timeInMillis
        DataPlanPrefs.prefs.edit()
            .putLong("com.veldato.coco.START_BILLING_DATE", start)
            .putLong("com.veldato.coco.END_BILLING_DATE", start + 30 * 86_400_000L)
            .putLong("com.veldato.coco.DATA_QUANTITY", 2048 * mb)
            .putBoolean("com.veldato.coco.HAS_DATA_BILLING_CYCLE", configured)
            .putBoolean("com.veldato.coco.DEFAULT_PLAN", defaultPlan)
            .putBoolean("com.veldato.coco.SHOWED_CONFIGURE_PLAN_MESSAGE", false)
            .putBoolean("com.veldato.coco.DATA_SUMMARY_GRANTED", true)
            .putInt("com.veldato.coco.LAUNCHES", 5)
            .putInt("consumption.data.type", 1) // mobile
            .commit()
        val dao = (app as CocoApp).localDB.excludedAppDao()
        Thread { dao.insert(ExcludedAppEntity(0, "com.example.video", 0, 1)) }.apply { start(); join() }
        phone.launch("com.veldato.coco.mvvm.ui.main.MainActivityMVVM")
        phone.advance(1000)
        return phone
    }

    /** The preference store outlives the test's application: the next test starts from a new user. */
    @After
    fun newUser() {
        DataPlanPrefs.prefs.edit().clear().commit()
    }

    private fun Phone.text(id: String) = (find(id) as? TextView)?.text?.toString()
    private fun Phone.texts(id: String) =
        roots().flatMap { walk(it).toList() }.filter { it.isShown && idName(it) == id }.map { (it as TextView).text.toString() }

    @Test
    fun homeShowsMobileUseAgainstThePlanAndWifiSwitchesTheFigures() {
        val phone = phone()
        val screen = phone.screen()
        assertEquals(screen, "home", phone.destination())
        // 900 + 300 + 100 MB used on mobile; the excluded Video does not count against the 2 GB
        assertEquals(screen, "400 MB", phone.text("used_text"))
        assertEquals(screen, "Quedan 1.61 GB", phone.text("remaining_text"))
        assertEquals(screen, "2 GB", phone.text("limit_text")?.replace('\n', ' '))
        assertEquals(screen, listOf("Video", "Chat", "Maps"), phone.texts("name_label"))
        val videoRow = phone.find("\"Video\"")!!.parent as View
        assertEquals(0.5f, videoRow.findViewById<View>(R.id.consumption_label).alpha)
        assertTrue(videoRow.findViewById<View>(R.id.is_excluded_label).isShown)
        assertEquals(1.0f, (phone.find("\"Chat\"")!!.parent as View).findViewById<View>(R.id.consumption_label).alpha)

        phone.click("wifi_button")
        phone.advance(500)
        val wifi = phone.screen()
        assertEquals(wifi, "700 MB", phone.text("used_text"))
        assertEquals(wifi, listOf("Chat"), phone.texts("name_label"))
        assertEquals(wifi, "∞", phone.text("limit_text"))
        phone.click("mobile_button")
        phone.advance(500)
        assertEquals(phone.screen(), "400 MB", phone.text("used_text"))
    }

    @Test
    fun defaultPlanAsksToConfigureAfterFiveSeconds() {
        val phone = phone(defaultPlan = true)
        assertEquals(phone.screen(), null, phone.find("primary_button"))
        phone.advance(5000)
        assertEquals(phone.screen(), "Configurar", phone.text("primary_button"))
        phone.click("primary_button")
        assertEquals(phone.screen(), "plan", phone.destination())
    }

    private val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    private fun Phone.pick(field: String, day: Calendar) {
        click(field)
        val picker = dialogs().filterIsInstance<DatePickerDialog>().last()
        picker.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    @Test
    fun calculatorSumsTheChosenDaysAndWifiSwitchesTheFigures() {
        val phone = phone()
        phone.click("calculator")
        phone.advance(500)
        assertEquals(phone.screen(), format.format(Date(DataPlanPrefs.getStartBillingMillis())), phone.text("from_date_input"))
        assertEquals(format.format(Date()), phone.text("until_date_input"))
        phone.pick("from_date_input", daysAgo(3))
        phone.pick("until_date_input", daysAgo(1))
        phone.click("calculate_button")
        // the load runs on a background thread: wait (up to 5 s) for its result to be shown
        repeat(10) { if (phone.text("used_text") == null) phone.advance(500) }
        val screen = phone.screen()
        // Chat (2 days ago) and Maps (yesterday); Video (5 days ago) is outside the range
        assertEquals(screen, "419.43 MB", phone.text("used_text"))
        assertEquals(screen, "3 días", phone.text("remaining_text"))
        assertEquals(screen, listOf("Chat", "Maps"), phone.texts("name_label"))
        assertEquals(screen, "2 apps", phone.text("apps_value_label"))
        phone.click("wifi_button")
        phone.advance(500)
        assertEquals(phone.screen(), "734 MB", phone.text("used_text"))
        assertEquals(listOf("Chat"), phone.texts("name_label"))
        // the dates survive the view being recreated
        phone.click("history")
        phone.click("calculator")
        phone.advance(500)
        assertEquals(phone.screen(), format.format(daysAgo(3).time), phone.text("from_date_input"))
        assertEquals(format.format(daysAgo(1).time), phone.text("until_date_input"))
    }

    @Test
    fun untilCannotBeBeforeFrom() {
        val phone = phone()
        phone.click("calculator")
        phone.advance(500)
        phone.pick("from_date_input", daysAgo(3))
        phone.click("until_date_input")
        val until = phone.dialogs().filterIsInstance<DatePickerDialog>().last().datePicker
        assertEquals(format.format(daysAgo(3).time), format.format(Date(until.minDate)))
        phone.dialogs().last().dismiss()
        phone.click("from_date_input")
        val from = phone.dialogs().filterIsInstance<DatePickerDialog>().last().datePicker
        assertEquals(format.format(Date()), format.format(Date(from.maxDate)))
    }
}

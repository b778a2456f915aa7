package com.veldato.mx

import android.app.AppOpsManager
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Process
import app.prefs.DataPlanPrefs
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.ExcludedAppEntity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(FlavourRunner::class)
class ConsumptionTest {
    private val day = 86_400_000L
    private val mb = 1024L * 1024

    private fun phone(defaultPlan: Boolean = false): Phone {
        val phone = Phone()
        val app = phone.app
        val ops = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val now = System.currentTimeMillis()
        NetStatsFeed.add(app, "com.example.video", "mobile", 900 * mb, now - 3 * day, now - 3 * day + 3_600_000)
        NetStatsFeed.add(app, "com.example.chat", "mobile", 300 * mb, now - 2 * day, now - 2 * day + 3_600_000)
        NetStatsFeed.add(app, "com.example.chat", "wifi", 700 * mb, now - 2 * day, now - 2 * day + 3_600_000)
        NetStatsFeed.add(app, "com.example.maps", "mobile", 100 * mb, now - 1 * day, now - 1 * day + 3_600_000)
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -10) }.timeInMillis
        DataPlanPrefs.prefs.edit()
            .putLong("com.veldato.coco.START_BILLING_DATE", start)
            .putLong("com.veldato.coco.END_BILLING_DATE", start + 30 * day)
            .putLong("com.veldato.coco.DATA_QUANTITY", 2048 * mb)
            .putBoolean("com.veldato.coco.HAS_DATA_BILLING_CYCLE", true)
            .putBoolean("com.veldato.coco.DEFAULT_PLAN", defaultPlan)
            .putBoolean("com.veldato.coco.SHOWED_CONFIGURE_PLAN_MESSAGE", false)
            .putBoolean("com.veldato.coco.DATA_SUMMARY_GRANTED", true)
            .putInt("com.veldato.coco.LAUNCHES", 5)
            .commit()
        val dao = (app as CocoApp).localDB.excludedAppDao()
        Thread { dao.insert(ExcludedAppEntity(0, "com.example.maps", 0, 1)) }.apply { start(); join() }
        return phone
    }

    @Test
    fun homeTab() {
        val phone = phone()
        phone.launch("com.veldato.coco.mvvm.ui.main.MainActivityMVVM")
        phone.advance(1000)
        println("== home\n" + phone.screen())
        phone.click("wifi_button")
        phone.advance(500)
        println("== wifi\n" + phone.screen())
        phone.click("mobile_button")
        phone.advance(5000)
        println("== after 5 s\n" + phone.screen())
        phone.back()
        println("== back\n" + phone.screen())
    }

    @Test
    fun defaultPlan() {
        val phone = phone(true)
        phone.launch("com.veldato.coco.mvvm.ui.main.MainActivityMVVM")
        phone.advance(1000)
        println("== default\n" + phone.screen())
        phone.advance(5000)
        println("== default 5 s\n" + phone.screen())
    }

    private fun pick(phone: Phone, field: String, daysAgo: Int) {
        phone.click(field)
        val d = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }
        val picker = phone.dialogs().filterIsInstance<DatePickerDialog>().last()
        println("picker min=${picker.datePicker.minDate} max=${picker.datePicker.maxDate}")
        picker.datePicker.updateDate(d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        phone.settle()
    }

    @Test
    fun calculatorTab() {
        val phone = phone()
        phone.launch("com.veldato.coco.mvvm.ui.main.MainActivityMVVM")
        phone.advance(500)
        phone.click("calculator")
        phone.advance(500)
        println("== calc\n" + phone.screen())
        pick(phone, "from_date_input", 3)
        pick(phone, "until_date_input", 1)
        println("== dates\n" + phone.screen())
        phone.click("calculate_button")
        phone.advance(500)
        println("== calculated\n" + phone.screen())
        phone.click("wifi_button")
        phone.advance(500)
        println("== calc wifi\n" + phone.screen())
    }
}

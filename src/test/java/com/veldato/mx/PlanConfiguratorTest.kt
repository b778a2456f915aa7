package com.veldato.mx

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.telephony.TelephonyManager
import android.view.ContextThemeWrapper
import android.widget.Spinner
import android.widget.TextView
import app.plan.DataStep
import app.plan.OperatorListLoader
import app.plan.OperatorStep
import app.prefs.DataPlanPrefs
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.coco.mvvm.ui.screens.consumption.plan.ConfiguratorPlanFragmentMVVM
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar

/** The configurator from the home tab and back, its operator list, data step, saved cycle and excluded apps. */
@RunWith(FlavourRunner::class)
class PlanConfiguratorTest {
    private val app = RuntimeEnvironment.getApplication() as CocoApp

    /** The preference store outlives the test's application: each test starts from a new user. */
    @Before
    @After
    fun newUser() {
        DataPlanPrefs.prefs.edit().clear().commit()
    }

    /** A Telcel SIM in Mexico, the default plan of [limit] bytes (prepaid), Video and Chat used mobile data; home. */
    private fun home(limit: Long): Phone {
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimOperator("334020")
        usageAccess(app, true)
        val now = System.currentTimeMillis()
        NetStatsFeed.add(app, "com.example.video", "mobile", 900L shl 20, now - 5 * 86_400_000L, now - 5 * 86_400_000L + 3_600_000)
        NetStatsFeed.add(app, "com.example.chat", "mobile", 300L shl 20, now - 2 * 86_400_000L, now - 2 * 86_400_000L + 3_600_000)
        DataPlanPrefs.prefs.edit().putLong("com.veldato.coco.START_BILLING_DATE", now - 12 * 86_400_000L)
            .putLong("com.veldato.coco.END_BILLING_DATE", now + 5 * 86_400_000L).putLong("com.veldato.coco.DATA_QUANTITY", limit)
            .putBoolean("com.veldato.coco.HAS_DATA_BILLING_CYCLE", true).putBoolean("com.veldato.coco.DEFAULT_PLAN", true)
            .putBoolean("com.veldato.coco.SHOWED_CONFIGURE_PLAN_MESSAGE", true).putBoolean("com.veldato.coco.DATA_SUMMARY_GRANTED", true)
            .putInt("com.veldato.coco.LAUNCHES", 5).commit()
        val phone = Phone().launch("com.veldato.coco.mvvm.ui.main.MainActivityMVVM")
        waitFor(phone) { (phone.activity as MainActivityMVVM).consumptionViewModel.mobileTotalBytes.value != null }
        return phone
    }

    /** The loads run on background threads. */
    private fun waitFor(phone: Phone, done: () -> Boolean) {
        repeat(100) { if (done()) return; Thread.sleep(20); phone.advance(50) }
    }

    private fun Phone.text(id: String) = (find(id) as? TextView)?.text?.toString()?.replace('\n', ' ')

    @Test
    fun homeShowsThePlanConfiguredInTheSteps() {
        val phone = home(5L shl 30)
        phone.click("limit_container")
        assertEquals(phone.screen(), "plan", phone.destination())
        // 1. One of the country's operators, not the SIM's.
        val spinner = phone.find("mobile_operator_spinner") as Spinner
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == "Movistar" })
        phone.click("\"Siguiente\"")
        // 2. Postpaid, monthly.
        phone.click("recurrent_radio_button")
        phone.click("monthly_radio_button")
        phone.click("\"Siguiente\"")
        // 3. The cycle starts on the day of the month ten days ago.
        val start = LocalDate.now().minusDays(10)
        phone.click("start_cycle_date_edit_text")
        val picker = phone.dialogs().filterIsInstance<DatePickerDialog>().last()
        picker.datePicker.updateDate(start.year, start.monthValue - 1, start.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        phone.click("\"Siguiente\"")
        // 4. 3 GB.
        phone.type("data_quantity_input", "3")
        phone.click("\"Siguiente\"")
        // 5. Video is excluded; back on the form, on to the confirmation.
        phone.click("add_button")
        waitFor(phone) { phone.find("\"Video\"") != null }
        phone.click("\"Video\"")
        phone.click("action_button")
        waitFor(phone) { phone.find("\"5. Aplicaciones excluidas\"") != null }
        phone.click("\"5. Aplicaciones excluidas\"")
        phone.click("\"Siguiente\"")
        phone.click("step_button")

        waitFor(phone) { phone.destination() == "home" && (phone.activity as MainActivityMVVM).consumptionViewModel.mobileTotalBytes.value != null }
        val screen = phone.screen()
        assertEquals(screen, "Movistar", DataPlanPrefs.getMobileOperatorName2())
        assertEquals(screen, "3 GB", phone.text("limit_text"))
        val days = ChronoUnit.DAYS.between(LocalDate.now(), start.plusMonths(1)) - 1
        assertEquals(screen, "Tu ciclo termina en $days días", phone.text("data_plan_label"))
        // Chat's 300 MB; the excluded Video is left out.
        assertEquals(screen, "300 MB", phone.text("used_text"))
    }

    @Test
    fun unlimitedPlanShowsAsUnlimitedOnHome() {
        val phone = home(-1L)
        assertEquals(phone.screen(), "∞", phone.text("limit_text"))
        assertEquals(null, phone.find("remaining_text"))
    }

    @Test
    fun shippedOperatorListFillsTheTable() {
        val dao = app.localDB.operatorDao()
        OperatorListLoader.load(app, dao)
        val mobiles = dao.getMobileOperators("334")
        assertTrue(mobiles.toString(), mobiles.any { it.name == "Telcel" && it.mncs.split(",").contains("020") })
        assertTrue(dao.getCableOperators("334").isNotEmpty())
    }

    @Test
    fun operatorStepPutsTheSimsOperatorFirstAndRefusesThePromptAndSeparators() {
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimOperator("334020")
        OperatorListLoader.load(app, app.localDB.operatorDao())
        val step = OperatorStep(ContextThemeWrapper(app, R.style.AppTheme), "Operador")
        step.createView()
        val spinner = step.binding.mobileOperatorSpinner
        assertEquals("Telcel", spinner.getItemAtPosition(2))
        for (position in listOf(0, 1, 3)) {
            spinner.setSelection(position)
            assertFalse(step.validate(null).valid)
            step.describe()
            assertEquals("UNKNOWN", DataPlanPrefs.getMobileOperatorName2())
        }
        spinner.setSelection(2)
        assertTrue(step.validate(null).valid)
        step.describe()
        assertEquals("Telcel", DataPlanPrefs.getMobileOperatorName2())
    }

    @Test
    fun dataStepStoresAmountDefaultAndUnlimited() {
        val step = DataStep(ContextThemeWrapper(app, R.style.AppTheme), "Datos")
        step.createView()
        step.binding.dataGbLabel.performClick()
        step.binding.dataQuantityInput.setText("3")
        step.describe()
        assertEquals(3L * 1024 * 1024 * 1024, DataPlanPrefs.getDataPlanQuantityLimit())
        // A saved amount comes back as the number in the field.
        assertEquals("3", DataStep(ContextThemeWrapper(app, R.style.AppTheme), "Datos").apply { createView() }.binding.dataQuantityInput.text.toString())
        step.binding.dataQuantityInput.setText("")
        step.describe()
        assertEquals(5L * 1024 * 1024 * 1024, DataPlanPrefs.getDataPlanQuantityLimit())
        step.binding.infiniteDataSwitch.isChecked = true
        step.describe()
        assertEquals(-1L, DataPlanPrefs.getDataPlanQuantityLimit())
        // An unlimited plan comes back with the switch on.
        val again = DataStep(ContextThemeWrapper(app, R.style.AppTheme), "Datos")
        again.createView()
        assertTrue(again.binding.infiniteDataSwitch.isChecked)
    }

    @Test
    fun finishingSavesAMonthlyCycleFromTheChosenDay() {
        val today = Calendar.getInstance()
        DataPlanPrefs.setDataPlanType("Recurrente")
        DataPlanPrefs.setPlanTypeDay("Mensual")
        DataPlanPrefs.cycleDay.setValue(DataPlanPrefs.properties[11], today.get(Calendar.DAY_OF_MONTH))
        ConfiguratorPlanFragmentMVVM().savePlan()
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        val end = (start.clone() as Calendar).apply { add(Calendar.MONTH, 1); add(Calendar.MILLISECOND, -1) }
        assertEquals(start.timeInMillis, DataPlanPrefs.getStartBillingMillis())
        assertEquals(end.timeInMillis, DataPlanPrefs.getEndBillingMillis())
        assertTrue(DataPlanPrefs.isDataPlanConfigured)
    }

    @Test
    fun checkedAppIsSavedAsExcluded() {
        val info = PackageInfo().apply {
            packageName = "com.example.video"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.video"; nonLocalizedLabel = "Video" }
        }
        shadowOf(app.packageManager).installPackage(info)
        val phone = Phone().launch("com.veldato.coco.mvvm.ui.main.MainActivityMVVM")
        (phone.activity as MainActivityMVVM).navController.navigate(R.id.action_excluded_apps)
        // The list and the save are loaded and written off the main thread.
        waitFor(phone) { phone.find("\"Video\"") != null }
        phone.click("\"Video\"")
        phone.click("action_button")
        waitFor(phone) { phone.destination() != "excluded_apps" }
        val saved = runBlocking { app.localDB.excludedAppDao().getExcludedApps() }
        assertEquals(listOf("com.example.video"), saved.map { it.packageName })
    }
}

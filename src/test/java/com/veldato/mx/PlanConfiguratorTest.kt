package com.veldato.mx

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.ContextThemeWrapper
import app.plan.DataStep
import app.plan.OperatorListLoader
import app.prefs.DataPlanPrefs
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.coco.mvvm.ui.screens.consumption.plan.ConfiguratorPlanFragmentMVVM
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Issue 6: the configurator's operator list, data step and saved cycle, and the excluded apps. */
@RunWith(FlavourRunner::class)
class PlanConfiguratorTest {
    private val app = RuntimeEnvironment.getApplication() as CocoApp

    @Test
    fun shippedOperatorListFillsTheTable() {
        val dao = app.localDB.operatorDao()
        OperatorListLoader.load(app, dao)
        val mobiles = dao.getMobileOperators("334")
        assertTrue(mobiles.toString(), mobiles.any { it.name == "Telcel" && it.mncs.split(",").contains("020") })
        assertTrue(dao.getCableOperators("334").isNotEmpty())
    }

    @Test
    fun dataStepStoresAmountDefaultAndUnlimited() {
        val step = DataStep(ContextThemeWrapper(app, R.style.AppTheme), "Datos")
        step.createView()
        step.binding.dataGbLabel.performClick()
        step.binding.dataQuantityInput.setText("3")
        step.describe()
        assertEquals(3L * 1024 * 1024 * 1024, DataPlanPrefs.getDataPlanQuantityLimit())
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
        fun waitFor(done: () -> Boolean) {
            repeat(100) { if (done()) return; Thread.sleep(20); phone.settle() }
        }
        waitFor { phone.find("\"Video\"") != null }
        phone.click("\"Video\"")
        phone.click("action_button")
        waitFor { phone.destination() != "excluded_apps" }
        val saved = runBlocking { app.localDB.excludedAppDao().getExcludedApps() }
        assertEquals(listOf("com.example.video"), saved.map { it.packageName })
    }
}

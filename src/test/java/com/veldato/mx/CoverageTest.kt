package com.veldato.mx

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.coverage.CoverageFragment
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.DateRange
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityRepository
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/** The coverage tab, the samples and the background network reporter. */
@RunWith(FlavourRunner::class)
class CoverageTest {
    /** Runs the reporter's enqueued work, then the default network changes to Wi-Fi or mobile: its callback hears it. */
    private fun report(phone: Phone, wifi: Boolean) {
        val driver = WorkManagerTestInitHelper.getTestDriver(phone.app)!!
        WorkManager.getInstance(phone.app).getWorkInfosForUniqueWork("NetworkReporterWorker").get()
            .forEach { driver.setAllConstraintsMet(it.id); driver.setPeriodDelayMet(it.id) }
        phone.settleBackground()
        DefaultNetwork().change(phone, wifi)
    }

    @Test
    fun lteThenWifiReportsReachTheSamplesAndTheScreen() {
        val started = System.currentTimeMillis()
        val phone = Phone()
        shadowOf(CocoApp.instance).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        shadowOf(phone.app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        signal(phone.app, "4g", -95)
        phone.launch("com.veldato.coco.mvvm.ui.main.MainActivityMVVM")
        phone.click("coverage")
        val work = WorkManager.getInstance(phone.app).getWorkInfosForUniqueWork("NetworkReporterWorker").get()
        assertEquals(1, work.size)

        report(phone, wifi = false)
        phone.advance(1500)
        val fragment = (phone.activity as MainActivityMVVM).currentFragment as CoverageFragment
        val chart = fragment.binding.includeChart
        assertEquals(phone.screen(), "4G", chart.technologyText?.text.toString())
        assertEquals(phone.screen(), "-95 dBm", chart.signalText.text.toString())
        assertEquals(phone.app.getString(R.string.main_activity_good_lower), chart.qualityText.text.toString())

        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setRssi(-60)
        shadowOf(phone.app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
        report(phone, wifi = true)
        phone.advance(10_500)

        val repository = ConnectivityRepository(CocoApp.instance.getDatabase().connectivityDao())
        val rows = runBlocking { repository.getAllMediaByRange(DateRange(started, System.currentTimeMillis() + 60_000)) }
        assertEquals(rows.toString(), setOf(1 to -60, 4 to -95), rows.map { it.connectionType to it.signalMedia }.toSet())
        assertEquals(-95, fragment.dbm4G)
        assertTrue(fragment.signalValue > 0f && fragment.percent4G > 0f)
        assertEquals(phone.screen(), "-95 dBm", fragment.binding.includeDevice.progressBar4G.progressText)
    }
}

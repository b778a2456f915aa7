package com.veldato.mx

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatActivity
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.coverage.CoverageFragment
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.DateRange
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo

/** Issue 9: the coverage tab, the samples and the background network reporter. */
@RunWith(FlavourRunner::class)
class CoverageTest {
    /** Runs the reporter's enqueued work and answers its default-network callback with [transport]. */
    private fun report(phone: Phone, transport: Int) {
        val driver = WorkManagerTestInitHelper.getTestDriver(phone.app)!!
        WorkManager.getInstance(phone.app).getWorkInfosForUniqueWork("NetworkReporterWorker").get()
            .forEach { driver.setAllConstraintsMet(it.id); driver.setPeriodDelayMet(it.id) }
        phone.settleBackground()
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        val cm = phone.app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.toList().forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), caps) }
        phone.settleBackground()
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
        val tm = shadowOf(phone.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        tm.setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE)
        tm.setVoiceNetworkType(TelephonyManager.NETWORK_TYPE_LTE)
        tm.setAllCellInfo(listOf(CellInfoLteBuilder.newBuilder().setRegistered(true)
            .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).build()).build()))
        phone.launch("com.veldato.coco.mvvm.ui.main.MainActivityMVVM")
        phone.click("coverage")
        val work = WorkManager.getInstance(phone.app).getWorkInfosForUniqueWork("NetworkReporterWorker").get()
        assertEquals(1, work.size)

        report(phone, NetworkCapabilities.TRANSPORT_CELLULAR)
        phone.advance(1500)
        val fragment = (phone.activity as AppCompatActivity).supportFragmentManager.fragments
            .filterIsInstance<CoverageFragment>().single()
        val chart = fragment.binding.includeChart
        assertEquals(phone.screen(), "4G", chart.technologyText?.text.toString())
        assertEquals(phone.screen(), "-95 dBm", chart.signalText.text.toString())
        assertEquals(phone.app.getString(R.string.main_activity_good_lower), chart.qualityText.text.toString())

        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setRssi(-60)
        shadowOf(phone.app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
        report(phone, NetworkCapabilities.TRANSPORT_WIFI)
        phone.advance(10_500)

        val repository = ConnectivityRepository(CocoApp.instance.getDatabase().connectivityDao())
        val rows = runBlocking { repository.getAllMediaByRange(DateRange(started, System.currentTimeMillis() + 60_000)) }
        assertEquals(rows.toString(), setOf(1 to -60, 4 to -95), rows.map { it.connectionType to it.signalMedia }.toSet())
        assertEquals(-95, fragment.dbm4G)
        assertTrue(fragment.signalValue > 0f && fragment.percent4G > 0f)
        assertEquals(phone.screen(), "-95 dBm", fragment.binding.includeDevice.progressBar4G.progressText)
    }
}

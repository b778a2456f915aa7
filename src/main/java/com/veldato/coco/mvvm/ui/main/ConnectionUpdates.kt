package com.veldato.coco.mvvm.ui.main

import android.content.Context
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.wifi.WifiNetworkEntity
import com.veldato.coco.mvvm.ui.screens.coverage.NetworkReporterWorker
import java.util.concurrent.TimeUnit

/*
 * The two CocoApp members MainActivityMVVM calls when the phone switches between Wi-Fi and mobile
 * data (pref "com.veldato.coco.CONNECTED_BY_WIFI"). Written as extensions beside their only
 * caller; a member of the same name in CocoApp would take precedence.
 */

/**
 * Counts one more connection to the Wi-Fi network the phone is on (table wifi_networks, keyed by
 * BSSID and SSID). Runs on a background thread: it reads and writes the database.
 */
fun CocoApp.updateNetworkUsage() {
    val wifiInfo = (getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
    val mac = wifiInfo.bssid
    if (wifiInfo.supplicantState != SupplicantState.COMPLETED || mac == null) return
    val ssid = wifiInfo.ssid.replace("\"", "")
    val dao = localDB.wifiNetworkDao()
    val known = dao.getWifiNetworks(mac, ssid).firstOrNull()
    if (known == null) {
        dao.insert(WifiNetworkEntity(mac, ssid, 1))
    } else {
        dao.update(known.copy(connections = known.connections + 1))
    }
}

/**
 * The coverage monitor: the periodic NetworkReporterWorker that samples the connection.
 */
val CocoApp.connectionMonitor: ConnectionMonitor
    get() = ConnectionMonitor(this)

class ConnectionMonitor(val context: Context) {

    /**
     * Enqueues the reporter again (REPLACE), so a sample of the new connection is taken now and
     * the 15-minute cycle restarts from it.
     */
    fun refresh() {
        val request =
            PeriodicWorkRequestBuilder<NetworkReporterWorker>(900000L, TimeUnit.MILLISECONDS).build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "NetworkReporterWorker", ExistingPeriodicWorkPolicy.REPLACE, request
        )
    }
}

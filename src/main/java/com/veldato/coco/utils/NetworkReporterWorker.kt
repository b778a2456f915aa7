/*
 * Records the device's current connection type and signal into the NetworkReport entries from a
 * WorkManager job. On API 29 and later it registers a default-network callback that keeps
 * reporting on every capability change or loss. Only one such callback stays registered across
 * runs, because the previous one is held statically and unregistered first. Below API 29 it
 * reports once from the active network. Wi-Fi and cellular readings go to separate report entries,
 * and the mobile signal is read only while location is enabled.
 */
package com.veldato.coco.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import helpers.SignalHelper

class NetworkReporterWorker(val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager

        // The S and Q branches install identical callbacks, so from API 29 on the behaviour is the
        // same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            registerReplacingPrevious(cm, object: android.net.ConnectivityManager.NetworkCallback() {

                override fun onCapabilitiesChanged(
                    network: android.net.Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    reportNetwork(networkCapabilities)
                }

                override fun onLost(network: android.net.Network) {
                    super.onLost(network)
                    reportNetwork(null)
                }


            })

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            registerReplacingPrevious(cm, object: android.net.ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(
                    network: android.net.Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    reportNetwork(networkCapabilities)
                }

                override fun onLost(network: android.net.Network) {
                    super.onLost(network)
                    reportNetwork(null)
                }
            })

        }
        else {
            reportNetwork(cm.getNetworkCapabilities(cm.activeNetwork))
        }
        // Success is returned at once; a registered callback keeps reporting after the worker
        // finishes, because it stays registered with ConnectivityManager and is referenced from
        // the companion.
        return Result.success()
    }

    fun reportNetwork(capabilities: NetworkCapabilities?) {
        val telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // A lost network arrives here as null, and nothing is recorded.
        if (capabilities == null) {
            // not connected

        } else {
            if (capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI)) {
                // wifi
                NetworkReport.WIFI.connectionType = ConnectionType.WIFI.type

                val wifiMgr = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiMgr.connectionInfo

                // RSSI is in dBm and is stored as text.
                val signalStrengthDbm = wifiInfo.rssi
                NetworkReport.WIFI.signal = signalStrengthDbm.toString()

                NetworkReport.WIFI.addData()
                // Without phone-state permission the Wi-Fi path ends after the Wi-Fi report.
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE)) {
                    return
                }
                // With permission the Wi-Fi path falls through to the mobile signal read and
                // MOBILE.addData below, using the voice network type.
                NetworkReport.MOBILE.networkBy = telephonyManager.voiceNetworkType

            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                // cellular
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE)) {
                    return
                }
                NetworkReport.MOBILE.networkBy = telephonyManager.dataNetworkType

                val typeNetwork = SignalHelper.getNetworkType()
                NetworkReport.MOBILE.connectionType = typeNetwork.type

                // When the helper's type is Wi-Fi or unknown, the mobile report is skipped.
                if (NetworkReport.MOBILE.connectionType == ConnectionType.WIFI.type || NetworkReport.MOBILE.connectionType == ConnectionType.UNKNOWN.type) {
                    return
                }
            } else {
                return
            }

            // If location is off, the previous MOBILE.signal value is kept; a failure while
            // reading aborts before any mobile report.
            try {
                if (isLocationEnabled()){
                    NetworkReport.MOBILE.signal = SignalHelper.getSignal(appContext)
                }

            }catch (e: Exception){
                return
            }
            try {
                // A failure while adding data is ignored, so the worker still returns success.
                NetworkReport.MOBILE.addData()
            }catch (e: Exception) {
            }
        }
    }

    companion object {
        /**
         * Shared by every worker instance in the process, so a later run can find and unregister
         * the callback of an earlier one.
         */
        private var activeCallback: android.net.ConnectivityManager.NetworkCallback? = null
    }

    private fun registerReplacingPrevious(cm: android.net.ConnectivityManager, callback: android.net.ConnectivityManager.NetworkCallback) {
        // Locking on the class object keeps concurrent runs from both unregistering the same
        // callback or leaving two registered.
        synchronized(NetworkReporterWorker::class.java) {
            activeCallback?.let { cm.unregisterNetworkCallback(it) }
            cm.registerDefaultNetworkCallback(callback)
            activeCallback = callback
        }
    }

    private fun isLocationEnabled(): Boolean {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // This is new method provided in API 28
            val lm = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            lm.isLocationEnabled
        } else {
            // If the setting is missing, it counts as off.
            val mode = Settings.Secure.getInt(appContext.contentResolver, Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF)
            mode != Settings.Secure.LOCATION_MODE_OFF
        }
    }
}

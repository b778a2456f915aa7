/*
 * Takes a sample of the device's current connection and writes it into the shared
 * NetworkStatus.WIFI and NetworkStatus.MOBILE objects. doWork chooses the path by API level: below
 * Q it reads the active network's capabilities and reports them at once, while on Q and later it
 * registers a default network callback that is handed this worker. reportConnection branches on
 * the transport. Each branch sets fields on a NetworkStatus object and then calls its addData, so
 * those fields must be filled before addData runs.
 */
package com.veldato.coco.mvvm.ui.screens.coverage

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.permission.NetworkType
import app.coverage.NetworkStatus
import coverage.ReporterNetworkCallback
import settings.SettingsStore
import app.di.NetworkSignalHelper

class NetworkReporterWorker(val appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // S and later pass 0 to the callback, Q and R pass 1, and only older versions report
        // synchronously.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            connectivityManager.registerDefaultNetworkCallback(
                ReporterNetworkCallback(
                    0,
                    this
                )
            )
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // With no active network the capabilities come back null, and reportConnection then
            // records nothing.
            reportConnection(connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork))
        } else {
            connectivityManager.registerDefaultNetworkCallback(
                ReporterNetworkCallback(
                    1,
                    this
                )
            )
        }
        // Success is returned right after the callback is registered, without waiting for it to be
        // called.
        return Result.success()
    }

    /**
     * Wi-Fi is checked before cellular, so a network that has both transports is reported as
     * Wi-Fi. Null capabilities or any other transport record no sample.
     */
    fun reportConnection(networkCapabilities: NetworkCapabilities?) {
        val telephonyManager =
            appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (networkCapabilities != null) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                NetworkStatus.WIFI.connectionType = NetworkType.WIFI.type
                // The Wi-Fi signal is the connection's RSSI, stored as text, for example "-61".
                NetworkStatus.WIFI.signal =
                    (appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).getConnectionInfo()
                        .getRssi()
                        .toString()
                NetworkStatus.WIFI.addData()
                // The mobile sample needs READ_PHONE_STATE; without it only the Wi-Fi sample is
                // recorded in this branch.
                if (ContextCompat.checkSelfPermission(
                        appContext, Manifest.permission.READ_PHONE_STATE
                    )
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    // On Wi-Fi the mobile network is described by the voice network type, whereas
                    // the cellular branch below uses the data network type.
                    NetworkStatus.MOBILE.setNetworkBy(
                        appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager,
                        telephonyManager.voiceNetworkType
                    )
                    // A failure in the signal lookup or in addData is swallowed and drops only the
                    // mobile sample; the Wi-Fi sample was already added. With the signal setting off,
                    // signal keeps whatever value it held before.
                    try {
                        if (SettingsStore.isEnabled(appContext)) NetworkStatus.MOBILE.signal =
                            NetworkSignalHelper.getCellSignalDbm(appContext)
                        NetworkStatus.MOBILE.addData()
                    } catch (_: Exception) {
                    }
                }
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                if (ContextCompat.checkSelfPermission(
                        appContext, Manifest.permission.READ_PHONE_STATE
                    )
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    NetworkStatus.MOBILE.setNetworkBy(
                        appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager,
                        telephonyManager.dataNetworkType
                    )
                    // This replaces the connection type with the helper's detection, and the guard
                    // below tests that new value.
                    NetworkStatus.MOBILE.connectionType =
                        NetworkSignalHelper.detectConnectionType().type
                    // For example, if detection yields the Wi-Fi or unknown type, no mobile sample
                    // is added even though the transport is cellular. The network and type fields
                    // set above still remain on the shared object.
                    if (NetworkStatus.MOBILE.connectionType != NetworkType.WIFI.type && NetworkStatus.MOBILE.connectionType != NetworkType.UNKNOWN.type) {
                        try {
                            if (SettingsStore.isEnabled(appContext)) NetworkStatus.MOBILE.signal =
                                NetworkSignalHelper.getCellSignalDbm(appContext)
                            NetworkStatus.MOBILE.addData()
                        } catch (_: Exception) {
                        }
                    }
                }
            }
        }
    }
}

/*
 * Handles system broadcasts in one of two ways, picked by the constructor mode. Mode 0 reacts to
 * connectivity changes by recording in DataPlanPrefs whether the active network uses Wi-Fi. Any
 * other mode records screen on or off in UsageTargetPrefs and then restarts the usage service.
 * Broadcasts with other actions are ignored.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.permission.ConnectionKind
import app.prefs.DataPlanPrefs
import app.prefs.UsageTargetPrefs
import com.veldato.coco.CocoApp

class SystemEventReceiver(val mode: Int) : BroadcastReceiver() {

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        // A receiver handles only the actions of its own mode; a screen intent sent to mode 0 does
        // nothing.
        when (mode) {
            0 -> {
                when (intent.action) {
                    ConnectivityManager.CONNECTIVITY_ACTION -> {
                        val manager = CocoApp.instance.getSystemService("connectivity") as ConnectivityManager
                        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                        // No active network, or one without Wi-Fi transport, counts as mobile; for
                        // example, null capabilities gives MOBILE.
                        val kind = if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            ConnectionKind.WIFI
                        } else {
                            ConnectionKind.MOBILE
                        }
                        DataPlanPrefs.connectedByWifi = kind == ConnectionKind.WIFI
                    }
                }
            }

            else -> {
                when (intent.action) {
                    Intent.ACTION_SCREEN_OFF -> {
                        UsageTargetPrefs.screenOn = false
                        // Screen state is stored before the service is rescheduled.
                        CocoApp.instance.startUsageService()
                    }

                    Intent.ACTION_SCREEN_ON -> {
                        UsageTargetPrefs.screenOn = true
                        CocoApp.instance.startUsageService()
                    }
                }
            }
        }
    }
}

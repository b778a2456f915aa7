/*
 * Collects device and connection details once, when the view model is constructed: SIM operator, a
 * display model name, OS version, and the current Wi-Fi SSID and IPv4 address. The init block also
 * maps the data network type to a label and posts it to networkTypeLiveData. For some network
 * types on API 31+, init registers a SimStateCallback and keeps it in simStateCallback. onCleared
 * unregisters that callback, so each registration has one matching removal.
 */
package app.telephony

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.di.RemoteConfigLoader
import java.util.Locale

class NetworkInfoViewModel : ViewModel() {

    val networkTypeLiveData = MutableLiveData<String>()

    var ssid: String? = null
    var ipAddress: String? = null

    val telephonyManager = RemoteConfigLoader.getInstance()
        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    val simOperatorName: String = telephonyManager.simOperatorName
    val simOperator: String = telephonyManager.simOperator

    /**
     * The manufacturer is prepended on its own line only when the model does not already start
     * with it; this check is case-sensitive. For example, "samsung" and "SM-G991B" give
     * "Samsung\nSM-G991B".
     */
    val deviceModel: String = run {
        var manufacturer = Build.MANUFACTURER
        var model = Build.MODEL
        if (!model.startsWith(manufacturer)) {
            if (!TextUtils.isEmpty(manufacturer)) {
                val chars = manufacturer.toCharArray()
                val sb = StringBuilder()
                // Uppercases the first letter of each whitespace-separated word. Non-letters
                // before that letter are kept as they are, and the flag stays set until a letter
                // appears.
                var capitalizeNext = true
                for (ch in chars) {
                    if (capitalizeNext && Character.isLetter(ch)) {
                        sb.append(Character.toUpperCase(ch))
                        capitalizeNext = false
                    } else {
                        if (Character.isWhitespace(ch)) capitalizeNext = true
                        sb.append(ch)
                    }
                }
                manufacturer = sb.toString()
            }
            model = "$manufacturer\n$model"
        }
        model
    }

    val osVersion: String = "Android ${Build.VERSION.RELEASE}\n(API${Build.VERSION.SDK_INT})"

    private var simStateCallback: TelephonyCallback? = null

    init {
        val manager = RemoteConfigLoader.getInstance()
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = manager.connectionInfo
        // ssid and ipAddress are set only when the supplicant state is COMPLETED; otherwise both
        // stay null.
        if (wifiInfo.supplicantState == SupplicantState.COMPLETED) {
            ssid = wifiInfo.ssid.replace("\"", "")
            val dhcp = manager.dhcpInfo
            val ip = dhcp.ipAddress
            ipAddress = String.format(
                Locale.getDefault(), "%d.%d.%d.%d",
                ip and 0xff,
                (ip shr 8) and 0xff,
                (ip shr 16) and 0xff,
                (ip shr 24) and 0xff
            )
        }

        // Without READ_PHONE_STATE the label is "-", and no callback is registered.
        val networkType: String = if (ContextCompat.checkSelfPermission(
                RemoteConfigLoader.getInstance(), Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val tm = RemoteConfigLoader.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            when (tm.dataNetworkType) {
                // Codes 18 and 13 report "4G" at once and also register SimStateCallback on API
                // 31+. Any code not listed (0, no mobile data network) shows "Wi-Fi".
                18 -> {
                    if (Build.VERSION.SDK_INT >= 31) {
                        telephonyManager.registerTelephonyCallback(
                            RemoteConfigLoader.getInstance().mainExecutor,
                            SimStateCallback(this).also { simStateCallback = it }
                        )
                    }
                    "4G"
                }
                // The codes are grouped into 2G, 3G, 4G and 5G labels. Code 19 gives "4G" without
                // registering a callback.
                20 -> "5G"
                1, 2, 4, 7, 11, 16 -> "2G"
                3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> "3G"
                19 -> "4G"
                13 -> {
                    if (Build.VERSION.SDK_INT >= 31) {
                        telephonyManager.registerTelephonyCallback(
                            RemoteConfigLoader.getInstance().mainExecutor,
                            SimStateCallback(this).also { simStateCallback = it }
                        )
                    }
                    "4G"
                }
                else -> "Wi-Fi"
            }
        } else {
            "-"
        }
        networkTypeLiveData.value = networkType
    }

    /**
     * Unregistering is limited to API 31+, the same guard used when the callback was registered.
     * The field is then cleared, so a second call does nothing.
     */
    override fun onCleared() {
        if (Build.VERSION.SDK_INT >= 31) {
            simStateCallback?.let { telephonyManager.unregisterTelephonyCallback(it) }
        }
        simStateCallback = null
        super.onCleared()
    }
}

package app.coverage

import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import app.di.NetworkSignalHelper
import app.permission.NetworkType

/**
 * The current sample of one connection kind, filled by NetworkReporterWorker: the technology label
 * ("WIFI", "2G".."5G") and the signal in dBm as text.
 */
enum class NetworkStatus {
    MOBILE,
    WIFI;

    var connectionType: String? = null
    var signal: String = ""

    /** The one-shot 5G display-info check registered by setNetworkBy, until it has answered. */
    @JvmField
    var telephonyListener: PhoneStateListener? = null
    @JvmField
    var telephonyCallback: TelephonyCallback? = null

    /**
     * Stores the technology of the given radio network type. On LTE it also asks the display info
     * once, which marks the sample as 5G when the LTE carrier is anchoring 5G (NR non-standalone).
     */
    @Suppress("DEPRECATION")
    fun setNetworkBy(telephonyManager: TelephonyManager, networkType: Int) {
        val type = NetworkSignalHelper.networkTypeOf(networkType)
        connectionType = type.type
        if (type != NetworkType.CONNECTION_4G) return
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (telephonyCallback == null) {
                    val callback = DisplayInfoCallback(this, telephonyManager, 0)
                    telephonyCallback = callback
                    telephonyManager.registerTelephonyCallback(Runnable::run, callback)
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (telephonyListener == null) {
                    val listener = DisplayInfoListener(this, telephonyManager)
                    telephonyListener = listener
                    telephonyManager.listen(listener, PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED)
                }
            }
        } catch (e: SecurityException) {
            telephonyCallback = null
            telephonyListener = null
        }
    }

    /**
     * Records the sample into connectivity_table.
     */
    fun addData() {
        ConnectionTimerTask(this).run()
    }
}

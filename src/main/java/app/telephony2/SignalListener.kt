package app.telephony2

import android.telephony.PhoneStateListener
import android.telephony.TelephonyDisplayInfo
import app.di.NetworkSignalHelper
import app.permission.NetworkType

/**
 * Keeps TelephonyState.signal on the technology of the current data connection; LTE that anchors
 * 5G (NR non-standalone) counts as 5G.
 */
@Suppress("DEPRECATION")
class SignalListener : PhoneStateListener() {

    override fun onDataConnectionStateChanged(state: Int, networkType: Int) {
        val type = NetworkSignalHelper.networkTypeOf(networkType)
        if (type != NetworkType.CONNECTION_4G || TelephonyState.signal != NetworkType.CONNECTION_5G) {
            TelephonyState.signal = type
        }
    }

    override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
        val type = NetworkSignalHelper.networkTypeOf(telephonyDisplayInfo.networkType)
        TelephonyState.signal =
            if (type == NetworkType.CONNECTION_4G &&
                (telephonyDisplayInfo.overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA ||
                    telephonyDisplayInfo.overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED)
            ) NetworkType.CONNECTION_5G else type
    }
}

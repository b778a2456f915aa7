package app.telephony

import android.os.Build
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import androidx.annotation.RequiresApi

/**
 * One-shot 5G (NR non-standalone) detector for the device info screen: on the first display info
 * it shows "5G" when the LTE connection is NR-NSA or NR advanced, then unregisters itself.
 */
@RequiresApi(Build.VERSION_CODES.S)
class SimStateCallback(val viewModel: NetworkInfoViewModel) : TelephonyCallback(),
    TelephonyCallback.DisplayInfoListener {

    override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
        val override = telephonyDisplayInfo.overrideNetworkType
        if (override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA ||
            override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED
        ) {
            viewModel.networkTypeLiveData.postValue("5G")
        }
        viewModel.telephonyManager.unregisterTelephonyCallback(this)
    }
}

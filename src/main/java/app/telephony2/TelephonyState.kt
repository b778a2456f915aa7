package app.telephony2

import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import app.permission.NetworkType
import com.veldato.coco.CocoApp

/**
 * Created on first access, so CocoApp.instance must already exist by then.
 */
object TelephonyState {
    val telephonyManager = CocoApp.instance.getSystemService("phone") as TelephonyManager
    val listener = SignalListener()
    var signal = NetworkType.UNKNOWN
    var callback: TelephonyCallback? = null
    /** Set once NetworkSignalHelper.refreshSignal has registered the listener. */
    var listening = false
    /** The technology the coverage screen draws: the same value as signal. */
    val techType: NetworkType
        get() = signal
}

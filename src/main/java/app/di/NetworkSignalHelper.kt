package app.di

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.permission.GsmSignalRange
import app.permission.LteSignalRange
import app.permission.NetworkType
import app.permission.NrSignalRange
import app.permission.UmtsSignalRange
import app.telephony2.TelephonyState
import com.veldato.coco.CocoApp
import com.veldato.mx.R

/**
 * Reads the serving cell's signal and radio technology, and grades a dBm reading per technology
 * (colour, quality word, 0-100 position in the technology's range).
 */
object NetworkSignalHelper {

    /** Lower bounds of the excellent, good and medium grades, in dBm, per technology. */
    private fun thresholds(type: NetworkType): IntArray = when (type) {
        NetworkType.CONNECTION_2G -> intArrayOf(-70, -85, -100)
        NetworkType.CONNECTION_3G -> intArrayOf(-75, -85, -100)
        NetworkType.CONNECTION_4G -> intArrayOf(-85, -95, -105)
        NetworkType.CONNECTION_5G -> intArrayOf(-80, -90, -100)
        else -> intArrayOf(-55, -67, -80)
    }

    /** 3 excellent, 2 good, 1 medium, 0 low; a reading of 0 is "no value" and grades low. */
    private fun grade(type: NetworkType, dbm: Int): Int {
        if (dbm == 0) return 0
        val limits = thresholds(type)
        return when {
            dbm >= limits[0] -> 3
            dbm >= limits[1] -> 2
            dbm >= limits[2] -> 1
            else -> 0
        }
    }

    @ColorRes
    @JvmStatic
    fun signalColor(type: NetworkType, dbm: Int): Int = when (grade(type, dbm)) {
        3 -> R.color.bar_quality_excellent
        2 -> R.color.bar_quality_good
        1 -> R.color.bar_quality_bad
        else -> R.color.bar_quality_low
    }

    @JvmStatic
    fun signalQuality(type: NetworkType, dbm: Int): String {
        val context = CocoApp.instance
        if (dbm == 0) return context.getString(R.string.main_activity_no_data)
        return context.getString(
            when (grade(type, dbm)) {
                3 -> R.string.main_activity_excellent_lower
                2 -> R.string.main_activity_good_lower
                1 -> R.string.main_activity_bad_lower
                else -> R.string.main_activity_low_lower
            }
        )
    }

    /**
     * Position of the reading between the technology's weakest and strongest bound, 0 to 100.
     */
    @JvmStatic
    fun signalPercent(type: NetworkType, dbm: Int): Float {
        if (dbm == 0) return 0f
        val (min, max) = when (type) {
            NetworkType.CONNECTION_2G -> GsmSignalRange.MIN.type to GsmSignalRange.MAX.type
            NetworkType.CONNECTION_3G -> UmtsSignalRange.MIN.type to UmtsSignalRange.MAX.type
            NetworkType.CONNECTION_4G -> LteSignalRange.MIN.type to LteSignalRange.MAX.type
            NetworkType.CONNECTION_5G -> NrSignalRange.MIN.type to NrSignalRange.MAX.type
            else -> -100 to -30
        }
        return ((dbm - min).toFloat() / (max - min) * 100f).coerceIn(0f, 100f)
    }

    /**
     * Technology of a TelephonyManager.NETWORK_TYPE_* value.
     */
    @JvmStatic
    fun networkTypeOf(radioType: Int): NetworkType = when (radioType) {
        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM ->
            NetworkType.CONNECTION_2G
        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
        TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP,
        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> NetworkType.CONNECTION_3G
        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN, 19 -> NetworkType.CONNECTION_4G
        TelephonyManager.NETWORK_TYPE_NR -> NetworkType.CONNECTION_5G
        else -> NetworkType.UNKNOWN
    }

    private fun canReadPhoneState(context: Context) =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED

    private fun telephonyManager(context: Context) =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    /**
     * Technology of the current data connection; LTE counts as 5G once the display info said so.
     */
    @JvmStatic
    fun detectConnectionType(): NetworkType {
        val context = CocoApp.instance
        if (!canReadPhoneState(context)) return NetworkType.UNKNOWN
        val type = networkTypeOf(telephonyManager(context).dataNetworkType)
        return if (type == NetworkType.CONNECTION_4G && TelephonyState.signal == NetworkType.CONNECTION_5G)
            NetworkType.CONNECTION_5G else type
    }

    /**
     * The serving cell's signal in dBm, as text; "" when the device reports none.
     */
    @JvmStatic
    @Suppress("MissingPermission")
    fun getCellSignalDbm(context: Context): String {
        val manager = telephonyManager(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            manager.signalStrength?.cellSignalStrengths
                ?.map { it.dbm }
                ?.firstOrNull { it != Int.MAX_VALUE && it != 0 }
                ?.let { return it.toString() }
        }
        val cells: List<CellInfo> = try {
            manager.allCellInfo ?: emptyList()
        } catch (e: SecurityException) {
            emptyList()
        }
        val cell = cells.firstOrNull { it.isRegistered } ?: return ""
        val dbm = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cell is CellInfoNr -> cell.cellSignalStrength.dbm
            cell is CellInfoLte -> cell.cellSignalStrength.dbm
            cell is CellInfoWcdma -> cell.cellSignalStrength.dbm
            cell is CellInfoGsm -> cell.cellSignalStrength.dbm
            cell is CellInfoCdma -> cell.cellSignalStrength.dbm
            else -> Int.MAX_VALUE
        }
        return if (dbm == Int.MAX_VALUE) "" else dbm.toString()
    }

    /**
     * Puts the technology of the current data connection into TelephonyState, and registers the
     * state listener the first time so later changes arrive by themselves.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun refreshSignal() {
        val context = CocoApp.instance
        if (!canReadPhoneState(context)) return
        val manager = TelephonyState.telephonyManager
        if (!TelephonyState.listening) {
            try {
                var events = PhoneStateListener.LISTEN_DATA_CONNECTION_STATE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) events = events or PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED
                manager.listen(TelephonyState.listener, events)
                TelephonyState.listening = true
            } catch (e: SecurityException) {
                return
            }
        }
        val type = networkTypeOf(manager.dataNetworkType)
        if (type != NetworkType.CONNECTION_4G || TelephonyState.signal != NetworkType.CONNECTION_5G) {
            TelephonyState.signal = type
        }
    }
}

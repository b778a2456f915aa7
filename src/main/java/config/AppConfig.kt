package config

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.telephony.TelephonyManager
import app.prefs.DataPlanPrefs
import com.google.android.play.core.review.ReviewManagerFactory
import com.veldato.coco.CocoApp
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * App-wide settings (push token, environment, country) and the formatting helpers the screens,
 * widgets and notifications share.
 */
object AppConfig {

    /** Where the app reports to the CRM. */
    enum class Environment { PRODUCTION, DEVELOPMENT }

    // Key under which the push token is kept in "CocoSharedData".
    const val TOKEN_KEY = "com.veldato.coco.PUSH_TOKEN"

    private const val GIB = 1024L * 1024L * 1024L
    private const val MIB = 1024L * 1024L

    /** The push token received from Firebase Messaging, or null before the first one. */
    @JvmStatic
    fun getToken(): String? = DataPlanPrefs.prefs.getString(TOKEN_KEY, null)

    @JvmStatic
    fun setToken(token: String) = DataPlanPrefs.prefs.edit().putString(TOKEN_KEY, token).apply()

    /** DEVELOPMENT for a debuggable build, PRODUCTION otherwise. */
    @JvmStatic
    fun getEnvironment(): Environment =
        if (CocoApp.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
            Environment.DEVELOPMENT else Environment.PRODUCTION

    /** The mobile country code (MCC, e.g. "334") of the network or SIM; empty when unknown. */
    @JvmStatic
    fun getCountryCode(): String {
        val telephony = CocoApp.instance.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            ?: return ""
        val operator = telephony.networkOperator?.takeIf { it.length >= 3 }
            ?: telephony.simOperator?.takeIf { it.length >= 3 }
            ?: return ""
        return operator.substring(0, 3)
    }

    /** Asks for an in-app review (Play review flow); nothing shows when the request fails. */
    @JvmStatic
    fun showSurveyIfNeeded(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful && !activity.isFinishing) {
                manager.launchReviewFlow(activity, task.result)
            }
        }
    }

    private fun number(value: Double, minFractionDigits: Int, maxFractionDigits: Int, maxIntegerDigits: Int = 12): String =
        NumberFormat.getNumberInstance().apply {
            minimumFractionDigits = minFractionDigits
            maximumFractionDigits = maxOf(minFractionDigits, maxFractionDigits)
            maximumIntegerDigits = maxIntegerDigits
        }.format(value)

    private fun unitOf(bytes: Long, base: Long): Pair<Double, String> {
        val abs = Math.abs(bytes)
        return when {
            abs >= base * base * base -> bytes.toDouble() / (base * base * base) to "GB"
            abs >= base * base -> bytes.toDouble() / (base * base) to "MB"
            abs >= base -> bytes.toDouble() / base to "KB"
            else -> bytes.toDouble() to "B"
        }
    }

    /** Plain text, e.g. "12,5 MB". */
    @JvmStatic
    fun formatBytes(bytes: Long): String {
        val (value, unit) = unitOf(bytes, 1024L)
        return number(value, 0, 2) + " " + unit
    }

    /**
     * HTML with the unit in small type, e.g. "1,5<small> GB</small>". Without decimals the value
     * is rounded to whole units.
     */
    @JvmStatic
    @JvmOverloads
    fun formatBytes(
        bytes: Long,
        withDecimals: Boolean,
        minFractionDigits: Int = 0,
        maxIntegerDigits: Int = 12,
    ): String {
        val (value, unit) = unitOf(bytes, 1024L)
        return number(value, minFractionDigits, if (withDecimals) 2 else 0, maxIntegerDigits) +
            "<small> " + unit + "</small>"
    }

    /** A limit as a number of gigabytes without unit, for the plan's input field. */
    @JvmStatic
    fun formatGigabytes(bytes: Long, withDecimals: Boolean): String =
        number(bytes.toDouble() / GIB, 0, if (withDecimals) 2 else 0).replace("\u00a0", "")

    /** HTML like formatBytes; useSIPrefixes counts in powers of 1000 instead of 1024. */
    @JvmStatic
    fun formatBytesWithUnit(bytes: Long, useSIPrefixes: Boolean): String {
        val (value, unit) = unitOf(bytes, if (useSIPrefixes) 1000L else 1024L)
        return number(value, 0, 2) + "<small> " + unit + "</small>"
    }

    /** Gigabytes (or megabytes when inGigabytes is false) with two decimals, without unit. */
    @JvmStatic
    fun getSizeUnitString(bytes: Long, inGigabytes: Boolean): String =
        String.format("%.2f", bytes.toFloat() / (if (inGigabytes) GIB else MIB))

    @JvmStatic
    fun formatDate(calendar: Calendar): String =
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.time)

    /** A duration in milliseconds as "2h 05m", or "5m" under an hour. */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        return if (hours > 0) String.format(Locale.getDefault(), "%dh %02dm", hours, minutes)
        else String.format(Locale.getDefault(), "%dm", minutes)
    }

    /** Midnight (local time) of the day the given instant falls on. */
    @JvmStatic
    fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}

// Library copies that the shrinker had merged into app.di.RemoteConfigLoader (a measurement-flag
// reader, a settings-JSON parser, a network-generation query, tab-indicator geometry). No app code
// reaches them; they stay out of the build with the rest of app/measurement.
package app.di

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.View
import anim.Interpolator
import app.clocksync.DisplayInfoCallback
import app.clocksync.DisplayInfoListener
import com.google.android.gms.internal.measurement.aa_2
import com.google.android.gms.internal.measurement.db_2
import com.google.android.gms.internal.measurement.fb_2
import com.google.android.gms.internal.measurement.gb_2
import com.google.android.gms.internal.measurement.hb_2
import com.google.android.gms.internal.measurement.ib_2
import com.google.android.gms.internal.measurement.kb_2
import com.google.android.gms.internal.measurement.la_2
import com.google.android.gms.internal.measurement.n9_2
import com.google.android.gms.internal.measurement.na_2
import com.google.android.gms.internal.measurement.nb_2
import com.google.android.gms.internal.measurement.oa_2
import com.google.android.gms.internal.measurement.ob_2
import com.google.android.gms.internal.measurement.p9_2
import com.google.android.gms.internal.measurement.q9_2
import com.google.android.gms.internal.measurement.qb_2
import com.google.android.gms.internal.measurement.ra_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.ta_2
import com.google.android.gms.internal.measurement.u8_2
import com.google.android.gms.internal.measurement.ua_2
import com.google.android.gms.internal.measurement.ub_2
import com.google.android.gms.internal.measurement.vb_2
import com.google.android.gms.internal.measurement.w8_2
import com.google.android.gms.internal.measurement.wb_2
import com.google.android.gms.internal.measurement.x9_2
import com.google.android.gms.internal.measurement.y9_2
import com.google.android.material.tabs.TabLayout
import com.veldato.coco.CocoApp
import flags.FeatureFlags
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject
import session.SessionConfig
import settings.Settings2
import settings.SettingsCreator
import tabs.MeasuredTabView

/**
 * The default mode 14 is outside 0..10, so readFlag takes its else branch unless another mode is
 * passed.
 */
class RemoteConfigLoader(val mode: Int = 14) :
    ConfigSource, SettingsCreator, Interpolator<Float> {

    // Reads the measurement flag selected by mode.
    override fun readFlag(): Any = when (mode) {
        0 -> {
            (vb_2.o.get() as ub_2) as wb_2
            wb_2.a.a() as Boolean
        }
        1 -> {
            (u8_2.o.get() as t8_2) as w8_2
            (w8_2.a.a() as Long).toInt()
        }
        2 -> {
            (n9_2.o.get() as q9_2) as p9_2
            p9_2.b.a() as Boolean
        }
        3 -> {
            (ib_2.o.get() as hb_2) as kb_2
            kb_2.a.a() as Boolean
        }
        4 -> {
            (ob_2.o.get() as nb_2) as qb_2
            qb_2.b.a() as Boolean
        }
        // Modes 4 and 5 share one source object and differ only in the field read. Modes 8 and 9
        // work the same way.
        5 -> {
            (ob_2.o.get() as nb_2) as qb_2
            qb_2.d.a() as Boolean
        }
        6 -> {
            (y9_2.o.get() as x9_2) as aa_2
            aa_2.a.a() as Boolean
        }
        7 -> {
            (la_2.o.get() as oa_2) as na_2
            na_2.a.a() as Boolean
        }
        8 -> {
            (ra_2.o.get() as ua_2) as ta_2
            ta_2.a.a() as Boolean
        }
        9 -> {
            (ra_2.o.get() as ua_2) as ta_2
            ta_2.b.a() as Boolean
        }
        10 -> {
            (db_2.o.get() as gb_2) as fb_2
            fb_2.d.a() as Boolean
        }
        else -> {
            (db_2.o.get() as gb_2) as fb_2
            fb_2.h.a() as Boolean
        }
    }

    @Throws(JSONException::class)
    override fun parseSettings(parsers: RemoteConfigLoader, settingsJsonObject: JSONObject): Settings2 {
        val settingsVersion: Int = settingsJsonObject.optInt("settings_version", 0)
        // The default is 3600 seconds.
        val cacheDuration: Int = settingsJsonObject.optInt("cache_duration", 60 * 60)
        val onDemandUploadRatePerMinute: Double = settingsJsonObject.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase: Double = settingsJsonObject.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds: Int = settingsJsonObject.optInt("on_demand_backoff_step_duration_seconds", 60)

        val sessionConfig: SessionConfig = parseSessionConfig(
            if (settingsJsonObject.has("session")) settingsJsonObject.getJSONObject("session") else JSONObject()
        )

        // "features" is required, and getJSONObject throws JSONException when it is missing.
        // "session" is optional and falls back to an empty object.
        val featuresObject = settingsJsonObject.getJSONObject("features")
        val collectReports: Boolean = featuresObject.optBoolean("collect_reports", true)
        val collectAnrs: Boolean = featuresObject.optBoolean("collect_anrs", false)
        val collectBuildIds: Boolean = featuresObject.optBoolean("collect_build_ids", false)

        val featureFlags: FeatureFlags = FeatureFlags(collectReports, collectAnrs, collectBuildIds)
        // A present "expires_at" wins; optLong yields 0 if it is not numeric. Otherwise, with the
        // default cache_duration, expiry is now + 3,600,000 ms. The 1000L keeps the product in
        // Long.
        val expiresAt: Long = if (settingsJsonObject.has("expires_at")) {
            settingsJsonObject.optLong("expires_at")
        } else {
            System.currentTimeMillis() + cacheDuration * 1000L
        }

        return Settings2(
            expiresAt,
            sessionConfig,
            featureFlags,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    companion object {

        /**
         * Codes outside the table map to "1G". Only code 13 may wait for a callback: API 31+
         * registers a callback and API 30 a listener, each handed the continuation. Older APIs and
         * all other codes resume at once.
         */
        suspend fun queryNetworkGeneration(context: Context, i: Int): String =
            suspendCancellableCoroutine { cont ->
                val str = when (i) {
                    1, 2, 4, 7, 11, 16 -> "2G"
                    3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> "3G"
                    13, 18, 19 -> "4G"
                    20 -> "5G"
                    else -> "1G"
                }
                if (i == 13) {
                    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    when {
                        Build.VERSION.SDK_INT >= 31 -> {
                            tm.registerTelephonyCallback(
                                context.mainExecutor,
                                DisplayInfoCallback(cont, str, tm)
                            )
                        }
                        Build.VERSION.SDK_INT == 30 -> {
                            val listener = DisplayInfoListener(cont, str, tm, context.mainExecutor)
                            tm.listen(listener, PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED)
                        }
                        else -> if (cont.isActive) cont.resume(str)
                    }
                } else {
                    // The isActive check skips resuming a continuation that was already cancelled.
                    if (cont.isActive) cont.resume(str)
                }
            }

        /**
         * A missing key gives 8.
         */
        fun parseSessionConfig(json: JSONObject): SessionConfig =
            SessionConfig(
                json.optInt("max_custom_exception_events", 8)
            )

        // Bounds of the tab's content, widened to at least 24dp, unless the indicator spans the full tab.
        fun getBoundedRect(view: TabLayout, child: View?): RectF {
            // A null child yields an all-zero rect.
            if (child == null) return RectF()
            if (view.R || child !is MeasuredTabView) {
                return RectF(
                    child!!.left.toFloat(),
                    child.top.toFloat(),
                    child.right.toFloat(),
                    child.bottom.toFloat()
                )
            }
            var contentWidth = child.getContentWidth()
            val contentHeight = child.getContentHeight()
            // Only the width is raised to this minimum, while the height is used unchanged.
            val minTabWidthPx = q.a_2.s(child.getContext(), 24).toInt()
            if (contentWidth < minTabWidthPx) {
                contentWidth = minTabWidthPx
            }
            // Integer division rounds the centre down. For example, left 0 and right 101 give 50.
            // An odd contentWidth loses a pixel: 25 gives halfWidth 12 and a width of 24.
            val centerX = (child.left + child.getRight()) / 2
            val centerY = (child.top + child.getBottom()) / 2
            val halfWidth = contentWidth / 2
            val top = centerY - contentHeight / 2
            val bottom = contentHeight / 2 + centerY
            return RectF(
                (centerX - halfWidth).toFloat(),
                top.toFloat(),
                (centerX + halfWidth).toFloat(),
                bottom.toFloat()
            )
        }
    }

    /**
     * Only the left and right edges move. Top and bottom are copied from the drawable's current
     * bounds. A null tab contributes edges at 0.
     */
    fun updateIndicatorBounds(
        layout: TabLayout,
        startTab: View?,
        endTab: View?,
        fraction: Float,
        indicatorDrawable: Drawable
    ) {
        val startRect = getBoundedRect(layout, startTab)
        val endRect = getBoundedRect(layout, endTab)
        indicatorDrawable.setBounds(
            j6.a_2.b(startRect.left.toInt(), fraction, endRect.left.toInt()),
            indicatorDrawable.bounds.top,
            j6.a_2.b(startRect.right.toInt(), fraction, endRect.right.toInt()),
            indicatorDrawable.bounds.bottom
        )
    }

    /**
     * Fraction is not clamped. For example, from 10 to 20 at 0.25 gives 12.5, and values outside
     * 0..1 extrapolate.
     */
    override fun interpolate(fraction: Float, from: Float, to: Float): Float =
        (to - from) * fraction + from
}

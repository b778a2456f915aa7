// Library kinds that the shrinker had merged into androidx.activity.DispatchRunnable (kinds 0-17,
// 23 and the rest). No app code posts them; the app's kinds 18-22 stay in
// androidx/activity/DispatchRunnable.kt. This copy stays out of the build with the rest of app/dispatch.
package androidx.activity

import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.lifecycle.m0_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.amplifyframework.storage.s3.operation.AWSS3StorageGetPresignedUrlOperation
import com.amplifyframework.storage.s3.operation.AWSS3StorageListOperation
import com.amplifyframework.storage.s3.operation.AWSS3StorageRemoveOperation
import com.google.android.material.sidesheet.SideSheetBehavior
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.coco.mvvm.ui.splash.SplashFragmentMVVM
import com.veldato.mx.R
import com.veldato.treconesdk.api.model.ConsumptionBucket
import com.veldato.treconesdk.api.util.RequestResult
import app.dispatch.p0_2
import app.trigger.g0_2
import i2.b0_2
import java.io.Closeable
import java.util.ArrayDeque
import java.util.Arrays
import m5.t_2
import okhttp3.internal.connection.RealConnectionPool
import okhttp3.internal.ws.RealWebSocket
import s1.v_2
import z8.e0_2
import consumption.ConsumptionFragment
import app.consumption.ConsumptionHistoryFragment
import app.datastore.FactoryLambda
import app.prefs.DataPlanPrefs
import app.prefs.AlertSettings
import app.di.RemoteConfigLoader
import app.service.UsageStatsLoader
import utils.CoroutineUtils
import app.permission.AppPermission
import extensions.CoroutineContexts

/**
 * Runs one of several tasks, chosen by [kind], against [target].
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any,
) : Runnable {

    override fun run() {
        // Each kind fixes the type that target must have, and a mismatch throws
        // ClassCastException. Kind 11, and any value not listed, reaches the else branch and must
        // be a RealWebSocket.
        when (kind) {
            0 -> (target as i_2).invalidateMenu()
            1 -> k_2.d(target as k_2)
            2 -> (target as p_2).b()
            3 -> {
                // Recreates the activity; on API 26/27 the relaunch goes through reflection.
                val activity = target as Activity
                val sdk = Build.VERSION.SDK_INT
                // A finishing activity is left alone and is never recreated.
                if (!activity.isFinishing) {
                    val restarted = if (sdk >= Build.VERSION_CODES.P) {
                        activity.recreate(); true
                    } else {
                        // Only API 26 and 27 use the reflective relaunch. Other levels below P
                        // call recreate() between the two posts.
                        val isApi26Or27 = sdk == 26 || sdk == 27
                        val relaunchMethod = androidx.core.app.j_2.f
                        // The reflective route is skipped if API 26/27 has no f, or if both e and
                        // d are null.
                        if (isApi26Or27 && relaunchMethod == null ||
                            (androidx.core.app.j_2.e == null &&
                                androidx.core.app.j_2.d == null)
                        ) false else runCatching {
                            // The token and thread are read before the callbacks are registered.
                            // Returning false here therefore leaves nothing registered and nothing
                            // posted.
                            val token = androidx.core.app.j_2.c.get(activity) ?: return@runCatching false
                            val activityThread = androidx.core.app.j_2.b.get(activity) ?: return@runCatching false
                            val application = activity.application
                            val callbacks = androidx.core.app.i_2(activity)
                            application.registerActivityLifecycleCallbacks(callbacks)
                            val mainHandler = androidx.core.app.j_2.g
                            mainHandler.post(androidx.appcompat.widget.j_2(callbacks, token, 2))
                            try {
                                if (isApi26Or27) {
                                    relaunchMethod.invoke(
                                        activityThread,
                                        token,
                                        null,
                                        null,
                                        0,
                                        false,
                                        null,
                                        null,
                                        false,
                                        false,
                                    )
                                } else {
                                    activity.recreate()
                                }
                            } finally {
                                // This is posted from finally, so it runs even when the relaunch
                                // throws.
                                mainHandler.post(androidx.appcompat.widget.j_2(application, callbacks, 3))
                            }
                            true
                        }.getOrElse { false }
                    }
                    // Whenever the reflective route is unavailable, returns false or throws, the
                    // activity is still recreated the plain way.
                    if (!restarted) activity.recreate()
                }
            }
            4 -> (target as m0_2).run {
                if (o == 0) {
                    p = true
                    s_2.e(androidx.lifecycle.o_2.ON_PAUSE)
                }
                // ON_STOP is sent only after p has been set, and p is set where ON_PAUSE is sent,
                // so here a stop is never dispatched ahead of a pause. Both checks run on every
                // call.
                if (n == 0 && p) {
                    s_2.e(androidx.lifecycle.o_2.ON_STOP)
                    q = true
                }
            }
            5 -> (target as v_2).run {
                // The locks nest with m outer and i inner. Code that takes both should keep this
                // order.
                synchronized(m) {
                    g = false
                    val tracker = i
                    synchronized(tracker) {
                        Arrays.fill(tracker.b, false)
                        tracker.d = true
                    }
                    (h as Closeable?)?.close()
                }
            }
            6 -> (target as ConstraintTrackingWorker).apply {
                if (u.n is s2.a_2) return@apply
                val delegateName = o.b.a.get(
                    "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME",
                ) as? String
                val logger = h2.q_2.d()
                // A missing class name and an empty one both get the same result as a delegate
                // that cannot be created.
                if (delegateName.isNullOrEmpty()) {
                    logger.b(u2.a_2.a, "No worker to delegate to.")
                    u.i(h2.l_2())
                    return@apply
                }
                v = g0_2.a(n, delegateName, r)
                if (v == null) {
                    logger.a(u2.a_2.a, "No worker to delegate to.")
                    u.i(h2.l_2())
                    return@apply
                }
                val workManager = b0_2.B0(n)
                val workDao = workManager.l.x()
                val workSpec = workDao.q(o.a.toString())
                if (workSpec == null) {
                    u.i(h2.l_2())
                    return@apply
                }
                val constraintsCtrl = m2.c_2(workManager.s_2, this)
                constraintsCtrl.b(com.bumptech.glide.c_2.H(workSpec))
                // If the constraints do not hold for this work id, the result is m_2, which the
                // log describes as a retry. The delegate is not started.
                if (!constraintsCtrl.a(o.a.toString())) {
                    logger.a(
                        u2.a_2.a,
                        "Constraints not met for delegate $delegateName. Requesting retry.",
                    )
                    u.i(h2.m_2())
                    return@apply
                }
                logger.a(u2.a_2.a, "Constraints met for delegate $delegateName")
                try {
                    val startWork = v!!.d()
                    startWork.a(
                        p0_2(this, 10, startWork),
                        o.c,
                    )
                } catch (th: Throwable) {
                    val message = u2.a_2.a
                    val msg = "Delegated worker $delegateName threw exception " +
                        "in startWork."
                    // Log level 3 is Log.DEBUG, so the stack trace is written only when logger.a
                    // is at debug verbosity or lower.
                    if (logger.a <= 3) Log.d(message, msg, th)
                    // t is read under s_2's lock. When t is true, the delegate's failure is
                    // reported as m_2, which the log describes as a retry. Otherwise it is
                    // reported as l_2.
                    synchronized(s_2) {
                        if (t) {
                            logger.a(message, "Constraints were unmet, Retrying.")
                            u.i(h2.m_2())
                        } else {
                            u.i(h2.l_2())
                        }
                    }
                }
            }
            7 -> AWSS3StorageGetPresignedUrlOperation.b(target as AWSS3StorageGetPresignedUrlOperation)
            8 -> AWSS3StorageListOperation.b(target as AWSS3StorageListOperation)
            9 -> AWSS3StorageRemoveOperation.b(target as AWSS3StorageRemoveOperation)
            10 -> (target as c5.k_2).run {
                (d as d5.k_2).o(androidx.core.app.g_2(8, this))
            }
            12 -> (target as m5.k_2).run {
                // c is cleared before either branch runs. If i is missing or g() is false, s(d) is
                // called only when h is 2.
                c = false
                val sheetBehavior = b as SideSheetBehavior<*>
                if (sheetBehavior.i != null && sheetBehavior.i.g()) {
                    b(d)
                } else {
                    val current = b as SideSheetBehavior<*>
                    if (current.h == 2) current.s(d)
                }
            }
            13 -> (target as g7.c_2).t(true)
            14 -> (target as g7.j_2).run {
                // The popup state is read once, so t() and m see the same value.
                val showing = h.isPopupShowing
                t(showing)
                m = showing
            }
            15 -> (target as v8.d_2).a(false)
            16 -> (target as t_2).run {
                // Stores the queued entries as one string, each followed by the separator.
                synchronized(r) {
                    // The queue is serialized and committed under r's lock, so entries cannot
                    // change partway through. With entries "a" and "b" and separator ";", the
                    // stored string is "a;b;". An empty queue stores an empty string. commit()
                    // writes synchronously.
                    val editor = (o as SharedPreferences).edit()
                    val key = p as String
                    val sb = StringBuilder()
                    (r as ArrayDeque<String>).forEach { sb.append(it).append(q as String) }
                    editor.putString(key, sb.toString()).commit()
                }
            }

            17 -> {
                // If the intent action is null, the message contains the text "null".
                val message = "Service took too long to process intent: " +
                    (target as e0_2).a.action + " finishing."
                Log.w("FirebaseMessaging", message)
                target.b.c(null)
            }
            23 -> RealConnectionPool.a(target as RealConnectionPool)
            else -> RealWebSocket.a(target as RealWebSocket)
        }
    }
}

/*
 * Builds, by reflection, a Handler that posts asynchronous messages on a looper, and binds one for
 * the main looper into mainHandlerContext, which stays null if creation throws.
 */
package exception.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Method

// Context bound to the main looper's handler, or null when it cannot be created.
private val mainHandlerContext: AppsAdapter? =
    runCatching { AppsAdapter(Looper.getMainLooper().createMainHandler()) }.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

@Suppress("WcePrivateApi", "DiscouragedPrivateApi", "PrivateApi", "SoonBlockedPrivateApi")
internal fun Looper.createMainHandler(): Handler {
    // From API 28 the static Handler.createAsync(Looper) exists, so it is invoked with a null
    // receiver.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val method: Method = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        method.invoke(null, this) as Handler
    } else {
        // Before that, the hidden constructor's third argument true asks for async messages;
        // without that constructor a plain, synchronous Handler is returned.
        try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (ignored: NoSuchMethodException) {
            return Handler(this)
        }
            .newInstance(this, null, true) as Handler
    }
}

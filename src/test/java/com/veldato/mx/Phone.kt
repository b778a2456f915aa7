package com.veldato.mx

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.Dialog
import android.app.NotificationManager
import android.app.Service
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Drives the app inside Robolectric the way a phone does: the application comes from the manifest,
 * the launcher activity is started, activities that the app starts come to the foreground, and a
 * finished activity gives the foreground back. Used by the start harness and by the job tests.
 */
class Phone {
    val app: Context = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    val activity: Activity? get() = stack.lastOrNull()?.get()
    private var toastsSeen = 0

    /** Starts [name] (a class name, or the launcher when null). */
    fun launch(name: String? = null): Phone {
        val intent = if (name == null) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        } else Intent().setClassName(app, if (name.startsWith(".")) "com.veldato.coco$name" else name)
        if (intent.component == null) {
            val info = app.packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL).first()
            intent.setClassName(app, info.activityInfo.name)
        }
        start(intent)
        return this
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        stack.add(Robolectric.buildActivity(cls, intent).setup())
        settle()
    }

    /** Runs what is due on the main looper, then follows started and finished activities. */
    fun settle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            var changed = false
            if (next != null && next.component != null &&
                next.component!!.packageName == app.packageName
            ) {
                stack.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
                start(next); changed = true
            }
            while (stack.isNotEmpty() && stack.last().get().isFinishing) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.lastOrNull()?.restart()?.resume()
                changed = true
            }
            if (!changed) return
        }
    }

    /**
     * Back from a system screen that the app opened (a settings page): the foreground activity stops and comes back;
     * a screen opened for a result gives it back, cancelled as the back key leaves it, before the activity resumes.
     */
    fun comeBack() {
        val controller = stack.lastOrNull() ?: return settle()
        controller.pause().stop().restart()
        shadowOf(controller.get()).nextStartedActivityForResult?.let {
            shadowOf(controller.get()).receiveResult(it.intent, Activity.RESULT_CANCELED, null)
        }
        controller.resume()
        settle()
    }

    /** Settles, then gives work started on background threads (receivers, widgets) time to end. */
    fun settleBackground() {
        repeat(10) {
            settle()
            Thread.sleep(100)
        }
        settle()
    }

    /** Sliding views (the drawer) move as frames are drawn, and the host draws none by itself: draws them. */
    fun slide() {
        val root = activity!!.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat(40) { root.draw(canvas); advance(25) }
    }

    /** Taps the toolbar's navigation button (the menu icon, or the chevron back) and lets the drawer slide. */
    fun tapToolbarNavigation() {
        val toolbar = walk(activity!!.window.decorView).first { it is Toolbar }
        walk(toolbar).first { it is ImageButton }.performClick()
        slide()
    }

    fun advance(ms: Long) {
        // work on background threads (Dispatchers.IO loads) runs in real time: let it post back
        Thread.sleep(minOf(ms, 300L))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        settle()
    }

    fun roots(): List<View> {
        val out = ArrayList<View>()
        activity?.window?.decorView?.let { out.add(it) }
        dialogs().forEach { d -> d.window?.decorView?.let { out.add(it) } }
        // Overlay windows a service adds (e.g. the blocked-app overlay), and popups (an open spinner's list)
        val wm = app.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager
        (org.robolectric.shadow.api.Shadow.extract<Any>(wm) as? org.robolectric.shadows.ShadowWindowManagerImpl)?.views
            ?.filter { it !in out && (it.parent == null || it.isShown) && it.javaClass.simpleName != "DecorView" }
            ?.forEach { out.add(it) }
        return out
    }

    fun dialogs(): List<Dialog> {
        val out = LinkedHashSet<Dialog>()
        (activity as? AppCompatActivity)?.supportFragmentManager?.let { collectDialogs(it, out) }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { out.add(it) }
        return out.toList()
    }

    private fun collectDialogs(fm: FragmentManager, out: MutableSet<Dialog>) {
        for (f in fm.fragments) {
            if (f is DialogFragment) f.dialog?.takeIf { it.isShowing }?.let { out.add(it) }
            if (f.isAdded) collectDialogs(f.childFragmentManager, out)
        }
    }

    fun idName(v: View): String =
        if (v.id == View.NO_ID) "" else try {
            v.resources.getResourceEntryName(v.id)
        } catch (e: Exception) {
            ""
        }

    /** The shown view of that id name, or of that "text" (a view's text or, for an icon, its content description). */
    fun find(target: String): View? {
        val text = target.removeSurrounding("\"").takeIf { target.startsWith("\"") }
        for (root in roots().reversed()) {
            walk(root).firstOrNull { v ->
                v.isShown && if (text != null) {
                    (v as? TextView)?.text?.toString() == text || v.contentDescription?.toString() == text
                } else idName(v) == target
            }?.let { return it }
        }
        return null
    }

    fun walk(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(walk(v.getChildAt(i)))
    }

    fun click(target: String) {
        val v = find(target) ?: error("no visible view $target")
        // A text inside a clickable row clicks the row, as a finger would; a row of a list picks its item.
        var c: View = v
        while (!c.isClickable && c.parent is View && c.parent !is AbsListView) c = c.parent as View
        val list = c.parent as? AbsListView
        if (!c.isClickable && list != null) {
            val position = list.getPositionForView(c)
            list.performItemClick(c, position, list.getItemIdAtPosition(position))
        } else (if (c.isClickable) c else v).performClick()
        settle()
    }

    /** A long press: on the view, or on the row that holds it, as a finger would. */
    fun hold(target: String) {
        val v = find(target) ?: error("no visible view $target")
        var c: View = v
        while (!c.isLongClickable && c.parent is View) c = c.parent as View
        (if (c.isLongClickable) c else v).performLongClick()
        settle()
    }

    /** Picks item [n] of a list or spinner, sets a number picker to [n], or drags a seek bar's thumb to step [n]. */
    fun select(target: String, n: Int) {
        when (val v = find(target)) {
            is AdapterView<*> -> v.setSelection(n)
            is NumberPicker -> v.value = n
            is SeekBar -> {
                // A finger lifted at the step's place: the bar tells its listener of a change from the user
                val x = v.paddingLeft + (v.width - v.paddingLeft - v.paddingRight) * (n - v.min).toFloat() / (v.max - v.min)
                val t = SystemClock.uptimeMillis()
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.height / 2f, 0))
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, v.height / 2f, 0))
            }
            else -> error("no list, picker or seek bar $target")
        }
        settle()
    }

    fun type(target: String, text: String) {
        (find(target) as? EditText ?: error("no edit text $target")).setText(text)
        settle()
    }

    fun check(target: String) {
        (find(target) as? CompoundButton ?: error("no check box $target")).toggle()
        settle()
    }

    fun back() {
        (activity as? AppCompatActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity?.finish()
        settle()
    }

    private val answered = HashMap<Any, MutableSet<String>>()

    /** The permissions of the foreground activity's request that are still to be answered (none: no request). */
    fun pendingPermissions(): List<String> {
        val act = activity ?: return emptyList()
        val request = shadowOf(act).lastRequestedPermission ?: return emptyList()
        val done = answered[request] ?: emptySet<String>()
        return request.requestedPermissions.filter {
            it !in done && act.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Answers one permission of the activity's pending request, as its system dialog does (coarse and
     * fine location are one dialog); once none is left to answer, the app gets the result, once.
     */
    fun answerPermission(permission: String, grant: Boolean) {
        val act = activity ?: error("no activity")
        if (permission !in pendingPermissions()) error("no pending permission request for $permission")
        val request = shadowOf(act).lastRequestedPermission!!
        val location = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // precise location comes with the approximate one
        val granted = if (permission == location[1]) location else listOf(permission)
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*granted.toTypedArray())
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission)
        answered.getOrPut(request) { HashSet() }.addAll(if (permission in location) location else listOf(permission))
        if (pendingPermissions().isEmpty()) {
            val perms = request.requestedPermissions
            val results = IntArray(perms.size) {
                if (act.checkSelfPermission(perms[it]) == PackageManager.PERMISSION_GRANTED) 0 else -1
            }
            act.onRequestPermissionsResult(request.requestCode, perms, results)
        }
        settle()
    }

    fun destination(): String {
        val fm = (activity as? AppCompatActivity)?.supportFragmentManager ?: return "-"
        val host = fm.fragments.filterIsInstance<NavHostFragment>().firstOrNull() ?: return "-"
        val d = host.navController.currentDestination ?: return "-"
        return try {
            app.resources.getResourceEntryName(d.id)
        } catch (e: Exception) {
            d.label?.toString() ?: d.id.toString()
        }
    }

    /** The foreground activity, the navigation destination, the visible texts, dialogs and notifications. */
    fun screen(): String {
        val sb = StringBuilder()
        sb.append("activity: ").append(activity?.javaClass?.name ?: "-").append('\n')
        sb.append("destination: ").append(destination()).append('\n')
        val roots = roots()
        roots.forEachIndexed { i, root ->
            if (i > 0) sb.append("dialog:\n")
            for (v in walk(root)) if (v is TextView && v.isShown && (v.text.isNotBlank() || v is CompoundButton)) {
                // a switch or check box shows its state
                val state = if (v !is CompoundButton) "" else if (v.isChecked) "[on]" else "[off]"
                sb.append("  ").append(idName(v).ifEmpty { v.javaClass.simpleName }).append(": ")
                    .append(listOf(v.text.toString().replace('\n', ' '), state).filter { it.isNotBlank() }.joinToString(" ")).append('\n')
            }
        }
        pendingPermissions().takeIf { it.isNotEmpty() }?.let { sb.append("permission request: ").append(it.joinToString(", ")).append('\n') }
        roots.flatMap { walk(it).filterIsInstance<WebView>().filter { v -> v.isShown }.toList() }
            .forEach { sb.append("web: ").append(shadowOf(it).lastLoadedUrl).append('\n') }
        // a toast that came up since the screen was last shown
        if (ShadowToast.shownToastCount() > toastsSeen) sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n')
        toastsSeen = ShadowToast.shownToastCount()
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.takeIf { it.itemCount > 0 }
            ?.let { sb.append("clipboard: ").append(it.getItemAt(0).text).append('\n') }
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (n in shadowOf(nm).allNotifications) {
            val extras = n.extras
            sb.append("notification: ").append(n.channelId).append(" | ")
                .append(extras.getCharSequence("android.title")).append(" | ")
                .append(extras.getCharSequence("android.text")).append('\n')
            // A custom layout (RemoteViews) shows its visible texts
            n.contentView?.let { views ->
                for (v in walk(views.apply(app, null))) if (v is TextView && v.visibility == View.VISIBLE && v.text.isNotBlank()) {
                    sb.append("  ").append(idName(v)).append(": ").append(v.text.toString()).append('\n')
                }
            }
        }
        return sb.toString()
    }

    fun shot(name: String): File {
        val root = activity?.window?.decorView ?: error("no activity")
        val w = root.width.takeIf { it > 0 } ?: 1080
        val h = root.height.takeIf { it > 0 } ?: 1920
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val file = File("target/shots/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}

/** Runs the services the app has started (create + start command), as Android would, and returns them. */
fun runStartedServices(app: Context): List<Service> {
    val out = ArrayList<Service>()
    while (true) {
        val intent = shadowOf(app as Application).nextStartedService ?: break
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Service>
        out.add(Robolectric.buildService(cls, intent).create().startCommand(0, 1).get())
    }
    shadowOf(Looper.getMainLooper()).idle()
    return out
}

/** Usage access for [app], as the system's usage-access screen sets it. */
fun usageAccess(app: Context, allow: Boolean) {
    val ops = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    shadowOf(ops).setMode(
        AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName,
        if (allow) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED
    )
}

/**
 * Installs [packageName], labelled [label], with a plain icon and a main activity of [category] (launcher
 * or home); a [system] app comes with the phone.
 */
fun installApp(app: Context, packageName: String, category: String, label: String, system: Boolean = false) {
    val info = ApplicationInfo().apply {
        this.packageName = packageName; nonLocalizedLabel = label
        if (system) flags = ApplicationInfo.FLAG_SYSTEM
    }
    val pm = shadowOf(app.packageManager)
    pm.installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = info })
    pm.setApplicationIcon(packageName, ColorDrawable(0xFF000000.toInt() or (packageName.hashCode() and 0xFFFFFF)))
    pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(category), ResolveInfo().apply {
        activityInfo = ActivityInfo().apply { this.packageName = packageName; name = "$packageName.Main"; applicationInfo = info }
    })
}

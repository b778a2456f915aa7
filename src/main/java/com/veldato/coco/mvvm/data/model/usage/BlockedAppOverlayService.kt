package com.veldato.coco.mvvm.data.model.usage

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R

/**
 * Draws a full-screen overlay over an app that is set to "block" and has passed its usage target
 * for today. Its buttons (BlockedAppOverlayClickListener) close the overlay and leave the app for
 * the home screen, or open this app.
 */
class BlockedAppOverlayService : Service() {
    var overlayView: View? = null
    var blockedPackage: String = ""

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        blockedPackage = intent?.getStringExtra(EXTRA_PACKAGE_NAME) ?: blockedPackage
        if (overlayView == null && Settings.canDrawOverlays(this)) {
            showOverlay()
        }
        return START_NOT_STICKY
    }

    private fun showOverlay() {
        val view = LayoutInflater.from(this).inflate(R.layout.mvvm_blocked_app_overlay, null, false)
        val appName = try {
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(blockedPackage, 0)).toString()
        } catch (e: Exception) {
            blockedPackage
        }
        view.findViewById<TextView>(R.id.blocked_app_message).text =
            getString(R.string.blocked_app_message, appName)
        view.findViewById<View>(R.id.blocked_app_dismiss_button)
            .setOnClickListener(BlockedAppOverlayClickListener(this, 0))
        view.findViewById<View>(R.id.blocked_app_open_button)
            .setOnClickListener(BlockedAppOverlayClickListener(this, 1))
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            type,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        )
        (getSystemService(WINDOW_SERVICE) as WindowManager).addView(view, params)
        overlayView = view
    }

    fun removeOverlay() {
        overlayView?.let { (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(it) }
        overlayView = null
    }

    override fun onDestroy() {
        removeOverlay()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_PACKAGE_NAME = "packageName"

        /**
         * Closes the overlay and sends the user to the home screen, away from the blocked app.
         */
        @JvmStatic
        fun onDismissClick(service: BlockedAppOverlayService, view: View) {
            service.removeOverlay()
            service.startActivity(
                Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_HOME)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            service.stopSelf()
        }

        /**
         * Closes the overlay and opens this app, where the target can be changed.
         */
        @JvmStatic
        fun onAppLinkClick(service: BlockedAppOverlayService, view: View) {
            service.removeOverlay()
            service.startActivity(
                Intent(service, MainActivityMVVM::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            service.stopSelf()
        }
    }
}

/*
 * Hosts the consumption screen. It first decides whether the app may read usage statistics, then
 * either opens a permission dialog or loads a child fragment into the container. The child is the
 * mobile-consumption view when preferences say setup is done, and the configuration view
 * otherwise. Two icons act as tabs that swap the child between mobile and Wi-Fi consumption and
 * recolour the selected icon, and each screen or tab change is reported to analytics. The title
 * resource follows whichever branch was taken.
 */
package com.veldato.coco.views.consumption

import analytics.Analytics
import analytics.TrackingEvent
import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import base.BaseFragment
import com.veldato.coco.CocoApp
import com.veldato.coco.utils.NetworkType
import com.veldato.mx.R
import configure.ConfigureConsumptionFragment
import consumption.NetworkConsumptionFragment
import dialogs.UsagePermissionDialog

class ConsumptionMainFragment : BaseFragment() {

    /**
     * Starts as the consumption title and switches to the configure title while setup is still
     * pending; getTitleRes returns whatever it holds when it is called.
     */
    private var titleRes = R.string.title_consumo

    private lateinit var mobileIcon: ImageView
    private lateinit var wifiIcon: ImageView

    override fun createView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view =
            inflater!!.inflate(R.layout.fragment_consumption_main, container, false)

        val context = requireContext()
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Up to Android 10 the op is read with checkOpNoThrow, and later versions use
        // unsafeCheckOpNoThrow for the same usage-stats op, uid and package.
        val appsOpMode = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        } else{
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.packageName)
        }

        // In default mode the usage stats access is decided by the permission itself
        val hasUsageStatPermission = if (appsOpMode == AppOpsManager.MODE_DEFAULT){
            context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
        } else{
            // Any explicit mode other than MODE_ALLOWED, such as MODE_IGNORED or MODE_ERRORED,
            // denies access.
            appsOpMode == AppOpsManager.MODE_ALLOWED
        }

        if (!hasUsageStatPermission){
            // Without access no child fragment is added and the container stays empty, yet the tab
            // icons below are still wired, so a tap will load a consumption child anyway.
            UsagePermissionDialog().show(childFragmentManager, null)
        } else {
            if (CocoApp.getPreferences().isConfigured()!!) {
                setBaseFragment(R.id.container, NetworkConsumptionFragment(NetworkType.MOBILE))
                trackEvent(TrackingEvent.TRE_MOBILE_CONSUMPTION, "CONSUMPTION_TYPE")
                titleRes = R.string.title_consumo
            } else {
                // The configuration fragment is given this fragment's root view.
                setBaseFragment(R.id.container, ConfigureConsumptionFragment(view))
                titleRes = R.string.fragment_consumo_configure
            }
        }

        mobileIcon = view.findViewById(R.id.txtMobile)
        wifiIcon = view.findViewById(R.id.txtWifi)

        mobileIcon.setOnClickListener { selectTab(it) }
        wifiIcon.setOnClickListener { selectTab(it) }

        // Fires on every view creation, after the configured branch above may already have logged
        // the mobile consumption event.
        trackEvent(TrackingEvent.TRE_TAB_CONSUMPTION, "CONSUMPTION_TAB")

        return view
    }

    private fun selectTab(view: View?) {

        // The tapped view is compared by identity with the mobile icon found in the current root
        // view, so anything else, including null, is treated as the Wi-Fi tab.
        if (view == getView()?.findViewById(R.id.txtMobile)) {

            // The selected icon is tinted text_color_permission and the other circle_shadow_dark,
            // so exactly one of them looks active.
            mobileIcon.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(), R.color.text_color_permission))
            wifiIcon.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(), R.color.circle_shadow_dark))

            // Every tap builds a new child fragment, even when the already selected tab is tapped
            // again.
            replaceFragment(R.id.container, NetworkConsumptionFragment(NetworkType.MOBILE))

            trackEvent(TrackingEvent.TRE_MOBILE_CONSUMPTION, "CONSUMPTION_TYPE")
        } else {

            wifiIcon.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(), R.color.text_color_permission))
            mobileIcon.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(), R.color.circle_shadow_dark))

            replaceFragment(R.id.container, NetworkConsumptionFragment(NetworkType.WIFI))

            trackEvent(TrackingEvent.TRE_WIFI_CONSUMPTION, "CONSUMPTION_TYPE")

        }
    }

    override fun getTitleRes(): Int = titleRes

    override fun hasBackNavigation(): Boolean = false

    /**
     * Records the screen under the fixed name ConsumptionMainFragment with the given screen name,
     * then logs the event's type string.
     */
    private fun trackEvent(key: TrackingEvent, screenName: String) {
        Analytics.trackScreen("ConsumptionMainFragment", screenName)
        Analytics.logEvent(key.type)
    }

    companion object {
        private const val ZERO = 0
    }
}

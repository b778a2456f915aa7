package app.profile

import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.bumptech.glide.c_2
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.coco.mvvm.ui.screens.profile.ProfileSettingsFragmentMVVM
import com.veldato.mx.R
import analytics.AnalyticsTracker
import analytics.EventType
import permissions.CoroutineUtils
import util.CoroutineContexts
import preference.PreferenceListener
import app.permission.AppPermission
import options.AlertOption

/**
 * Handles clicks for one profile settings entry. The option value picks the action, and any value
 * outside 0–5 falls through to the battery optimization request.
 */
class ProfileSettingsClickListener(val fragment: ProfileSettingsFragmentMVVM, val option: Int) : PreferenceListener {

    override fun onPreferenceSelected(argPreference: Preference) {
        when (option) {
            0 -> {
                CoroutineContexts.navigateSafely(c_2.r(fragment), R.id.action_plan)
                (fragment.requireActivity() as MainActivityMVVM).logEvent(AlertOption.TRE_PROFILE_OPTION_PLAN, "USER_PROFILE_SETTINGS", "ProfileSettingsFragmentMVVM")
            }
            1 -> {
                CoroutineContexts.navigateSafely(c_2.r(fragment), R.id.action_excluded_apps)
                (fragment.requireActivity() as MainActivityMVVM).logEvent(AlertOption.TRE_PROFILE_OPTION_EXCLUDED_APPS, "USER_PROFILE_SETTINGS", "ProfileSettingsFragmentMVVM")
            }
            2 -> {
                CoroutineContexts.navigateSafely(c_2.r(fragment), R.id.action_device)
                (fragment.requireActivity() as MainActivityMVVM).logEvent(AlertOption.TRE_PROFILE_OPTION_DEVICE_INFO, "USER_PROFILE_SETTINGS", "ProfileSettingsFragmentMVVM")
            }
            3 -> {
                // Option 3 must be attached to a SwitchPreference, or this cast throws
                // ClassCastException.
                val switchPreference = argPreference as SwitchPreference
                // Permission is requested only when Z is set and notification permission is not
                // yet held. Otherwise the toggle needs no further action here.
                if (switchPreference.Z && !CoroutineUtils.hasPermission(AppPermission.NOTIFICATIONS)) {
                    (fragment.requireActivity() as MainActivityMVVM).requestNotificationPermission(fragment)
                }
            }
            4 -> {
                CoroutineContexts.navigateSafely(c_2.r(fragment), R.id.action_widget)
                (fragment.requireActivity() as MainActivityMVVM).logEvent(AlertOption.TRE_PROFILE_OPTION_WIDGETS, "USER_PROFILE_SETTINGS", "ProfileSettingsFragmentMVVM")
            }
            5 -> {
                // Unlike the other navigation options, the survey logs no analytics event.
                CoroutineContexts.navigateSafely(c_2.r(fragment), R.id.action_survey)
            }
            else -> {
                (fragment.requireActivity() as MainActivityMVVM).requestBatteryOptimizationExemption()
                AnalyticsTracker.logEvent(EventType.CUSTOM_EVENT, "MANAGE_BATTERY_ALERT", mapOf(Pair("screen_class", "ProfileSettingsFragmentMVVM")))
            }
        }
    }
}

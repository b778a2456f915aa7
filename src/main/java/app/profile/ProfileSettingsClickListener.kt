/*
 * Handles clicks on the profile settings screen's preferences, and the option index given at
 * construction chooses the action. Options 0, 1, 2 and 4 navigate from the fragment to another
 * destination and then log an AlertOption event through the main activity. Option 5 navigates with
 * no event, option 3 may request notification permission, and any other index asks for a
 * battery-optimization exemption and logs a custom analytics event. Every path but option 5 casts
 * requireActivity() to MainActivityMVVM, so the fragment must be attached to that activity.
 */
package app.profile

import androidx.preference.Preference
import androidx.preference.SwitchPreference
import androidx.navigation.fragment.NavHostFragment
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.coco.mvvm.ui.screens.profile.ProfileSettingsFragmentMVVM
import com.veldato.mx.R
import analytics.AnalyticsTracker
import analytics.EventType
import app.util.CoroutineUtils
import extensions.navigateFromTo
import app.permission.AppPermission
import analytics.AlertOption

class ProfileSettingsClickListener(val fragment: ProfileSettingsFragmentMVVM, val option: Int) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(argPreference: Preference): Boolean {
        when (option) {
            0 -> {
                NavHostFragment.findNavController(fragment).navigateFromTo(R.id.action_plan)
                (fragment.requireActivity() as MainActivityMVVM).logEvent(AlertOption.TRE_PROFILE_OPTION_PLAN, "USER_PROFILE_SETTINGS", "ProfileSettingsFragmentMVVM")
            }
            1 -> {
                NavHostFragment.findNavController(fragment).navigateFromTo(R.id.action_excluded_apps)
                (fragment.requireActivity() as MainActivityMVVM).logEvent(AlertOption.TRE_PROFILE_OPTION_EXCLUDED_APPS, "USER_PROFILE_SETTINGS", "ProfileSettingsFragmentMVVM")
            }
            2 -> {
                NavHostFragment.findNavController(fragment).navigateFromTo(R.id.action_device)
                (fragment.requireActivity() as MainActivityMVVM).logEvent(AlertOption.TRE_PROFILE_OPTION_DEVICE_INFO, "USER_PROFILE_SETTINGS", "ProfileSettingsFragmentMVVM")
            }
            3 -> {
                // Option 3 must be bound to a SwitchPreference, since the clicked preference is
                // cast to one.
                val switchPreference = argPreference as SwitchPreference
                // Permission is requested only when the switch is on and notification permission is not
                // yet held. Otherwise the toggle needs no further action here.
                if (switchPreference.isChecked && !CoroutineUtils.isGranted(AppPermission.NOTIFICATIONS)) {
                    (fragment.requireActivity() as MainActivityMVVM).requestNotificationPermission(fragment)
                }
            }
            4 -> {
                NavHostFragment.findNavController(fragment).navigateFromTo(R.id.action_widget)
                (fragment.requireActivity() as MainActivityMVVM).logEvent(AlertOption.TRE_PROFILE_OPTION_WIDGETS, "USER_PROFILE_SETTINGS", "ProfileSettingsFragmentMVVM")
            }
            5 -> {
                NavHostFragment.findNavController(fragment).navigateFromTo(R.id.action_survey)
            }
            else -> {
                (fragment.requireActivity() as MainActivityMVVM).requestBatteryOptimizationExemption()
                // Unlike the other options, this event goes straight to AnalyticsTracker with the
                // screen class as its only parameter.
                AnalyticsTracker.logEvent(EventType.CUSTOM_EVENT, "MANAGE_BATTERY_ALERT", mapOf(Pair("screen_class", "ProfileSettingsFragmentMVVM")))
            }
        }
        // Returning true marks every click as handled, whichever option ran.
        return true
    }
}

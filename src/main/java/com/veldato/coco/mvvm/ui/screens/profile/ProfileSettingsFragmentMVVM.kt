/*
 * Builds the profile settings screen from a preference XML resource, sets the battery row's
 * enabled state and tint from the recorded battery setting, and attaches a
 * ProfileSettingsClickListener to each row. While the fragment is started it listens to two
 * SharedPreferences stores. A change to the battery key recomputes the battery row's enabled
 * state. A change to the cycle limit alert key logs the new alert state to the host activity and
 * to analytics. The host activity must be MainActivityMVVM, because the lifecycle callbacks and
 * the alert handling cast requireActivity() to it.
 */
package com.veldato.coco.mvvm.ui.screens.profile

import analytics.AnalyticsTracker
import analytics.EventType
import analytics.ParamKey
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import app.permission.AlertKey as PreferenceKey
import app.prefs.AlertSettings
import app.prefs.DataPlanPrefs
import com.veldato.coco.CocoApp
import app.profile.ProfileSettingsClickListener
import analytics.AlertOption

class ProfileSettingsFragmentMVVM : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Assigned in onCreatePreferences, which runs before onStart registers the listeners that read
     * it.
     */
    private lateinit var batteryPreference: Preference
    /**
     * Assigned alongside batteryPreference but not read anywhere else in this class.
     */
    lateinit var persistentNotificationPreference: Preference

    override fun onCreatePreferences(b: Bundle?, s: String?) {
        setPreferencesFromResource(R.xml.mvvm_preferences_profile, s)

        // The `!!` requires the XML to contain the battery and persistent notification rows, or
        // this throws; the other rows use `?.`, so a missing one is skipped.
        batteryPreference = findPreference<Preference>(PreferenceKey.BATTERY.keyName)!!
        persistentNotificationPreference =
            findPreference<Preference>(PreferenceKey.PERSISTENT_NOTIFICATION.keyName)!!

        // The row is enabled only while unrestricted battery use is not recorded, so it can be
        // tapped only while it still has something to change.
        if (!DataPlanPrefs.getUnrestrictedBatteryUtilisation()) {
            batteryPreference.isEnabled = true

            // Highlight the battery option while the battery usage is still restricted
            if (batteryPreference.icon != null) {
                batteryPreference.icon!!.setTint(
                    ContextCompat.getColor(requireContext(), R.color.design_default_color_error)
                )
            }
        } else {
            // Once unrestricted use is recorded, the row is disabled and its icon is left
            // untinted.
            batteryPreference.isEnabled = false
        }

        // The device id row shows the id; a long press on it copies it.
        findPreference<Preference>(PreferenceKey.DEVICE_ID.keyName)?.summary = CocoApp.instance.getAppDeviceId()

        // The second argument selects the action run on click
        findPreference<Preference>(PreferenceKey.CONFIGURATOR_PLAN.keyName)?.onPreferenceClickListener =
            ProfileSettingsClickListener(
                this, 0
            )
        // Each row gets its own index, 0 through 6, so two rows never share an action.
        findPreference<Preference>(PreferenceKey.EXCLUDED_APPS.keyName)?.onPreferenceClickListener =
            ProfileSettingsClickListener(
                this, 1
            )
        findPreference<Preference>(PreferenceKey.DEVICE_INFO.keyName)?.onPreferenceClickListener =
            ProfileSettingsClickListener(
                this, 2
            )
        findPreference<Preference>(PreferenceKey.PERSISTENT_NOTIFICATION.keyName)?.onPreferenceClickListener =
            ProfileSettingsClickListener(
                this, 3
            )
        findPreference<Preference>(PreferenceKey.WIDGET.keyName)?.onPreferenceClickListener =
            ProfileSettingsClickListener(
                this, 4
            )
        findPreference<Preference>(PreferenceKey.SURVEY.keyName)?.onPreferenceClickListener =
            ProfileSettingsClickListener(
                this, 5
            )
        // This listener goes on the stored field rather than on a fresh lookup, so it is set
        // whenever onCreatePreferences completes.
        batteryPreference.onPreferenceClickListener =
            ProfileSettingsClickListener(
                this, 6
            )
    }

    /**
     * Events from both registered stores arrive here, and the key alone decides which branch runs;
     * a null store is ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (sharedPreferences != null) {
            // This is a raw key string rather than a PreferenceKey entry. It must equal the key
            // that DataPlanPrefs writes, or the enabled state stays as it was set in
            // onCreatePreferences.
            if (key == "com.veldato.coco.UNRESTRICTED_BATTERY_UTILISATION") {
                // Applies the same rule as onCreatePreferences, but only the enabled state is
                // updated; the icon tint is set only at creation.
                batteryPreference.isEnabled =
                    !DataPlanPrefs.getUnrestrictedBatteryUtilisation()
            } else if (key == PreferenceKey.CYCLE_LIMIT_ALERT.keyName) {
                // The state is read back from AlertSettings, not from the sharedPreferences argument.
                // Both the activity log and analytics record the value after the change.
                val trackingCode: AlertOption = if (AlertSettings.getCycleLimitAlert2()) {
                    AlertOption.TRE_PROFILE_OPTION_ALERT_CYCLE_LIMIT_ON
                } else {
                    AlertOption.TRE_PROFILE_OPTION_ALERT_CYCLE_LIMIT_OFF
                }

                (requireActivity() as MainActivityMVVM).logEvent(
                    trackingCode,
                    "USER_PROFILE_SETTINGS",
                    "ProfileSettingsFragmentMVVM"
                )
                // The alert value is read again here and sent as the string "true" or "false"
                // under the ENABLED parameter.
                AnalyticsTracker.logEvent(
                    EventType.SETTING, "ALERT_DATA_LIMIT_CYCLE", hashMapOf(
                        Pair(
                            ParamKey.ENABLED.getName(),
                            AlertSettings.getCycleLimitAlert2().toString()
                        )
                    )
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop keep the callbacks limited to the
        // started period.
        DataPlanPrefs.registerListener(this)
        AlertSettings.preferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStop() {
        super.onStop()
        DataPlanPrefs.preferences.unregisterOnSharedPreferenceChangeListener(this)
        AlertSettings.preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivityMVVM)
            .setToolbarTitle(R.string.title_your_location)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing true as the force flag lets AppThemePreferences override attributes already set
        // on the context's theme.
        requireContext().theme.applyStyle(R.style.AppThemePreferences, true)
        (requireActivity() as MainActivityMVVM).hideNavigationView()
    }
}

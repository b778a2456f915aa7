/*
 * Runs one of five UI or settings tasks against an untyped target, with the integer kind choosing
 * the task and the type each branch casts target to. Kind 18 closes the main activity's drawer.
 * Kinds 19 and 20 show an info dialog over the consumption or history screen and then set a
 * preference flag. Kind 21 moves the splash screen to the first onboarding destination still
 * pending. Kind 22 turns a successful consumption result into a data limit and resets the alert
 * settings. Lasting effects go only through DataPlanPrefs, AlertSettings, navigation and finishing
 * the activity.
 */
package androidx.activity

import androidx.navigation.fragment.NavHostFragment
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.coco.mvvm.ui.splash.SplashFragmentMVVM
import com.veldato.mx.R
import com.veldato.treconesdk.api.model.ConsumptionBucket
import com.veldato.treconesdk.api.util.RequestResult
import consumption.ConsumptionFragment
import app.consumption.ConsumptionHistoryFragment
import app.datastore.FactoryLambda
import app.prefs.DataPlanPrefs
import app.prefs.AlertSettings
import app.di.RemoteConfigLoader
import app.service.UsageStatsLoader
import app.util.CoroutineUtils
import app.permission.AppPermission
import extensions.navigateFromTo
import text.StringUtils

/**
 * Runs one of several tasks, chosen by [kind], against [target].
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any,
) : Runnable {

    /**
     * Kinds outside 18 to 22 match no branch of the when, so run does nothing for them.
     */
    override fun run() {
        // Each kind fixes the type that target must have, and a mismatch throws
        // ClassCastException. (The library kinds once merged in here had no caller and are gone.)
        when (kind) {
            18 -> (target as MainActivityMVVM).binding.drawerLayout.closeDrawers()
            19 -> {
                val fragment = target as ConsumptionFragment
                // isAdded is tested first, so requireActivity runs only while the fragment is
                // attached. The hosting activity must be a MainActivityMVVM or the cast throws.
                // The current-fragment test compares javaClass for equality, so a subclass of
                // ConsumptionFragment shown as the current fragment does not pass.
                if (fragment.isAdded &&
                    fragment.isVisible &&
                    (fragment.requireActivity() as MainActivityMVVM).currentFragment != null &&
                    (fragment.requireActivity() as MainActivityMVVM).currentFragment!!.javaClass ==
                    ConsumptionFragment::class.java
                ) {
                    MainActivityMVVM.showInfoDialog(
                        fragment.requireActivity() as MainActivityMVVM,
                        R.string.large_title_widget,
                        R.string.configure_plan_description,
                        R.string.configure,
                        R.string.later,
                        R.id.home,
                        FactoryLambda(7, fragment),
                    )
                    // The widget-dialog flag is set to true only after showInfoDialog returns, and
                    // only when every condition above held. The property handle comes from
                    // DataPlanPrefs.properties by fixed index.
                    DataPlanPrefs.widgetDialogShown.setValue(
                        DataPlanPrefs.properties[5],
                        true,
                    )
                }
            }
            20 -> {
                val fragment = target as ConsumptionHistoryFragment
                // This is the same guard as kind 19, but the current fragment must be exactly
                // ConsumptionHistoryFragment.
                if (fragment.isAdded &&
                    fragment.isVisible &&
                    (fragment.requireActivity() as MainActivityMVVM).currentFragment != null &&
                    (fragment.requireActivity() as MainActivityMVVM).currentFragment!!.javaClass ==
                    ConsumptionHistoryFragment::class.java
                ) {
                    // Where kind 19 passes a second button label and R.id.home, this call passes
                    // null and R.id.history.
                    MainActivityMVVM.showInfoDialog(
                        fragment.requireActivity() as MainActivityMVVM,
                        R.string.battery_permission_title,
                        R.string.battery_permission_description,
                        R.string.dialog_accept,
                        null,
                        R.id.history,
                        FactoryLambda(8, fragment),
                    )
                    DataPlanPrefs.batteryDialogShown.setValue(
                        DataPlanPrefs.properties[6],
                        true,
                    )
                }
            }
            21 -> {
                // Sends the splash screen on to the first onboarding step still pending.
                val fragment = target as SplashFragmentMVVM
                // A detached splash fragment gets no work done, because findNavController and
                // requireActivity both need an attached fragment.
                if (fragment.isAdded) {
                    // Both calls run on every attached run, before any packageName test below.
                    RemoteConfigLoader.getInstance().initializer.initialize()
                    UsageStatsLoader.loadUsageEvents()
                    // A package name containing usage takes a short flow. It goes to main when the
                    // data notice is accepted and the traffic permission granted, and to usage
                    // onboarding otherwise.
                    if (StringUtils.contains(RemoteConfigLoader.getInstance().packageName, "usage", false)
                    ) {
                        if (DataPlanPrefs.isDataNoticeAccepted() &&
                            CoroutineUtils.isGranted(
                                AppPermission.TRAFFIC_AND_USAGE,
                            )
                        ) {
                            // Each redirect fires only while splash is still the current
                            // destination, so a run after navigation has already left splash moves
                            // nowhere.
                            if (NavHostFragment.findNavController(fragment)
                                    .currentDestination?.id == R.id.splash
                            ) {
                                NavHostFragment.findNavController(fragment).navigateFromTo(
                                    R.id.action_main,
                                )
                            }
                        } else {
                            if (NavHostFragment.findNavController(fragment)
                                    .currentDestination?.id == R.id.splash
                            ) {
                                NavHostFragment.findNavController(fragment).navigateFromTo(
                                    R.id.action_usage_onboarding,
                                )
                            }
                            // Every redirect except the one to main returns here, so finish below
                            // is reached only on the path toward main.
                            return
                        }
                    } else {
                        // The checks run in a fixed order: required permissions, survey, data
                        // notice, traffic permission, then main. The first unmet step wins and
                        // ends the run. A package name containing the partner name passes over the
                        // permission step.
                        if (!CoroutineUtils.areRequiredGranted() &&
                            !StringUtils.contains(RemoteConfigLoader.getInstance().packageName, "com.example.partnerapp", false)
                        ) {
                            if (NavHostFragment.findNavController(fragment)
                                    .currentDestination?.id == R.id.splash
                            ) {
                                NavHostFragment.findNavController(fragment).navigateFromTo(
                                    R.id.action_permissions,
                                )
                            }
                            return
                        }
                        val surveyAnswered =
                            DataPlanPrefs.surveyAnswered.getValue(
                                DataPlanPrefs.properties[7],
                            ) as Boolean
                        if (!surveyAnswered) {
                            RemoteConfigLoader.getInstance()
                            // The survey step applies only when CocoApp.skipsSurvey is false and
                            // packageName contains none of the three listed names. Otherwise an
                            // unanswered survey is passed over and the data-notice check follows.
                            if (!CocoApp.skipsSurvey() &&
                                !StringUtils.contains(RemoteConfigLoader.getInstance().packageName, "com.example.regionapp", false) &&
                                !StringUtils.contains(RemoteConfigLoader.getInstance().packageName, "com.example.partnerapp", false) &&
                                !StringUtils.contains(RemoteConfigLoader.getInstance().packageName, "app.example.usage", false)
                            ) {
                                if (NavHostFragment.findNavController(fragment)
                                        .currentDestination?.id == R.id.splash
                                ) {
                                    NavHostFragment.findNavController(fragment).navigateFromTo(
                                        R.id.action_survey,
                                    )
                                }
                                return
                            }
                        }
                        if (!DataPlanPrefs.isDataNoticeAccepted()) {
                            if (NavHostFragment.findNavController(fragment)
                                    .currentDestination?.id == R.id.splash
                            ) {
                                NavHostFragment.findNavController(fragment).navigateFromTo(
                                    R.id.action_data_notice,
                                )
                            }
                            return
                        }
                        if (!CoroutineUtils.isGranted(
                                AppPermission.TRAFFIC_AND_USAGE,
                            )
                        ) {
                            if (NavHostFragment.findNavController(fragment)
                                    .currentDestination?.id == R.id.splash
                            ) {
                                NavHostFragment.findNavController(fragment).navigateFromTo(
                                    R.id.action_usage_permission,
                                )
                            }
                            return
                        }
                        if (NavHostFragment.findNavController(fragment)
                                .currentDestination?.id == R.id.splash
                        ) {
                            NavHostFragment.findNavController(fragment).navigateFromTo(
                                R.id.action_main,
                            )
                        }
                    }
                    // The hosting activity is finished after the attempt to navigate to main,
                    // whether or not splash was still current at that moment.
                    fragment.requireActivity().finish()
                }
            }
            // The cast to Success throws ClassCastException for any other RequestResult, so this
            // kind expects a successful result.
            22 -> (target as RequestResult<*>).run {
                val mobileBytes =
                    (this as RequestResult.Success<ConsumptionBucket>)
                        .data.mobileConsumption.totalBytes()
                // The limit is twice the mobile usage, rounded up to whole GiB, and never less
                // than 1 GiB. For example, 734003200 bytes doubles to about 1.37 GiB, which rounds
                // up to 2 and gives 2147483648 bytes. Zero usage gives 0, which is raised to 1
                // GiB, that is 1073741824 bytes. The arithmetic is done in Float, so very large
                // byte counts lose precision before rounding.
                val newLimit = ((
                    Math.ceil(
                        ((mobileBytes.toFloat() * 2 / 1024f / 1024 / 1024).toDouble()),
                    ).toFloat().coerceAtLeast(1.0f)
                    ) * (1024f * 1024 * 1024)).toLong()
                // The limit is both applied through DataPlanPrefs and stored in the dataLimit
                // preference, using the property at index 4.
                DataPlanPrefs.applyDataLimit(newLimit)
                DataPlanPrefs.dataLimit.setValue(
                    DataPlanPrefs.properties[4],
                    newLimit,
                )
                // After the new limit is set, alerts are switched on, a threshold alert is set at
                // 50 percent and the threshold-reached flag is cleared.
                AlertSettings.setAlertsEnabled(true)
                val props = AlertSettings.properties
                AlertSettings.thresholdAlertEnabled.setValue(props[1], true)
                AlertSettings.thresholdPercent.setValue(props[2], 50.0f)
                AlertSettings.thresholdReached.setValue(props[3], false)
            }
        }
    }
}

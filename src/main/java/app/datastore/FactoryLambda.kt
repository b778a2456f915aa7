/*
 * When invoked, runs one UI action picked by kind and returns its result as T. Two of the actions
 * log a screen analytics event and then open the plan configurator or navigate to excluded apps.
 * The third opens the menu through the fragment's activity.
 */
package app.datastore

import analytics.Analytics
import analytics.ComponentType
import analytics.EventType
import analytics.ParamKey
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.coco.mvvm.ui.screens.consumption.plan.ConfiguratorPlanFragmentMVVM
import com.veldato.mx.R
import consumption.ConsumptionFragment
import extensions.navigateFromTo

/**
 * The kind selects one action (7 opens the plan configurator, 8 the side menu, 9 the excluded
 * apps), and owner must have the type that kind casts to, or a ClassCastException is thrown. Unknown kinds return owner itself.
 */
class FactoryLambda<T>(
    private val kind: Int,
    private val owner: Any
) : () -> T {
    override fun invoke(): T {
        when (kind) {
            7 -> {
                val bundleOf = Analytics.params
                val eventName = EventType.SCREEN
                val paramKey = ParamKey.SOURCE
                val screenName = ComponentType.ALERT_DIALOG
                // Event parameters are a fixed screen class plus the source key mapped to the
                // alert dialog component name.
                val keyValuePairs = arrayOf(
                    Pair("screen_class", "ConfiguratorPlanFragmentMVVM"),
                    Pair(paramKey.getName(), screenName.getName())
                )
                // Logging comes before the cast on owner, so the event is recorded even if that
                // cast then throws.
                Analytics.logEvent(eventName, "CONFIGURATOR_PLAN", mapOf(*keyValuePairs))
                val consumptionFragment = owner as ConsumptionFragment
                val defaultIndex = ConsumptionFragment.DEFAULT_INDEX
                consumptionFragment.openConfiguratorPlan()
                // Action kinds return Unit cast unchecked to T, so callers must use T = Unit, or
                // the mismatch fails only where the result is used.
                return Unit as T
            }
            8 -> {
                // requireActivity throws if the fragment is not attached, and the activity must be
                // a MainActivityMVVM.
                val activity = (owner as Fragment).requireActivity()
                (activity as MainActivityMVVM).openMenu()
                return Unit as T
            }
            9 -> {
                val bundleOf3 = Analytics.params
                val eventName3 = EventType.SCREEN
                val paramKey3 = ParamKey.SOURCE
                val planFragment2 = ComponentType.PLAN
                // The event has the same shape as in kind 7, but the source is the plan component.
                val keyValuePairs3 = arrayOf(
                    Pair("screen_class", "ExcludedAppsFragmentMVVM"),
                    Pair(paramKey3.getName(), planFragment2.getName())
                )
                Analytics.logEvent(eventName3, "EXCLUDED_APPS", mapOf(*keyValuePairs3))
                val configuratorPlanFragment2 = owner as ConfiguratorPlanFragmentMVVM
                // Navigation goes through the configurator fragment's own nav controller along the
                // excluded-apps action.
                NavHostFragment.findNavController(configuratorPlanFragment2).navigateFromTo(R.id.action_excluded_apps)
                return Unit as T
            }
            else -> {
                // The fallback hands back owner unchanged through an unchecked cast.
                return owner as T
            }
        }
    }
}

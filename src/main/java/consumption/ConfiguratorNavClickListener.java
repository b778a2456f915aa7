/*
 * Handles clicks that leave the consumption screen by logging an analytics SCREEN event and then
 * navigating, with kind choosing the branch. Kinds 0, 1 and 2 log CONFIGURATOR_PLAN with
 * screen_class ConfiguratorPlanFragmentMVVM and then call navigateToPlan on the fragment. They
 * differ only in the source component: SMALL_ROUND, ALERT_MESSAGE or RECHARGE_BUTTON. Any other
 * kind logs PROFILE_SETTINGS and navigates through the fragment's nav controller with
 * R.id.action_profile. In every branch the event is logged before navigation starts.
 */
package consumption;

import android.view.View;

import analytics.AnalyticsTracker;
import analytics.ComponentType;
import analytics.EventType;
import analytics.ParamKey;

import com.veldato.mx.R;

import androidx.navigation.fragment.NavHostFragment;

import extensions.NavigationExtensions;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConfiguratorNavClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0, 1 or 2, negative ones included, falls
     * to the profile-settings branch.
     */
    public final int kind;
    /**
     * Fragment that owns the clicked view, supplies navigateToPlan and is used to find the nav
     * controller.
     */
    public final ConsumptionFragment megafragment;

    public ConfiguratorNavClickListener(ConsumptionFragment consumptionFragment, int i) {
        this.kind = i;
        this.megafragment = consumptionFragment;
    }

    /**
     * Reads kind and the fragment once, then each case builds its own parameter array, so the
     * branches share no state.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ConsumptionFragment consumptionFragment = this.megafragment;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(consumptionFragment, "this$0");
                EventType eventType = EventType.SCREEN;
                // Two parameters: the target screen class and the SOURCE key naming the tapped
                // component; mapOf merges them into the event's map.
                Pair[] params = new Pair[2];
                params[0] = new Pair("screen_class", "ConfiguratorPlanFragmentMVVM");
                String key = ParamKey.SOURCE.getName();
                String source = ComponentType.SMALL_ROUND.getName();
                params[1] = new Pair(key, source);
                AnalyticsTracker.logEvent(eventType, "CONFIGURATOR_PLAN", MapsKt.mapOf(params));
                consumptionFragment.navigateToPlan();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(consumptionFragment, "this$0");
                EventType eventType = EventType.SCREEN;
                Pair[] params = new Pair[2];
                params[0] = new Pair("screen_class", "ConfiguratorPlanFragmentMVVM");
                String key = ParamKey.SOURCE.getName();
                String source = ComponentType.ALERT_MESSAGE.getName();
                params[1] = new Pair(key, source);
                AnalyticsTracker.logEvent(eventType, "CONFIGURATOR_PLAN", MapsKt.mapOf(params));
                consumptionFragment.navigateToPlan();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(consumptionFragment, "this$0");
                EventType eventType = EventType.SCREEN;
                Pair[] params = new Pair[2];
                params[0] = new Pair("screen_class", "ConfiguratorPlanFragmentMVVM");
                String key = ParamKey.SOURCE.getName();
                // Same steps as kinds 0 and 1; only the source component recorded with the event
                // differs.
                String source = ComponentType.RECHARGE_BUTTON.getName();
                params[1] = new Pair(key, source);
                AnalyticsTracker.logEvent(eventType, "CONFIGURATOR_PLAN", MapsKt.mapOf(params));
                consumptionFragment.navigateToPlan();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(consumptionFragment, "this$0");
                EventType eventType = EventType.SCREEN;
                Pair[] params = new Pair[2];
                // Unlike the other kinds, this logs PROFILE_SETTINGS and passes
                // R.id.action_profile to the navigate helper instead of calling navigateToPlan.
                params[0] = new Pair("screen_class", "ProfileSettingsFragmentMVVM");
                String key = ParamKey.SOURCE.getName();
                String source = ComponentType.SCREEN_ICON_BUTTON.getName();
                params[1] = new Pair(key, source);
                AnalyticsTracker.logEvent(eventType, "PROFILE_SETTINGS", MapsKt.mapOf(params));
                // findNavController resolves the controller from the fragment, and navigateFromTo
                // receives that controller and the action id.
                NavigationExtensions.navigateFromTo(NavHostFragment.findNavController(consumptionFragment), R.id.action_profile);
                return;
            }
        }
    }
}

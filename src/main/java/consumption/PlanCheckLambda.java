/*
 * One-argument callback for the consumption fragment whose behaviour kind selects. Kind 0 receives
 * a list, refreshes the app list, and then reads data-plan preferences to choose between a delayed
 * prompt and opening the plan configurator. Every other kind casts its argument to Long and calls
 * updateDataUsage. Each branch returns Unit.
 */
package consumption;

import android.os.Handler;
import android.os.Looper;

import analytics.AnalyticsTracker;
import analytics.ComponentType;
import analytics.EventType;
import analytics.ParamKey;
import app.prefs.DataPlanPrefs;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class PlanCheckLambda extends Lambda implements Function1 {
    /**
     * 0 selects the list handler; any other value selects the data-usage refresh.
     */
    public final int kind;
    public final ConsumptionFragment megafragment;

    public PlanCheckLambda(ConsumptionFragment consumptionFragment, int i) {
        super(1);
        this.kind = i;
        this.megafragment = consumptionFragment;
    }

    @Override
    public final Object invoke(Object param1) {
        Unit invoke$lambda$0;
        Unit invoke$lambda$1;
        switch (this.kind) {
            case 0:
                invoke$lambda$0 = invoke$lambda$0((List) param1, this.megafragment);
                return invoke$lambda$0;
            case 1: {
                // A non-Long argument throws ClassCastException before updateDataUsage runs.
                Long it = (Long) param1;
                this.megafragment.updateDataUsage();
                invoke$lambda$1 = Unit.INSTANCE;
                return invoke$lambda$1;
            }
            case 2:
                invoke$lambda$1 = invoke$lambda$1(this.megafragment, (Long) param1);
                return invoke$lambda$1;
            default:
                invoke$lambda$1 = invoke$lambda$1(this.megafragment, (Long) param1);
                return invoke$lambda$1;
        }
    }

    private static final Unit invoke$lambda$1(ConsumptionFragment this$0, Long it) {
        Unit unit = Unit.INSTANCE;
        this$0.updateDataUsage();
        return unit;
    }

    /**
     * The app list is refreshed first, whichever preference path follows.
     */
    private static final Unit invoke$lambda$0(List $usageApps, ConsumptionFragment this$0) {
        Unit unit = Unit.INSTANCE;
        ConsumptionFragment consumptionFragment = this$0;
        consumptionFragment.updateAppsList();
        KProperty[] delegatedProperties = DataPlanPrefs.$$delegatedProperties;
        // A configured plan that is still the default and whose configure-plan message has not
        // been shown gets a delayed runnable; a configured non-default plan, or an already shown
        // message, ends here.
        if ((Boolean) DataPlanPrefs.isDataPlanConfigured$delegate.getValue(delegatedProperties[10])) {
            if (Intrinsics.areEqual(((Boolean) DataPlanPrefs.isDefaultPlan$delegate.getValue(delegatedProperties[18])).booleanValue(), Boolean.TRUE)) {
                if (!(Boolean) DataPlanPrefs.showedConfigurePlanMessage$delegate.getValue(delegatedProperties[5])) {
                    // Posting through a Handler on the main looper runs the runnable on the UI
                    // thread 5000 ms later, whatever thread this callback runs on.
                    new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.DispatchRunnable(19, consumptionFragment), 5000L);
                }
            }
        } else {
            // No plan configured: the screen event is logged with source UNCOMPLETE_PLAN, then the
            // plan configurator opens.
            EventType eventType = EventType.SCREEN;
            Pair[] params = new Pair[2];
            params[0] = new Pair("screen_class", "ConfiguratorPlanFragmentMVVM");
            String name2 = ParamKey.SOURCE.getName();
            String name3 = ComponentType.UNCOMPLETE_PLAN.getName();
            params[1] = new Pair(name2, name3);
            AnalyticsTracker.logEvent(eventType, "CONFIGURATOR_PLAN", MapsKt.mapOf(params));
            consumptionFragment.navigateToPlan();
        }
        return unit;
    }
}

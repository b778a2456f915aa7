/*
 * Click handler for the connection-type choice on the consumption chart: kind 0 selects mobile and
 * any other kind selects Wi-Fi. Each click stores the choice in the fragment's view model and
 * hides the selector with showConnectionSelector(false). It then logs two CUSTOM_EVENT analytics
 * events, SELECT_MOBILE and SELECT_WIFI, whose ENABLED values are opposite strings, so together
 * they record one choice. If the view model is not set, UninitializedPropertyAccessException is
 * thrown and nothing else runs.
 */
package consumption;

import android.view.View;

import analytics.AnalyticsTracker;
import analytics.EventType;
import analytics.ParamKey;
import app.ui.binding.NetworkChartBinding;
import app.permission.ConnectionKind;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlanSelectClickListener implements View.OnClickListener {
    /**
     * Chart binding that holds the selector; here it is only null-checked, and screen_class gets
     * its class name, not the instance.
     */
    public final NetworkChartBinding binding;
    /**
     * 0 for the mobile button; any other value for Wi-Fi.
     */
    public final int kind;
    public final ConsumptionFragment megafragment;

    public PlanSelectClickListener(ConsumptionFragment consumptionFragment, NetworkChartBinding networkChartBinding, int i) {
        this.kind = i;
        this.megafragment = consumptionFragment;
        this.binding = networkChartBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        NetworkChartBinding networkChartBinding = this.binding;
        ConsumptionFragment consumptionFragment = this.megafragment;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(consumptionFragment, "this$0");
                Intrinsics.checkNotNullParameter(networkChartBinding, "$this_with");
                ConsumptionViewModel viewModel = consumptionFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The choice is stored before the selector is hidden and before logging, so it
                // stays set even if a later step throws.
                viewModel.setConnectionKind(ConnectionKind.MOBILE);
                consumptionFragment.showConnectionSelector(false);
                EventType eventType = EventType.CUSTOM_EVENT;
                Pair[] mobileParams = new Pair[2];
                // getSimpleName yields "NetworkChartBinding", so screen_class names the binding
                // type rather than a fragment.
                String screenClass = NetworkChartBinding.class.getSimpleName();
                mobileParams[0] = new Pair("screen_class", screenClass);
                ParamKey enabledKey = ParamKey.ENABLED;
                String enabledName = enabledKey.getName();
                mobileParams[1] = new Pair(enabledName, "true");
                AnalyticsTracker.logEvent(eventType, "SELECT_MOBILE", MapsKt.mapOf(mobileParams));
                String screenClass2 = NetworkChartBinding.class.getSimpleName();
                Pair screenPair = new Pair("screen_class", screenClass2);
                String enabledName2 = enabledKey.getName();
                // Mobile chosen: SELECT_MOBILE carries enabled "true" and SELECT_WIFI carries
                // enabled "false".
                AnalyticsTracker.logEvent(eventType, "SELECT_WIFI", MapsKt.mapOf(screenPair, new Pair(enabledName2, "false")));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(consumptionFragment, "this$0");
                Intrinsics.checkNotNullParameter(networkChartBinding, "$this_with");
                ConsumptionViewModel viewModel = consumptionFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.setConnectionKind(ConnectionKind.WIFI);
                consumptionFragment.showConnectionSelector(false);
                EventType eventType = EventType.CUSTOM_EVENT;
                Pair[] mobileParams = new Pair[2];
                String screenClass = NetworkChartBinding.class.getSimpleName();
                mobileParams[0] = new Pair("screen_class", screenClass);
                ParamKey enabledKey = ParamKey.ENABLED;
                String enabledName = enabledKey.getName();
                mobileParams[1] = new Pair(enabledName, "false");
                AnalyticsTracker.logEvent(eventType, "SELECT_MOBILE", MapsKt.mapOf(mobileParams));
                String screenClass2 = NetworkChartBinding.class.getSimpleName();
                Pair screenPair = new Pair("screen_class", screenClass2);
                String enabledName2 = enabledKey.getName();
                // Wi-Fi chosen: the two enabled values are swapped.
                AnalyticsTracker.logEvent(eventType, "SELECT_WIFI", MapsKt.mapOf(screenPair, new Pair(enabledName2, "true")));
                return;
            }
        }
    }
}

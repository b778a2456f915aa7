/*
 * One-shot TelephonyCallback that reads the first display-info event and reports 5G when the
 * override is NR non-standalone or NR advanced. It then unregisters itself and clears the field
 * that held it. Other override types leave the earlier value unchanged, so this callback can only
 * raise a result to 5G. TelephonyCallback exists only from Android 12 (API 31).
 */
package app.coverage;

import android.content.Context;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import app.permission.NetworkType;
import kotlin.jvm.internal.Intrinsics;

/**
 * The kind value picks one of two uses. With 0, target is a NetworkStatus to update; with any
 * other value, target is a Context and a 5G answer goes to the coverage screen's TelephonyState.
 */
public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final int kind;
    /**
     * Cast to NetworkStatus when kind is 0; the other branch never reads it.
     */
    public final Object target;
    public final TelephonyManager telephonyManager;

    public DisplayInfoCallback(Object target, TelephonyManager telephonyManager, int kind) {
        this.kind = kind;
        this.target = target;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        switch (kind) {
            case 0:
                TelephonyCallback telephonyCallback;
                Intrinsics.checkNotNullParameter(telephonyDisplayInfo, "info");
                // An NR non-standalone or NR advanced override counts as 5G
                if (telephonyDisplayInfo.getOverrideNetworkType() == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA || telephonyDisplayInfo.getOverrideNetworkType() == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED) {
                    ((NetworkStatus) target).setConnectionType(NetworkType.CONNECTION_5G.getType());
                }
                // Unregistering after the first event makes this a single reading, and clearing
                // the owner's field drops its reference to a callback that is no longer
                // registered.
                telephonyCallback = (TelephonyCallback) this;
                this.telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                ((NetworkStatus) target).telephonyCallback = null;
                break;
            default:
                Intrinsics.checkNotNullParameter(telephonyDisplayInfo, "telephonyDisplayInfo");
                // Same 5G test as for kind 0, but the result goes to the shared TelephonyState
                // singleton instead of the target.
                if (telephonyDisplayInfo.getOverrideNetworkType() == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA || telephonyDisplayInfo.getOverrideNetworkType() == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED) {
                    app.telephony2.TelephonyState.INSTANCE.setSignal(NetworkType.CONNECTION_5G);
                }
                this.telephonyManager.unregisterTelephonyCallback(this);
                // This branch clears a static field in AlertAlarms, whatever object the target is.
                app.alerts.AlertAlarms.displayInfoCallback = null;
                break;
        }
    }
}

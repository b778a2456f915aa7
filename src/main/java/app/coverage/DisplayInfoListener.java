/*
 * PhoneStateListener counterpart of DisplayInfoCallback with kind 0. On the first display-info
 * event it sets the owner's connection type to 5G for an NR non-standalone or NR advanced
 * override, then stops listening.
 */
package app.coverage;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import app.permission.NetworkType;
import kotlin.jvm.internal.Intrinsics;

public final class DisplayInfoListener extends PhoneStateListener {
    public final NetworkStatus owner;
    public final TelephonyManager telephonyManager;

    public DisplayInfoListener(NetworkStatus networkStatus, TelephonyManager telephonyManager) {
        this.owner = networkStatus;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        Intrinsics.checkNotNullParameter(telephonyDisplayInfo, "info");
        if (telephonyDisplayInfo.getOverrideNetworkType() == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA || telephonyDisplayInfo.getOverrideNetworkType() == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED) {
            this.owner.setConnectionType(NetworkType.CONNECTION_5G.getType());
        }
        // Passing 0 (LISTEN_NONE) cancels all events for this listener, and clearing
        // owner.telephonyListener drops the owner's reference to it.
        this.telephonyManager.listen(this, 0);
        this.owner.telephonyListener = null;
    }
}

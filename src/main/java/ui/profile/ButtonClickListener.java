/*
 * Click listener that opens its owning fragment's incomplete-profile dialog. The kind passed at
 * construction picks a switch branch, and both branches, for 0 and for any other value, make the
 * same call on the fragment.
 */
package ui.profile;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final UsageUserStatsFragment owner;

    public ButtonClickListener(UsageUserStatsFragment usageUserStatsFragment, int i) {
        super();
        this.kind = i;
        this.owner = usageUserStatsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                UsageUserStatsFragment usageUserStatsFragment = owner;
                // checkNotNullParameter throws a NullPointerException if the fragment reference is
                // null, before any dialog call is made.
                Intrinsics.checkNotNullParameter(usageUserStatsFragment, "this$0");
                usageUserStatsFragment.showIncompleteProfileDialog();
                return;
            default:
                UsageUserStatsFragment usageUserStatsFragment2 = owner;
                Intrinsics.checkNotNullParameter(usageUserStatsFragment2, "this$0");
                usageUserStatsFragment2.showIncompleteProfileDialog();
                return;
        }
    }
}

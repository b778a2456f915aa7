/*
 * Touch listener for a view of the profile fragment whose choices come from regionOptions. It acts
 * only when the finger lifts, and then either requests the location or passes the touch on as a
 * click.
 */
package ui.profile;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTouchListener implements View.OnTouchListener {
    public final UserProfileFragment owner;
    public final View view;

    public ViewTouchListener(UserProfileFragment userProfileFragment, View view) {
        super();
        this.owner = userProfileFragment;
        this.view = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        UserProfileFragment this_ = this.owner;

        Intrinsics.checkNotNullParameter(this_, "this$0");
        View view2 = this.view;
        Intrinsics.checkNotNullParameter(view2, "$view");

        // With a single option there is nothing to pick, so ask for the location instead
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (this_.regionOptions.size() == 1) {
                this_.requestLocation();
            } else {
                // performClick runs the view's own click handling.
                view2.performClick();
            }
        }

        // Returning false leaves the event unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }
}

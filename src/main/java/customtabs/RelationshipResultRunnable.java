/*
 * Holds the outcome of a relationship validation so it can be run later, for example on the main
 * thread. When run, it passes relation, origin, the validated flag and the extras unchanged to
 * onRelationshipValidationResult on the callback held by the wrapper.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;

public final class RelationshipResultRunnable implements Runnable {
    public final CustomTabsCallbackWrapper callback;
    public final Bundle extras;
    public final Uri origin;
    public final int relation;
    public final boolean validated;

    public RelationshipResultRunnable(CustomTabsCallbackWrapper callback, int relation, Uri origin, boolean validated, Bundle extras) {
        this.callback = callback;
        this.relation = relation;
        this.origin = origin;
        this.validated = validated;
        this.extras = extras;
    }

    @Override
    public final void run() {
        this.callback.callback.onRelationshipValidationResult(this.relation, this.origin, this.validated, this.extras);
    }
}

/*
 * Wraps one pending callback call as a Runnable so it can be handed off and run later. run picks
 * the target by kind: 0 calls extraCallback on the CustomTabsCallback held by the wrapper, and any
 * other kind calls onPostMessage with the same stored name and extras.
 */
package customtabs;

import android.os.Bundle;

public final class CallbackRunnable implements Runnable {
    public final CustomTabsCallbackWrapper callback;
    public final Bundle extras;
    public final String name;
    public final int kind;

    public CallbackRunnable(CustomTabsCallbackWrapper callback, String name, Bundle extras, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.name = name;
        this.extras = extras;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Bundle bundle = this.extras;
        String str = this.name;
        Object obj = this.callback;
        switch (kind) {
            case 0:
                ((CustomTabsCallbackWrapper) obj).callback.extraCallback(str, bundle);
                return;
            // Every kind except 0 lands here, so values such as 1 or 7 all mean a post message.
            default:
                ((CustomTabsCallbackWrapper) obj).callback.onPostMessage(str, bundle);
                return;
        }
    }
}

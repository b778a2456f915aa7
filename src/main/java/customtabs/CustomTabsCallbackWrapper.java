/*
 * A binder stub that carries the caller's CustomTabsCallback together with a Handler on the main
 * looper, onto which callback runnables can be posted.
 */
package customtabs;

import android.os.Handler;
import android.os.Looper;

import aidl.ICustomTabsCallbackStub;

public final class CustomTabsCallbackWrapper extends ICustomTabsCallbackStub {
    public final CustomTabsCallback callback;
    public final Handler mainHandler;

    public CustomTabsCallbackWrapper(CustomTabsCallback callback) {
        this.callback = callback;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
}

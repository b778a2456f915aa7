/*
 * Serves as a pre-draw listener for two jobs chosen by constructor: refreshing a
 * CoordinatorLayout's children, or delivering a measured view size to waiting image requests. In
 * the second role it holds its ViewSizeResolver weakly. Once both dimensions are usable it
 * notifies the callbacks, detaches the resolver's pre-draw listener and clears the callbacks, so
 * those callbacks are told only once. Both paths return true, letting the draw go ahead.
 */
package app.coordinator;

import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import request.ImageRequest;

import target.SizeCallback;
import target.ViewSizeResolver;

public final class ViewTargetListener implements ViewTreeObserver.OnPreDrawListener {
    // 0: refreshes a coordinator layout, 1: reports the size of a weakly held resolver
    public final int kind;
    public final Object target;

    public ViewTargetListener(CoordinatorLayout coordinatorLayout) {
        this.kind = 0;
        this.target = coordinatorLayout;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        Object obj = this.target;
        switch (this.kind) {
            // Kind 0 has the layout re-evaluate its children with onChildViewsChanged(0) before
            // each draw.
            case 0:
                ((CoordinatorLayout) obj).onChildViewsChanged(0);
                return true;
            default:
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                ViewSizeResolver resolver = (ViewSizeResolver) ((WeakReference) obj).get();
                if (resolver != null) {
                    ArrayList callbacks = resolver.callbacks;
                    if (!callbacks.isEmpty()) {
                        int width = resolver.getTargetWidth();
                        int height = resolver.getTargetHeight();
                        // A dimension qualifies when it is positive or exactly Integer.MIN_VALUE;
                        // 0 or any other negative value leaves everything pending until a later
                        // pre-draw.
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            // Iterates over a copy, so a callback that changes the resolver's list
                            // cannot disturb the loop; each callback must be an ImageRequest
                            // because of the cast.
                            for (Iterator iterator = new ArrayList(callbacks).iterator(); iterator.hasNext();) {
                                SizeCallback callback = (SizeCallback) iterator.next();
                                ((ImageRequest) callback).onSizeReady(width, height);
                            }
                            ViewTreeObserver viewTreeObserver = resolver.view.getViewTreeObserver();
                            // removeOnPreDrawListener is only called on a live observer, since a
                            // dead ViewTreeObserver throws on that call.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(resolver.preDrawListener);
                            }
                            resolver.preDrawListener = null;
                            callbacks.clear();
                        }
                    }
                }
                return true;
        }
    }

    public ViewTargetListener(ViewSizeResolver resolver) {
        this.kind = 1;
        this.target = new WeakReference<>(resolver);
    }
}

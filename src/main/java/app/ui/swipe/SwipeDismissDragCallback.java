package app.ui.swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.w0_2;

import apps.AppsRepository;

import com.google.android.material.behavior.SwipeDismissBehavior;

import draghelper.DragCallback;

import snackbar.SnackbarCallback;
import snackbar.SnackbarHolder;
import snackbar.SnackbarManager;
import snackbar.SnackbarRecord;

import viewcompat.AnimationHelper;
import viewcompat.LayoutDirectionHelper;

/**
 * Horizontal drag callback for behavior: clamps movement relative to the captured start position,
 * fades the view by distance, and on release slides it off or back.
 */
public final class SwipeDismissDragCallback extends DragCallback {
    /**
     * These values are matched against behavior.e; any other value clamps like SWIPE_DIRECTION_ANY
     * but never dismisses on a fling.
     */
    private static final int SWIPE_DIRECTION_ANY = 2;
    private static final int SWIPE_DIRECTION_START_TO_END = 0;
    private static final int SWIPE_DIRECTION_END_TO_START = 1;

    public final SwipeDismissBehavior behavior;
    public int activePointerId = -1;
    public int originalX;

    public SwipeDismissDragCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    /**
     * The pointer already tracked may capture again. A different pointer is refused until release
     * resets activePointerId to -1.
     */
    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // Only capture if we don't already have an active pointer id and the behavior can swipe
        // the view
        return (activePointerId == -1 || activePointerId == pointerId)
                && behavior.s(child);
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        this.activePointerId = activePointerId;
        // All clamping, fading and release decisions are measured from this left edge.
        originalX = capturedChild.getLeft();

        // Keep the parent from intercepting touch events while the view is dragged
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            // behavior.d reads true only while the disallow request runs and is false again once
            // it returns. It stays untouched when there is no parent.
            behavior.d = true;
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.d = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // holder must be a SnackbarHolder or the cast below throws ClassCastException. A null
        // listener skips all timeout handling.
        AppsRepository listener = behavior.b;
        if (listener != null) {
            Object holder = listener.holder;
            // State 0 resumes the timeout, 1 or 2 pause it, and any other value leaves it alone.
            if (state != 0) {
                if (state == 1 || state == 2) {
                    // Pause the dismiss timeout while the view is dragged or settling
                    SnackbarManager manager = SnackbarManager.getInstance();
                    SnackbarCallback callback = ((SnackbarHolder) holder).managerCallback;
                    // isCurrent and the paused flag are checked under manager.lock, and only the
                    // current record is touched.
                    synchronized (manager.lock) {
                        if (manager.isCurrent(callback)) {
                            SnackbarRecord record = manager.currentRecord;
                            if (!record.paused) {
                                record.paused = true;
                                // Drops every pending message and callback posted with record as
                                // token, so the timeout cannot fire mid-drag.
                                manager.handler.removeCallbacksAndMessages(record);
                            }
                        }
                    }
                }
            } else {
                // Resume the dismiss timeout once the drag is idle
                SnackbarManager manager = SnackbarManager.getInstance();
                SnackbarCallback callback = ((SnackbarHolder) holder).managerCallback;
                synchronized (manager.lock) {
                    if (manager.isCurrent(callback)) {
                        SnackbarRecord record = manager.currentRecord;
                        if (record.paused) {
                            record.paused = false;
                            // Only a paused record is rescheduled, so repeated idle states do not
                            // queue extra timeouts.
                            manager.scheduleTimeout(record);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        final boolean isRtl = LayoutDirectionHelper.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL;
        final int min;
        final int max;

        // Example: originalX 0 and width 300 allow left in [-300, 300] here. For START_TO_END in
        // LTR, a requested -50 clamps to 0.
        if (behavior.e == SWIPE_DIRECTION_ANY) {
            // Horizontal, swipe either direction
            min = originalX - child.getWidth();
            max = originalX + child.getWidth();
        } else if (behavior.e == SWIPE_DIRECTION_START_TO_END) {
            if (isRtl) {
                // Allow swiping leftwards
                min = originalX - child.getWidth();
                max = originalX;
            } else {
                // Allow swiping rightwards
                min = originalX;
                max = originalX + child.getWidth();
            }
        } else if (behavior.e == SWIPE_DIRECTION_END_TO_START) {
            if (isRtl) {
                // Allow swiping rightwards
                min = originalX;
                max = originalX + child.getWidth();
            } else {
                // Allow swiping leftwards
                min = originalX - child.getWidth();
                max = originalX;
            }
        } else {
            // Any other direction value allows swiping either way
            min = originalX - child.getWidth();
            max = originalX + child.getWidth();
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        // Top never changes, so the view only moves horizontally.
        return child.getTop();
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int dx) {
        final float startAlphaSwipeDistance =
                child.getWidth() * behavior.g;
        final float endAlphaSwipeDistance =
                child.getWidth() * behavior.h;
        // Example: width 400, behavior.g 0.1 and behavior.h 0.6 give 40 and 240. A distance of 140
        // yields alpha 1 - 100/200 = 0.5.
        final float swipeDistance = Math.abs(left - originalX);
        if (swipeDistance <= startAlphaSwipeDistance) {
            // Swipe is happening at (or before) the start distance, show full alpha
            child.setAlpha(1);
        } else if (swipeDistance >= endAlphaSwipeDistance) {
            // Swipe is happening at (or after) the end distance, show zero alpha
            child.setAlpha(0);
        } else {
            // Otherwise we calculate an alpha value between 0-1 based on where the swipe
            // distance falls within the range of start distance -> end distance
            final float distance = Math.min(Math.max(0f,
                    1f - (swipeDistance - startAlphaSwipeDistance)
                            / (endAlphaSwipeDistance - startAlphaSwipeDistance)), 1f);
            // This branch is reached only when the end distance exceeds the start distance, so the
            // divisor is always positive.
            child.setAlpha(distance);
        }
    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        // Pick whether to go back to the original position, or animate the view away
        // depending on if the swipe/drag was settling towards the end, or towards the
        // original position, and it passed the drag threshold (or reached the end)
        final int targetX;
        final boolean dismiss;

        // Cleared before deciding, so tryCaptureView accepts any pointer next time.
        activePointerId = -1;
        final int childWidth = child.getWidth();
        // Any nonzero velocity decides by direction alone and ignores the distance threshold.
        if (xvel != 0f) {
            final boolean isRtl = LayoutDirectionHelper.getLayoutDirection(child)
                    == View.LAYOUT_DIRECTION_RTL;

            boolean dismissDirectionValidated;
            if (behavior.e == SWIPE_DIRECTION_ANY) {
                dismissDirectionValidated = true;
            } else if (behavior.e == SWIPE_DIRECTION_START_TO_END) {
                // Start-to-end means positive velocity in LTR and negative in RTL. End-to-start is
                // the reverse.
                dismissDirectionValidated = isRtl ? xvel < 0f : xvel > 0f;
            } else if (behavior.e == SWIPE_DIRECTION_END_TO_START) {
                dismissDirectionValidated = isRtl ? xvel > 0f : xvel < 0f;
            } else {
                dismissDirectionValidated = false;
            }

            // If the view is being flung, we settle depending on the view's direction
            dismiss = dismissDirectionValidated;
        } else {
            final int distance = child.getLeft() - originalX;
            // Example: width 300 and behavior.f 0.5 give a threshold of 150, and a drag of exactly
            // 150 dismisses.
            final int thresholdDistance = Math.round(
                    child.getWidth() * behavior.f);
            final int absDistance = Math.abs(distance);

            // Else we dismiss if the user has reached a threshold
            dismiss = absDistance >= thresholdDistance;
        }

        if (dismiss) {
            // Exits left when moving left or resting left of the start, otherwise right. With
            // originalX 0 and width 300 the target is -300 or 300.
            final float targetOverX = (xvel < 0f || child.getLeft() < originalX)
                    ? originalX - childWidth : originalX + childWidth;
            targetX = (int) targetOverX;
        } else {
            // Else, we animate back to the original position
            targetX = originalX;
        }

        // A true result posts w0_2 with the dismiss flag on the next animation frame. Otherwise a
        // dismiss calls behavior.b at once, and nothing is called when behavior.b is null.
        if (behavior.a.settleCapturedViewAt(targetX, child.getTop())) {
            w0_2 settleRunnable = new w0_2(behavior, child, dismiss);
            AnimationHelper.postOnAnimation(child, settleRunnable);
        } else if (dismiss && behavior.b != null) {
            behavior.b.onDismiss(child);
        }
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        // Matches the clamp range of one view width on each side.
        return child.getWidth();
    }
}

/*
 * One step of the permission page's delayed intro animation, run on the main thread once the delay
 * PermissionFragment posted it with has passed. The action code picks the step: 0 reveals the
 * animation layout, 1 starts the switch animation, and any other value sets the allowed label to
 * the data-usage-available text. Each step reads the fragment's binding when it runs, not when it
 * was posted, so it sees the view state at the end of the delay.
 */
package onboarding;

import com.veldato.mx.databinding.MvvmPageUsageOnboardingPermissionBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.LottieAnimationView;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

/**
 * Delayed step of the permission page animation.
 */
public final class DelayedAction implements Runnable {
    /**
     * Step selector: only 0 and 1 are matched, and every other value falls through to the label
     * step.
     */
    public final int action;
    public final PermissionFragment fragment;

    public DelayedAction(PermissionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0 -> {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // After onDestroyView the binding is null, so the null check throws and this catch
                // drops the step instead of crashing the app.
                try {
                    MvvmPageUsageOnboardingPermissionBinding binding = this.fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.usageAnimationLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // ignored: the view may already be destroyed
                }
            }
            case 1 -> {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                try {
                    MvvmPageUsageOnboardingPermissionBinding binding = this.fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.switchAnimation.playAnimation();
                } catch (Exception e) {
                    // ignored: the view may already be destroyed
                }
            }
            default -> {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                try {
                    MvvmPageUsageOnboardingPermissionBinding binding = this.fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.allowedLabel.setText(this.fragment.getString(R.string.permission_data_usage_available));
                } catch (Exception e) {
                    // ignored: the view may already be destroyed
                }
            }
        }
    }
}

/*
 * Runs deferred view updates on the usage-permission dialog's binding, with one Runnable class
 * covering three updates chosen by an index. Each branch reads the fragment's binding field afresh
 * and raises Kotlin's uninitialized-property error when it is null. Branches 0 and the default
 * wrap their work in a catch-all that returns silently, so a missing binding or detached fragment
 * is ignored there. Branch 1 has no such guard, so its failures reach whoever runs the Runnable.
 */
package app.onboarding.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.veldato.coco.mvvm.ui.splash.onboarding.UsagePermissionDialogFragmentMVVM;
import com.veldato.mx.R;
import com.veldato.mx.databinding.MvvmFragmentUsagePermissionBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * index 0 swaps the progress view for the toggle, 1 plays the animation view, and any other
 * value sets the availability label.
 */
public final class UsagePermissionRunnable implements Runnable {

    public final UsagePermissionDialogFragmentMVVM usagePermissionDialogFragmentMVVM;
    /**
     * The same fragment can post several instances with different index values, each doing one
     * update.
     */
    public final int index;

    public UsagePermissionRunnable(UsagePermissionDialogFragmentMVVM usagePermissionDialogFragmentMVVM, int i) {
        this.index = i;
        this.usagePermissionDialogFragmentMVVM = usagePermissionDialogFragmentMVVM;
    }

    @Override
    public final void run() {
        int i = this.index;
        UsagePermissionDialogFragmentMVVM usagePermissionDialogFragmentMVVM = this.usagePermissionDialogFragmentMVVM;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(usagePermissionDialogFragmentMVVM, "this$0");
                // Any exception, including the uninitialized-binding error thrown below, is caught
                // and ends the update quietly.
                try {
                    MvvmFragmentUsagePermissionBinding loadingStateBinding = usagePermissionDialogFragmentMVVM.binding;
                    // A null binding means the view has not been created yet or has been released;
                    // the throw that follows lands in the surrounding catch.
                    if (loadingStateBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    loadingStateBinding.progressView.setVisibility(View.GONE);
                    // The binding is read a second time instead of reusing the first reference, so
                    // the null check is repeated.
                    MvvmFragmentUsagePermissionBinding loadingStateBinding2 = usagePermissionDialogFragmentMVVM.binding;
                    if (loadingStateBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ConstraintLayout) loadingStateBinding2.toggleView).setVisibility(View.VISIBLE);
                    return;
                } catch (Exception unused) {
                    return;
                }
            // Without a try block, a null binding here throws out of run to the caller that posted
            // the Runnable.
            case 1:
                Intrinsics.checkNotNullParameter(usagePermissionDialogFragmentMVVM, "this$0");
                MvvmFragmentUsagePermissionBinding loadingStateBinding3 = usagePermissionDialogFragmentMVVM.binding;
                if (loadingStateBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Plays the Lottie animation held in contentPanel.
                loadingStateBinding3.contentPanel.playAnimation();
                return;
            // Any index other than 0 or 1 takes this branch.
            default:
                Intrinsics.checkNotNullParameter(usagePermissionDialogFragmentMVVM, "this$0");
                try {
                    MvvmFragmentUsagePermissionBinding loadingStateBinding4 = usagePermissionDialogFragmentMVVM.binding;
                    if (loadingStateBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Fragment.getString needs the fragment to be attached to a context; if it is
                    // not, the resulting exception is caught and the label stays unchanged.
                    loadingStateBinding4.firstLabel.setText(usagePermissionDialogFragmentMVVM.getString(R.string.permission_data_usage_available));
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}

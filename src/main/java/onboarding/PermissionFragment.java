/*
 * Usage-permission page of the onboarding pager. onCreateView inflates the layout, checks the
 * seven required views and keeps them in a binding, which onDestroyView clears. onViewCreated
 * fills in the description, justifies it where supported and logs a screen event. It also
 * schedules three DelayedAction steps on the main thread: they reveal the animation, play the
 * switch animation and finally mark the permission as available. Those steps read the binding only
 * when they run, so they rely on it being null once the view is gone.
 */
package onboarding;

import analytics.AnalyticsTracker;
import analytics.EventType;

import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;

import com.airbnb.lottie.LottieAnimationView;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;
import com.veldato.mx.databinding.MvvmPageUsageOnboardingPermissionBinding;

import kotlin.Pair;

import androidx.viewbinding.ViewBindings;

/**
 * Onboarding page that holds the permissioning content.
 */
public final class PermissionFragment extends Fragment {
    public static final int position = 0;
    /**
     * Non-null only between onCreateView and onDestroyView; DelayedAction reads the views through
     * this field.
     */
    public MvvmPageUsageOnboardingPermissionBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.mvvm_page_usage_onboarding_permission, container, false);

        // id follows the lookup in progress, so the exception names the first missing view. For
        // example, if path_label is absent the lookups stop there and the message names
        // R.id.path_label.
        int id = R.id.allowed_label;
        CustomTextView allowedLabelView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.allowed_label);
        if (allowedLabelView != null) {
            id = R.id.icon_image;
            ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_image);
            if (iconImageView != null) {
                id = R.id.path_label;
                CustomTextView pathLabelView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.path_label);
                if (pathLabelView != null) {
                    id = R.id.permission_label;
                    TextView permissionLabelView = (TextView) ViewBindings.findChildViewById(view, R.id.permission_label);
                    if (permissionLabelView != null) {
                        id = R.id.switch_animation;
                        LottieAnimationView switchAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.switch_animation);
                        if (switchAnimationView != null) {
                            id = R.id.title_label;
                            CustomTextView titleLabelView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.title_label);
                            if (titleLabelView != null) {
                                id = R.id.usage_animation_layout;
                                ConstraintLayout animationLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.usage_animation_layout);
                                if (animationLayout != null) {
                                    // Arguments follow the order of the binding's constructor, and
                                    // the root is cast to ScrollView, so a layout with any other
                                    // root type throws ClassCastException here.
                                    this.binding = new MvvmPageUsageOnboardingPermissionBinding(
                                            (ScrollView) view,
                                            allowedLabelView,
                                            iconImageView,
                                            pathLabelView,
                                            permissionLabelView,
                                            switchAnimationView,
                                            titleLabelView,
                                            animationLayout
                                    );

                                    ScrollView root = (ScrollView) this.binding.getRoot();
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that posted steps and other callers cannot reach the views of a destroyed
        // layout; DelayedAction catches the null check that fails as a result.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        MvvmPageUsageOnboardingPermissionBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // The description text is formatted with the app name.
        binding.permissionLabel.setText(getString(R.string.onboarding_description_permission, getString(R.string.app_name)));

        // Inter-word justification exists only from API 26 (O) on; on older devices the label
        // keeps its default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MvvmPageUsageOnboardingPermissionBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            binding2.permissionLabel.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MvvmPageUsageOnboardingPermissionBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            binding2.permissionLabel.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }

        // Delays are counted from this call: the layout shows after 1 s, the switch animation
        // starts at 2 s and the label changes at 2.5 s. A step may run after the view is gone,
        // which is why DelayedAction guards each step.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 0), 1_000L);
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 1), 2_000L);
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 2), 2_500L);

        // Records that the usage permission screen was shown, tagged with this class's simple
        // name.
        AnalyticsTracker.logEvent(EventType.SCREEN, "USAGE_PERMISSION", MapsKt.mapOf(new Pair[]{
                new Pair("screen_class", PermissionFragment.class.getSimpleName())
        }));
    }
}

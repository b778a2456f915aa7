package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

/**
 * Binding for mvvm_page_usage_onboarding_permission.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmPageUsageOnboardingPermissionBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CustomTextView allowedLabel;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final CustomTextView pathLabel;

    @NonNull
    public final TextView permissionLabel;

    @NonNull
    public final LottieAnimationView switchAnimation;

    @NonNull
    public final CustomTextView titleLabel;

    @NonNull
    public final ConstraintLayout usageAnimationLayout;

    public MvvmPageUsageOnboardingPermissionBinding(@NonNull ScrollView rootView, @NonNull CustomTextView allowedLabel, @NonNull ImageView iconImage, @NonNull CustomTextView pathLabel, @NonNull TextView permissionLabel, @NonNull LottieAnimationView switchAnimation, @NonNull CustomTextView titleLabel, @NonNull ConstraintLayout usageAnimationLayout) {
        this.rootView = rootView;
        this.allowedLabel = allowedLabel;
        this.iconImage = iconImage;
        this.pathLabel = pathLabel;
        this.permissionLabel = permissionLabel;
        this.switchAnimation = switchAnimation;
        this.titleLabel = titleLabel;
        this.usageAnimationLayout = usageAnimationLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmPageUsageOnboardingPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmPageUsageOnboardingPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_page_usage_onboarding_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmPageUsageOnboardingPermissionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.allowed_label;
            CustomTextView allowedLabel = ViewBindings.findChildViewById(rootView, id);
            if (allowedLabel == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.path_label;
            CustomTextView pathLabel = ViewBindings.findChildViewById(rootView, id);
            if (pathLabel == null) {
                break missingId;
            }
            id = R.id.permission_label;
            TextView permissionLabel = ViewBindings.findChildViewById(rootView, id);
            if (permissionLabel == null) {
                break missingId;
            }
            id = R.id.switch_animation;
            LottieAnimationView switchAnimation = ViewBindings.findChildViewById(rootView, id);
            if (switchAnimation == null) {
                break missingId;
            }
            id = R.id.title_label;
            CustomTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }
            id = R.id.usage_animation_layout;
            ConstraintLayout usageAnimationLayout = ViewBindings.findChildViewById(rootView, id);
            if (usageAnimationLayout == null) {
                break missingId;
            }
            return new MvvmPageUsageOnboardingPermissionBinding((ScrollView) rootView, allowedLabel, iconImage, pathLabel, permissionLabel, switchAnimation, titleLabel, usageAnimationLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

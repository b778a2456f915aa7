package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

/**
 * Binding for mvvm_fragment_usage_permission.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmFragmentUsagePermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonFont actionButton;

    @NonNull
    public final LottieAnimationView contentPanel;

    @NonNull
    public final CustomTextView descriptionLabel;

    @NonNull
    public final CustomTextView firstLabel;

    @NonNull
    public final ImageView progressView;

    @NonNull
    public final CustomTextView titleLabel;

    @NonNull
    public final ConstraintLayout toggleView;

    public MvvmFragmentUsagePermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonFont actionButton, @NonNull LottieAnimationView contentPanel, @NonNull CustomTextView descriptionLabel, @NonNull CustomTextView firstLabel, @NonNull ImageView progressView, @NonNull CustomTextView titleLabel, @NonNull ConstraintLayout toggleView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentPanel = contentPanel;
        this.descriptionLabel = descriptionLabel;
        this.firstLabel = firstLabel;
        this.progressView = progressView;
        this.titleLabel = titleLabel;
        this.toggleView = toggleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmFragmentUsagePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmFragmentUsagePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_usage_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmFragmentUsagePermissionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_button;
            ButtonFont actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.content_panel;
            LottieAnimationView contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }
            id = R.id.description_label;
            CustomTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLabel == null) {
                break missingId;
            }
            id = R.id.first_label;
            CustomTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }
            id = R.id.progress_view;
            ImageView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.title_label;
            CustomTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }
            id = R.id.toggle_view;
            ConstraintLayout toggleView = ViewBindings.findChildViewById(rootView, id);
            if (toggleView == null) {
                break missingId;
            }
            return new MvvmFragmentUsagePermissionBinding((ConstraintLayout) rootView, actionButton, contentPanel, descriptionLabel, firstLabel, progressView, titleLabel, toggleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

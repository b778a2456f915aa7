package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.mx.R;

/**
 * Binding for mvvm_fragment_accessibility_permission.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmFragmentAccessibilityPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView accessibilityMessageLabel;

    @NonNull
    public final Button accessibilitySettingsButton;

    @NonNull
    public final TextView accessibilityTitleLabel;

    public MvvmFragmentAccessibilityPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accessibilityMessageLabel, @NonNull Button accessibilitySettingsButton, @NonNull TextView accessibilityTitleLabel) {
        this.rootView = rootView;
        this.accessibilityMessageLabel = accessibilityMessageLabel;
        this.accessibilitySettingsButton = accessibilitySettingsButton;
        this.accessibilityTitleLabel = accessibilityTitleLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmFragmentAccessibilityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmFragmentAccessibilityPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_accessibility_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmFragmentAccessibilityPermissionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.accessibility_message_label;
            TextView accessibilityMessageLabel = ViewBindings.findChildViewById(rootView, id);
            if (accessibilityMessageLabel == null) {
                break missingId;
            }
            id = R.id.accessibility_settings_button;
            Button accessibilitySettingsButton = ViewBindings.findChildViewById(rootView, id);
            if (accessibilitySettingsButton == null) {
                break missingId;
            }
            id = R.id.accessibility_title_label;
            TextView accessibilityTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (accessibilityTitleLabel == null) {
                break missingId;
            }
            return new MvvmFragmentAccessibilityPermissionBinding((ConstraintLayout) rootView, accessibilityMessageLabel, accessibilitySettingsButton, accessibilityTitleLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

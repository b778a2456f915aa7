package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

/**
 * Binding for mvvm_row_excluded_app.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmRowExcludedAppBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final CustomTextView nameLabel;

    @NonNull
    public final CustomTextView packageLabel;

    @NonNull
    public final CheckBox selectedCheckbox;

    public MvvmRowExcludedAppBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull ImageView iconImage, @NonNull CustomTextView nameLabel, @NonNull CustomTextView packageLabel, @NonNull CheckBox selectedCheckbox) {
        this.rootView = rootView;
        this.divider = divider;
        this.iconImage = iconImage;
        this.nameLabel = nameLabel;
        this.packageLabel = packageLabel;
        this.selectedCheckbox = selectedCheckbox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmRowExcludedAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmRowExcludedAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_row_excluded_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmRowExcludedAppBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.name_label;
            CustomTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }
            id = R.id.package_label;
            CustomTextView packageLabel = ViewBindings.findChildViewById(rootView, id);
            if (packageLabel == null) {
                break missingId;
            }
            id = R.id.selected_checkbox;
            CheckBox selectedCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (selectedCheckbox == null) {
                break missingId;
            }
            return new MvvmRowExcludedAppBinding((ConstraintLayout) rootView, divider, iconImage, nameLabel, packageLabel, selectedCheckbox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.mx.R;

/**
 * Binding for mvvm_row_navigation_menu.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmRowNavigationMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout divider;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final CustomTextView titleLabel;

    public MvvmRowNavigationMenuBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout divider, @NonNull ImageView iconImage, @NonNull CustomTextView titleLabel) {
        this.rootView = rootView;
        this.divider = divider;
        this.iconImage = iconImage;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmRowNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmRowNavigationMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_row_navigation_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmRowNavigationMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            RelativeLayout divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.title_label;
            CustomTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }
            return new MvvmRowNavigationMenuBinding((LinearLayout) rootView, divider, iconImage, titleLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

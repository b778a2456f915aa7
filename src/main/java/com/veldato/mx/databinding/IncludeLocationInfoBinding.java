package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

/**
 * Binding of include_location_info: the "location off" panel of the coverage screen.
 */
public final class IncludeLocationInfoBinding {
    private final ConstraintLayout rootView;
    public final ButtonFont btnGoToSettings;
    public final ImageView imgCloseLocationInfo;
    public final CustomTextView txtSummary;
    public final CustomTextView txtSummary1;
    public final View view10;

    public IncludeLocationInfoBinding(ConstraintLayout rootView, ButtonFont btnGoToSettings, ImageView imgCloseLocationInfo,
                                      CustomTextView txtSummary, CustomTextView txtSummary1, View view10) {
        this.rootView = rootView;
        this.btnGoToSettings = btnGoToSettings;
        this.imgCloseLocationInfo = imgCloseLocationInfo;
        this.txtSummary = txtSummary;
        this.txtSummary1 = txtSummary1;
        this.view10 = view10;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IncludeLocationInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_location_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncludeLocationInfoBinding bind(View rootView) {
        return new IncludeLocationInfoBinding((ConstraintLayout) rootView,
                (ButtonFont) FragmentCoverageBinding.require(rootView, R.id.btnGoToSettings),
                (ImageView) FragmentCoverageBinding.require(rootView, R.id.imgCloseLocationInfo),
                (CustomTextView) FragmentCoverageBinding.require(rootView, R.id.txtSummary),
                (CustomTextView) FragmentCoverageBinding.require(rootView, R.id.txtSummary1),
                FragmentCoverageBinding.require(rootView, R.id.view10));
    }
}

package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

/**
 * Binding of include_device: the per-technology bars, their legend and the permission alert of
 * the coverage screen.
 */
public final class IncludeDeviceBinding {
    private final ConstraintLayout rootView;
    public final ButtonFont btnActivate;
    public final TextRoundCornerProgressBar progressBar2G;
    public final TextRoundCornerProgressBar progressBar3G;
    public final TextRoundCornerProgressBar progressBar4G;
    public final TextRoundCornerProgressBar progressBar5G;
    public final CustomTextView txtExcellent;
    public final CustomTextView txtGood;
    public final CustomTextView txtLow;
    public final CustomTextView txtMedium;
    public final CustomTextView txtQualitysignal;

    public IncludeDeviceBinding(ConstraintLayout rootView, ButtonFont btnActivate,
                                TextRoundCornerProgressBar progressBar2G, TextRoundCornerProgressBar progressBar3G,
                                TextRoundCornerProgressBar progressBar4G, TextRoundCornerProgressBar progressBar5G,
                                CustomTextView txtExcellent, CustomTextView txtGood, CustomTextView txtLow,
                                CustomTextView txtMedium, CustomTextView txtQualitysignal) {
        this.rootView = rootView;
        this.btnActivate = btnActivate;
        this.progressBar2G = progressBar2G;
        this.progressBar3G = progressBar3G;
        this.progressBar4G = progressBar4G;
        this.progressBar5G = progressBar5G;
        this.txtExcellent = txtExcellent;
        this.txtGood = txtGood;
        this.txtLow = txtLow;
        this.txtMedium = txtMedium;
        this.txtQualitysignal = txtQualitysignal;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IncludeDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncludeDeviceBinding bind(View rootView) {
        return new IncludeDeviceBinding((ConstraintLayout) rootView,
                (ButtonFont) FragmentCoverageBinding.require(rootView, R.id.btnActivate),
                (TextRoundCornerProgressBar) FragmentCoverageBinding.require(rootView, R.id.progressBar2G),
                (TextRoundCornerProgressBar) FragmentCoverageBinding.require(rootView, R.id.progressBar3G),
                (TextRoundCornerProgressBar) FragmentCoverageBinding.require(rootView, R.id.progressBar4G),
                (TextRoundCornerProgressBar) FragmentCoverageBinding.require(rootView, R.id.progressBar5G),
                (CustomTextView) FragmentCoverageBinding.require(rootView, R.id.txtExcellent),
                (CustomTextView) FragmentCoverageBinding.require(rootView, R.id.txtGood),
                (CustomTextView) FragmentCoverageBinding.require(rootView, R.id.txtLow),
                (CustomTextView) FragmentCoverageBinding.require(rootView, R.id.txtMedium),
                (CustomTextView) FragmentCoverageBinding.require(rootView, R.id.txtQualitysignal));
    }
}

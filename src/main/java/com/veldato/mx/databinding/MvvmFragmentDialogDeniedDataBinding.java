package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

/**
 * Binding for mvvm_fragment_dialog_denied_data.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmFragmentDialogDeniedDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonFont allowButton;

    @NonNull
    public final ButtonFont deniedButton;

    @NonNull
    public final Guideline guideline6;

    @NonNull
    public final CustomTextView policyLabel;

    @NonNull
    public final CustomTextView termsLabel;

    @NonNull
    public final CustomTextView txtDescriptionNeccesary;

    @NonNull
    public final CustomTextView txtDescriptionSummary;

    @NonNull
    public final CustomTextView txtDescriptionSummary5;

    @NonNull
    public final View viewSeparator;

    public MvvmFragmentDialogDeniedDataBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonFont allowButton, @NonNull ButtonFont deniedButton, @NonNull Guideline guideline6, @NonNull CustomTextView policyLabel, @NonNull CustomTextView termsLabel, @NonNull CustomTextView txtDescriptionNeccesary, @NonNull CustomTextView txtDescriptionSummary, @NonNull CustomTextView txtDescriptionSummary5, @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.allowButton = allowButton;
        this.deniedButton = deniedButton;
        this.guideline6 = guideline6;
        this.policyLabel = policyLabel;
        this.termsLabel = termsLabel;
        this.txtDescriptionNeccesary = txtDescriptionNeccesary;
        this.txtDescriptionSummary = txtDescriptionSummary;
        this.txtDescriptionSummary5 = txtDescriptionSummary5;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmFragmentDialogDeniedDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmFragmentDialogDeniedDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_dialog_denied_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmFragmentDialogDeniedDataBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.allow_button;
            ButtonFont allowButton = ViewBindings.findChildViewById(rootView, id);
            if (allowButton == null) {
                break missingId;
            }
            id = R.id.denied_button;
            ButtonFont deniedButton = ViewBindings.findChildViewById(rootView, id);
            if (deniedButton == null) {
                break missingId;
            }
            id = R.id.guideline6;
            Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
            if (guideline6 == null) {
                break missingId;
            }
            id = R.id.policy_label;
            CustomTextView policyLabel = ViewBindings.findChildViewById(rootView, id);
            if (policyLabel == null) {
                break missingId;
            }
            id = R.id.terms_label;
            CustomTextView termsLabel = ViewBindings.findChildViewById(rootView, id);
            if (termsLabel == null) {
                break missingId;
            }
            id = R.id.txtDescriptionNeccesary;
            CustomTextView txtDescriptionNeccesary = ViewBindings.findChildViewById(rootView, id);
            if (txtDescriptionNeccesary == null) {
                break missingId;
            }
            id = R.id.txtDescriptionSummary;
            CustomTextView txtDescriptionSummary = ViewBindings.findChildViewById(rootView, id);
            if (txtDescriptionSummary == null) {
                break missingId;
            }
            id = R.id.txtDescriptionSummary5;
            CustomTextView txtDescriptionSummary5 = ViewBindings.findChildViewById(rootView, id);
            if (txtDescriptionSummary5 == null) {
                break missingId;
            }
            id = R.id.viewSeparator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }
            return new MvvmFragmentDialogDeniedDataBinding((ConstraintLayout) rootView, allowButton, deniedButton, guideline6, policyLabel, termsLabel, txtDescriptionNeccesary, txtDescriptionSummary, txtDescriptionSummary5, viewSeparator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

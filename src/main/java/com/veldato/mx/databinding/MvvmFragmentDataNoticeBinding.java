package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

/**
 * Binding for mvvm_fragment_data_notice.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmFragmentDataNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonFont allowButton;

    @NonNull
    public final ConstraintLayout constraintLayout13;

    @NonNull
    public final ButtonFont deniedButton;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final NestedScrollView nestedScrollView2;

    @NonNull
    public final CustomTextView policyLabel;

    @NonNull
    public final CustomTextView termsLabel;

    @NonNull
    public final CustomTextView txtDescriptionSummary;

    @NonNull
    public final CustomTextView txtDescriptionSummary2;

    @NonNull
    public final CustomTextView txtDescriptionSummary3;

    @NonNull
    public final CustomTextView txtDescriptionSummary6;

    @NonNull
    public final CustomTextView txtTitle;

    public MvvmFragmentDataNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonFont allowButton, @NonNull ConstraintLayout constraintLayout13, @NonNull ButtonFont deniedButton, @NonNull ImageView imageView5, @NonNull NestedScrollView nestedScrollView2, @NonNull CustomTextView policyLabel, @NonNull CustomTextView termsLabel, @NonNull CustomTextView txtDescriptionSummary, @NonNull CustomTextView txtDescriptionSummary2, @NonNull CustomTextView txtDescriptionSummary3, @NonNull CustomTextView txtDescriptionSummary6, @NonNull CustomTextView txtTitle) {
        this.rootView = rootView;
        this.allowButton = allowButton;
        this.constraintLayout13 = constraintLayout13;
        this.deniedButton = deniedButton;
        this.imageView5 = imageView5;
        this.nestedScrollView2 = nestedScrollView2;
        this.policyLabel = policyLabel;
        this.termsLabel = termsLabel;
        this.txtDescriptionSummary = txtDescriptionSummary;
        this.txtDescriptionSummary2 = txtDescriptionSummary2;
        this.txtDescriptionSummary3 = txtDescriptionSummary3;
        this.txtDescriptionSummary6 = txtDescriptionSummary6;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmFragmentDataNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmFragmentDataNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_data_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmFragmentDataNoticeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.allow_button;
            ButtonFont allowButton = ViewBindings.findChildViewById(rootView, id);
            if (allowButton == null) {
                break missingId;
            }
            id = R.id.constraintLayout13;
            ConstraintLayout constraintLayout13 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout13 == null) {
                break missingId;
            }
            id = R.id.denied_button;
            ButtonFont deniedButton = ViewBindings.findChildViewById(rootView, id);
            if (deniedButton == null) {
                break missingId;
            }
            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }
            id = R.id.nestedScrollView2;
            NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView2 == null) {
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
            id = R.id.txtDescriptionSummary;
            CustomTextView txtDescriptionSummary = ViewBindings.findChildViewById(rootView, id);
            if (txtDescriptionSummary == null) {
                break missingId;
            }
            id = R.id.txtDescriptionSummary2;
            CustomTextView txtDescriptionSummary2 = ViewBindings.findChildViewById(rootView, id);
            if (txtDescriptionSummary2 == null) {
                break missingId;
            }
            id = R.id.txtDescriptionSummary3;
            CustomTextView txtDescriptionSummary3 = ViewBindings.findChildViewById(rootView, id);
            if (txtDescriptionSummary3 == null) {
                break missingId;
            }
            id = R.id.txtDescriptionSummary6;
            CustomTextView txtDescriptionSummary6 = ViewBindings.findChildViewById(rootView, id);
            if (txtDescriptionSummary6 == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }
            return new MvvmFragmentDataNoticeBinding((ConstraintLayout) rootView, allowButton, constraintLayout13, deniedButton, imageView5, nestedScrollView2, policyLabel, termsLabel, txtDescriptionSummary, txtDescriptionSummary2, txtDescriptionSummary3, txtDescriptionSummary6, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.mx.R;

/**
 * Binding for mvvm_fragment_about.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmFragmentAboutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView txtDescriptionAcercaDe;

    @NonNull
    public final CustomTextView txtTitle;

    public MvvmFragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView txtDescriptionAcercaDe, @NonNull CustomTextView txtTitle) {
        this.rootView = rootView;
        this.txtDescriptionAcercaDe = txtDescriptionAcercaDe;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmFragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmFragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmFragmentAboutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.txtDescriptionAcercaDe;
            CustomTextView txtDescriptionAcercaDe = ViewBindings.findChildViewById(rootView, id);
            if (txtDescriptionAcercaDe == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }
            return new MvvmFragmentAboutBinding((ConstraintLayout) rootView, txtDescriptionAcercaDe, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

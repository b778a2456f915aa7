package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.mx.R;

/**
 * Binding for mvvm_main_header.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmMainHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar activityMainToolbar;

    @NonNull
    public final TextView mainTitle;

    public MvvmMainHeaderBinding(@NonNull LinearLayout rootView, @NonNull Toolbar activityMainToolbar, @NonNull TextView mainTitle) {
        this.rootView = rootView;
        this.activityMainToolbar = activityMainToolbar;
        this.mainTitle = mainTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmMainHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_main_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmMainHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.activity_main_toolbar;
            Toolbar activityMainToolbar = ViewBindings.findChildViewById(rootView, id);
            if (activityMainToolbar == null) {
                break missingId;
            }
            id = R.id.main_title;
            TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainTitle == null) {
                break missingId;
            }
            return new MvvmMainHeaderBinding((LinearLayout) rootView, activityMainToolbar, mainTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

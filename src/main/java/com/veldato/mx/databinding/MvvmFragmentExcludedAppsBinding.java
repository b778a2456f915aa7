package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.mx.R;

/**
 * Binding for mvvm_fragment_excluded_apps.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmFragmentExcludedAppsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ButtonFont actionButton;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final ProgressBar progressLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public MvvmFragmentExcludedAppsBinding(@NonNull LinearLayout rootView, @NonNull ButtonFont actionButton, @NonNull TextView emptyView, @NonNull ProgressBar progressLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.emptyView = emptyView;
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmFragmentExcludedAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmFragmentExcludedAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_excluded_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmFragmentExcludedAppsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_button;
            ButtonFont actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.progress_layout;
            ProgressBar progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            id = R.id.excluded_apps_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new MvvmFragmentExcludedAppsBinding((LinearLayout) rootView, actionButton, emptyView, progressLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

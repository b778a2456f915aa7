package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

/**
 * Binding for mvvm_fragment_usage_apps.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmFragmentUsageAppsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText appsSearcher;

    @NonNull
    public final LinearLayout emptyStateContainer;

    @NonNull
    public final LinearLayout loadingContainer;

    @NonNull
    public final CustomTextView loadingLabel;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final CustomTextView noDataLabel;

    @NonNull
    public final RecyclerView suggestedAppsContainer;

    @NonNull
    public final LinearLayout targetAppsListContainer;

    @NonNull
    public final RecyclerView targetAppsListRecycler;

    public MvvmFragmentUsageAppsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText appsSearcher, @NonNull LinearLayout emptyStateContainer, @NonNull LinearLayout loadingContainer, @NonNull CustomTextView loadingLabel, @NonNull ProgressBar loadingProgress, @NonNull CustomTextView noDataLabel, @NonNull RecyclerView suggestedAppsContainer, @NonNull LinearLayout targetAppsListContainer, @NonNull RecyclerView targetAppsListRecycler) {
        this.rootView = rootView;
        this.appsSearcher = appsSearcher;
        this.emptyStateContainer = emptyStateContainer;
        this.loadingContainer = loadingContainer;
        this.loadingLabel = loadingLabel;
        this.loadingProgress = loadingProgress;
        this.noDataLabel = noDataLabel;
        this.suggestedAppsContainer = suggestedAppsContainer;
        this.targetAppsListContainer = targetAppsListContainer;
        this.targetAppsListRecycler = targetAppsListRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmFragmentUsageAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmFragmentUsageAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_usage_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmFragmentUsageAppsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.apps_searcher;
            EditText appsSearcher = ViewBindings.findChildViewById(rootView, id);
            if (appsSearcher == null) {
                break missingId;
            }
            id = R.id.empty_state_container;
            LinearLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateContainer == null) {
                break missingId;
            }
            id = R.id.loading_container;
            LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }
            id = R.id.loading_label;
            CustomTextView loadingLabel = ViewBindings.findChildViewById(rootView, id);
            if (loadingLabel == null) {
                break missingId;
            }
            id = R.id.loading_progress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }
            id = R.id.no_data_label;
            CustomTextView noDataLabel = ViewBindings.findChildViewById(rootView, id);
            if (noDataLabel == null) {
                break missingId;
            }
            id = R.id.suggested_apps_container;
            RecyclerView suggestedAppsContainer = ViewBindings.findChildViewById(rootView, id);
            if (suggestedAppsContainer == null) {
                break missingId;
            }
            id = R.id.target_apps_list_container;
            LinearLayout targetAppsListContainer = ViewBindings.findChildViewById(rootView, id);
            if (targetAppsListContainer == null) {
                break missingId;
            }
            id = R.id.target_apps_list_recycler;
            RecyclerView targetAppsListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (targetAppsListRecycler == null) {
                break missingId;
            }
            return new MvvmFragmentUsageAppsBinding((ConstraintLayout) rootView, appsSearcher, emptyStateContainer, loadingContainer, loadingLabel, loadingProgress, noDataLabel, suggestedAppsContainer, targetAppsListContainer, targetAppsListRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

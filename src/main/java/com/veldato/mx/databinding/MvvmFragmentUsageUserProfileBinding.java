package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.mx.R;

/**
 * Binding for mvvm_fragment_usage_user_profile.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmFragmentUsageUserProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Spinner ageSelector;

    @NonNull
    public final Spinner genreSelector;

    @NonNull
    public final Spinner locationSelector;

    @NonNull
    public final Spinner occupationSelector;

    @NonNull
    public final Button saveButton;

    public MvvmFragmentUsageUserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner ageSelector, @NonNull Spinner genreSelector, @NonNull Spinner locationSelector, @NonNull Spinner occupationSelector, @NonNull Button saveButton) {
        this.rootView = rootView;
        this.ageSelector = ageSelector;
        this.genreSelector = genreSelector;
        this.locationSelector = locationSelector;
        this.occupationSelector = occupationSelector;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmFragmentUsageUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmFragmentUsageUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_usage_user_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmFragmentUsageUserProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.age_selector;
            Spinner ageSelector = ViewBindings.findChildViewById(rootView, id);
            if (ageSelector == null) {
                break missingId;
            }
            id = R.id.genre_selector;
            Spinner genreSelector = ViewBindings.findChildViewById(rootView, id);
            if (genreSelector == null) {
                break missingId;
            }
            id = R.id.location_selector;
            Spinner locationSelector = ViewBindings.findChildViewById(rootView, id);
            if (locationSelector == null) {
                break missingId;
            }
            id = R.id.occupation_selector;
            Spinner occupationSelector = ViewBindings.findChildViewById(rootView, id);
            if (occupationSelector == null) {
                break missingId;
            }
            id = R.id.save_button;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            return new MvvmFragmentUsageUserProfileBinding((ConstraintLayout) rootView, ageSelector, genreSelector, locationSelector, occupationSelector, saveButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

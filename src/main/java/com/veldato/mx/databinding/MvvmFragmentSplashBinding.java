package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.mx.R;

/**
 * Binding for mvvm_fragment_splash.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmFragmentSplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backgroundImageView;

    @NonNull
    public final ImageView logoImageView;

    public MvvmFragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImageView, @NonNull ImageView logoImageView) {
        this.rootView = rootView;
        this.backgroundImageView = backgroundImageView;
        this.logoImageView = logoImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmFragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmFragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmFragmentSplashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.background_image_view;
            ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImageView == null) {
                break missingId;
            }
            id = R.id.logo_image_view;
            ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
            if (logoImageView == null) {
                break missingId;
            }
            return new MvvmFragmentSplashBinding((ConstraintLayout) rootView, backgroundImageView, logoImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

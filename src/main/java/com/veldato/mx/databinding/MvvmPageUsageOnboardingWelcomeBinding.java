package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.mx.R;

/**
 * Binding for mvvm_page_usage_onboarding_welcome.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmPageUsageOnboardingWelcomeBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView welcomeLabel;

    public MvvmPageUsageOnboardingWelcomeBinding(@NonNull ScrollView rootView, @NonNull TextView welcomeLabel) {
        this.rootView = rootView;
        this.welcomeLabel = welcomeLabel;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmPageUsageOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmPageUsageOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_page_usage_onboarding_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmPageUsageOnboardingWelcomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.welcome_label;
            TextView welcomeLabel = ViewBindings.findChildViewById(rootView, id);
            if (welcomeLabel == null) {
                break missingId;
            }
            return new MvvmPageUsageOnboardingWelcomeBinding((ScrollView) rootView, welcomeLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

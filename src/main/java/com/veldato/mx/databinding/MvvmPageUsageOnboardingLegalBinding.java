package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.mx.R;

/**
 * Binding for mvvm_page_usage_onboarding_legal.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmPageUsageOnboardingLegalBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CheckBox legalCheckbox;

    @NonNull
    public final TextView legalConditionLabel;

    @NonNull
    public final TextView legalLabel;

    @NonNull
    public final TextView legalLinksLabel;

    public MvvmPageUsageOnboardingLegalBinding(@NonNull ScrollView rootView, @NonNull CheckBox legalCheckbox, @NonNull TextView legalConditionLabel, @NonNull TextView legalLabel, @NonNull TextView legalLinksLabel) {
        this.rootView = rootView;
        this.legalCheckbox = legalCheckbox;
        this.legalConditionLabel = legalConditionLabel;
        this.legalLabel = legalLabel;
        this.legalLinksLabel = legalLinksLabel;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmPageUsageOnboardingLegalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmPageUsageOnboardingLegalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_page_usage_onboarding_legal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmPageUsageOnboardingLegalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.legal_checkbox;
            CheckBox legalCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (legalCheckbox == null) {
                break missingId;
            }
            id = R.id.legal_condition_label;
            TextView legalConditionLabel = ViewBindings.findChildViewById(rootView, id);
            if (legalConditionLabel == null) {
                break missingId;
            }
            id = R.id.legal_label;
            TextView legalLabel = ViewBindings.findChildViewById(rootView, id);
            if (legalLabel == null) {
                break missingId;
            }
            id = R.id.legal_links_label;
            TextView legalLinksLabel = ViewBindings.findChildViewById(rootView, id);
            if (legalLinksLabel == null) {
                break missingId;
            }
            return new MvvmPageUsageOnboardingLegalBinding((ScrollView) rootView, legalCheckbox, legalConditionLabel, legalLabel, legalLinksLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

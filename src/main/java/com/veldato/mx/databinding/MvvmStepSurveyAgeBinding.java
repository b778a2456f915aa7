package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.mx.R;

/**
 * Binding for mvvm_step_survey_age.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmStepSurveyAgeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup ageRadioGroup;

    @NonNull
    public final RadioButton ageRange1RadioButton;

    @NonNull
    public final RadioButton ageRange2RadioButton;

    @NonNull
    public final RadioButton ageRange3RadioButton;

    @NonNull
    public final RadioButton ageRange4RadioButton;

    @NonNull
    public final RadioButton ageRange5RadioButton;

    @NonNull
    public final RadioButton ageRange6RadioButton;

    @NonNull
    public final RadioButton ageRange7RadioButton;

    public MvvmStepSurveyAgeBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup ageRadioGroup, @NonNull RadioButton ageRange1RadioButton, @NonNull RadioButton ageRange2RadioButton, @NonNull RadioButton ageRange3RadioButton, @NonNull RadioButton ageRange4RadioButton, @NonNull RadioButton ageRange5RadioButton, @NonNull RadioButton ageRange6RadioButton, @NonNull RadioButton ageRange7RadioButton) {
        this.rootView = rootView;
        this.ageRadioGroup = ageRadioGroup;
        this.ageRange1RadioButton = ageRange1RadioButton;
        this.ageRange2RadioButton = ageRange2RadioButton;
        this.ageRange3RadioButton = ageRange3RadioButton;
        this.ageRange4RadioButton = ageRange4RadioButton;
        this.ageRange5RadioButton = ageRange5RadioButton;
        this.ageRange6RadioButton = ageRange6RadioButton;
        this.ageRange7RadioButton = ageRange7RadioButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmStepSurveyAgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmStepSurveyAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_step_survey_age, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmStepSurveyAgeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.age_radio_group;
            RadioGroup ageRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (ageRadioGroup == null) {
                break missingId;
            }
            id = R.id.age_range1_radio_button;
            RadioButton ageRange1RadioButton = ViewBindings.findChildViewById(rootView, id);
            if (ageRange1RadioButton == null) {
                break missingId;
            }
            id = R.id.age_range2_radio_button;
            RadioButton ageRange2RadioButton = ViewBindings.findChildViewById(rootView, id);
            if (ageRange2RadioButton == null) {
                break missingId;
            }
            id = R.id.age_range3_radio_button;
            RadioButton ageRange3RadioButton = ViewBindings.findChildViewById(rootView, id);
            if (ageRange3RadioButton == null) {
                break missingId;
            }
            id = R.id.age_range4_radio_button;
            RadioButton ageRange4RadioButton = ViewBindings.findChildViewById(rootView, id);
            if (ageRange4RadioButton == null) {
                break missingId;
            }
            id = R.id.age_range5_radio_button;
            RadioButton ageRange5RadioButton = ViewBindings.findChildViewById(rootView, id);
            if (ageRange5RadioButton == null) {
                break missingId;
            }
            id = R.id.age_range6_radio_button;
            RadioButton ageRange6RadioButton = ViewBindings.findChildViewById(rootView, id);
            if (ageRange6RadioButton == null) {
                break missingId;
            }
            id = R.id.age_range7_radio_button;
            RadioButton ageRange7RadioButton = ViewBindings.findChildViewById(rootView, id);
            if (ageRange7RadioButton == null) {
                break missingId;
            }
            return new MvvmStepSurveyAgeBinding((LinearLayout) rootView, ageRadioGroup, ageRange1RadioButton, ageRange2RadioButton, ageRange3RadioButton, ageRange4RadioButton, ageRange5RadioButton, ageRange6RadioButton, ageRange7RadioButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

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
 * Binding for mvvm_step_survey_genre.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmStepSurveyGenreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton femaleRadioButton;

    @NonNull
    public final RadioGroup genreRadioGroup;

    @NonNull
    public final RadioButton maleRadioButton;

    public MvvmStepSurveyGenreBinding(@NonNull LinearLayout rootView, @NonNull RadioButton femaleRadioButton, @NonNull RadioGroup genreRadioGroup, @NonNull RadioButton maleRadioButton) {
        this.rootView = rootView;
        this.femaleRadioButton = femaleRadioButton;
        this.genreRadioGroup = genreRadioGroup;
        this.maleRadioButton = maleRadioButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmStepSurveyGenreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmStepSurveyGenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_step_survey_genre, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmStepSurveyGenreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.female_radio_button;
            RadioButton femaleRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (femaleRadioButton == null) {
                break missingId;
            }
            id = R.id.genre_radio_group;
            RadioGroup genreRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (genreRadioGroup == null) {
                break missingId;
            }
            id = R.id.male_radio_button;
            RadioButton maleRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (maleRadioButton == null) {
                break missingId;
            }
            return new MvvmStepSurveyGenreBinding((LinearLayout) rootView, femaleRadioButton, genreRadioGroup, maleRadioButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

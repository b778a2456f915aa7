package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;
import veldato.com.verticalstepperform.VerticalStepperFormView;

/**
 * Binding for mvvm_fragment_survey.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmFragmentSurveyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ButtonFont skipButton;

    @NonNull
    public final VerticalStepperFormView stepperSurvey;

    @NonNull
    public final CustomTextView subtitleLabel;

    @NonNull
    public final CustomTextView titleLabel;

    public MvvmFragmentSurveyBinding(@NonNull LinearLayout rootView, @NonNull ButtonFont skipButton, @NonNull VerticalStepperFormView stepperSurvey, @NonNull CustomTextView subtitleLabel, @NonNull CustomTextView titleLabel) {
        this.rootView = rootView;
        this.skipButton = skipButton;
        this.stepperSurvey = stepperSurvey;
        this.subtitleLabel = subtitleLabel;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmFragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmFragmentSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmFragmentSurveyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.skip_button;
            ButtonFont skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }
            id = R.id.stepper_survey;
            VerticalStepperFormView stepperSurvey = ViewBindings.findChildViewById(rootView, id);
            if (stepperSurvey == null) {
                break missingId;
            }
            id = R.id.subtitle_label;
            CustomTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }
            id = R.id.title_label;
            CustomTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }
            return new MvvmFragmentSurveyBinding((LinearLayout) rootView, skipButton, stepperSurvey, subtitleLabel, titleLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

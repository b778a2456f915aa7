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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldato.mx.R;

/**
 * Binding for mvvm_step_plan_type.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmStepPlanTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton customRadioButton;

    @NonNull
    public final RadioButton monthlyRadioButton;

    @NonNull
    public final LinearLayout periodContainer;

    @NonNull
    public final TextInputLayout periodDaysContainer;

    @NonNull
    public final TextInputEditText periodDaysInput;

    @NonNull
    public final RadioGroup periodRadioGroup;

    @NonNull
    public final RadioGroup planTypeRadioGroup;

    @NonNull
    public final RadioButton prepaidRadioButton;

    @NonNull
    public final RadioButton recurrentRadioButton;

    public MvvmStepPlanTypeBinding(@NonNull LinearLayout rootView, @NonNull RadioButton customRadioButton, @NonNull RadioButton monthlyRadioButton, @NonNull LinearLayout periodContainer, @NonNull TextInputLayout periodDaysContainer, @NonNull TextInputEditText periodDaysInput, @NonNull RadioGroup periodRadioGroup, @NonNull RadioGroup planTypeRadioGroup, @NonNull RadioButton prepaidRadioButton, @NonNull RadioButton recurrentRadioButton) {
        this.rootView = rootView;
        this.customRadioButton = customRadioButton;
        this.monthlyRadioButton = monthlyRadioButton;
        this.periodContainer = periodContainer;
        this.periodDaysContainer = periodDaysContainer;
        this.periodDaysInput = periodDaysInput;
        this.periodRadioGroup = periodRadioGroup;
        this.planTypeRadioGroup = planTypeRadioGroup;
        this.prepaidRadioButton = prepaidRadioButton;
        this.recurrentRadioButton = recurrentRadioButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmStepPlanTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmStepPlanTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_step_plan_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmStepPlanTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.custom_radio_button;
            RadioButton customRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (customRadioButton == null) {
                break missingId;
            }
            id = R.id.monthly_radio_button;
            RadioButton monthlyRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (monthlyRadioButton == null) {
                break missingId;
            }
            id = R.id.period_container;
            LinearLayout periodContainer = ViewBindings.findChildViewById(rootView, id);
            if (periodContainer == null) {
                break missingId;
            }
            id = R.id.period_days_container;
            TextInputLayout periodDaysContainer = ViewBindings.findChildViewById(rootView, id);
            if (periodDaysContainer == null) {
                break missingId;
            }
            id = R.id.period_days_input;
            TextInputEditText periodDaysInput = ViewBindings.findChildViewById(rootView, id);
            if (periodDaysInput == null) {
                break missingId;
            }
            id = R.id.period_radio_group;
            RadioGroup periodRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (periodRadioGroup == null) {
                break missingId;
            }
            id = R.id.plan_type_radio_group;
            RadioGroup planTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (planTypeRadioGroup == null) {
                break missingId;
            }
            id = R.id.prepaid_radio_button;
            RadioButton prepaidRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (prepaidRadioButton == null) {
                break missingId;
            }
            id = R.id.recurrent_radio_button;
            RadioButton recurrentRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (recurrentRadioButton == null) {
                break missingId;
            }
            return new MvvmStepPlanTypeBinding((LinearLayout) rootView, customRadioButton, monthlyRadioButton, periodContainer, periodDaysContainer, periodDaysInput, periodRadioGroup, planTypeRadioGroup, prepaidRadioButton, recurrentRadioButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

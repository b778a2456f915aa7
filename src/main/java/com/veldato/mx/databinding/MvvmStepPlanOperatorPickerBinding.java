package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

/**
 * Binding for mvvm_step_plan_operator_picker.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmStepPlanOperatorPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView cableOperatorLabel;

    @NonNull
    public final Spinner cableOperatorSpinner;

    @NonNull
    public final CustomTextView mobileOperatorLabel;

    @NonNull
    public final Spinner mobileOperatorSpinner;

    public MvvmStepPlanOperatorPickerBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView cableOperatorLabel, @NonNull Spinner cableOperatorSpinner, @NonNull CustomTextView mobileOperatorLabel, @NonNull Spinner mobileOperatorSpinner) {
        this.rootView = rootView;
        this.cableOperatorLabel = cableOperatorLabel;
        this.cableOperatorSpinner = cableOperatorSpinner;
        this.mobileOperatorLabel = mobileOperatorLabel;
        this.mobileOperatorSpinner = mobileOperatorSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmStepPlanOperatorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmStepPlanOperatorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_step_plan_operator_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmStepPlanOperatorPickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cable_operator_label;
            CustomTextView cableOperatorLabel = ViewBindings.findChildViewById(rootView, id);
            if (cableOperatorLabel == null) {
                break missingId;
            }
            id = R.id.cable_operator_spinner;
            Spinner cableOperatorSpinner = ViewBindings.findChildViewById(rootView, id);
            if (cableOperatorSpinner == null) {
                break missingId;
            }
            id = R.id.mobile_operator_label;
            CustomTextView mobileOperatorLabel = ViewBindings.findChildViewById(rootView, id);
            if (mobileOperatorLabel == null) {
                break missingId;
            }
            id = R.id.mobile_operator_spinner;
            Spinner mobileOperatorSpinner = ViewBindings.findChildViewById(rootView, id);
            if (mobileOperatorSpinner == null) {
                break missingId;
            }
            return new MvvmStepPlanOperatorPickerBinding((LinearLayout) rootView, cableOperatorLabel, cableOperatorSpinner, mobileOperatorLabel, mobileOperatorSpinner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.mx.R;

/**
 * Binding for mvvm_step_plan_cycle.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmStepPlanCycleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText startCycleDateEditText;

    public MvvmStepPlanCycleBinding(@NonNull LinearLayout rootView, @NonNull EditText startCycleDateEditText) {
        this.rootView = rootView;
        this.startCycleDateEditText = startCycleDateEditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmStepPlanCycleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmStepPlanCycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_step_plan_cycle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmStepPlanCycleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.start_cycle_date_edit_text;
            EditText startCycleDateEditText = ViewBindings.findChildViewById(rootView, id);
            if (startCycleDateEditText == null) {
                break missingId;
            }
            return new MvvmStepPlanCycleBinding((LinearLayout) rootView, startCycleDateEditText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

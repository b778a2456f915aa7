package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.mx.R;
import veldato.com.verticalstepperform.VerticalStepperFormView;

/**
 * Binding for mvvm_fragment_configurator_plan.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmFragmentConfiguratorPlanBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final VerticalStepperFormView stepperForm;

    public MvvmFragmentConfiguratorPlanBinding(@NonNull ScrollView rootView, @NonNull VerticalStepperFormView stepperForm) {
        this.rootView = rootView;
        this.stepperForm = stepperForm;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmFragmentConfiguratorPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmFragmentConfiguratorPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_configurator_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmFragmentConfiguratorPlanBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.stepper_form;
            VerticalStepperFormView stepperForm = ViewBindings.findChildViewById(rootView, id);
            if (stepperForm == null) {
                break missingId;
            }
            return new MvvmFragmentConfiguratorPlanBinding((ScrollView) rootView, stepperForm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

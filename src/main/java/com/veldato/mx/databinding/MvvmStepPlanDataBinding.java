package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

/**
 * Binding for mvvm_step_plan_data.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmStepPlanDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView dataGbLabel;

    @NonNull
    public final CustomTextView dataMbLabel;

    @NonNull
    public final LinearLayout dataQuantityContainer;

    @NonNull
    public final EditText dataQuantityInput;

    @NonNull
    public final SwitchCompat infiniteDataSwitch;

    public MvvmStepPlanDataBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView dataGbLabel, @NonNull CustomTextView dataMbLabel, @NonNull LinearLayout dataQuantityContainer, @NonNull EditText dataQuantityInput, @NonNull SwitchCompat infiniteDataSwitch) {
        this.rootView = rootView;
        this.dataGbLabel = dataGbLabel;
        this.dataMbLabel = dataMbLabel;
        this.dataQuantityContainer = dataQuantityContainer;
        this.dataQuantityInput = dataQuantityInput;
        this.infiniteDataSwitch = infiniteDataSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmStepPlanDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmStepPlanDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_step_plan_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmStepPlanDataBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.data_gb_label;
            CustomTextView dataGbLabel = ViewBindings.findChildViewById(rootView, id);
            if (dataGbLabel == null) {
                break missingId;
            }
            id = R.id.data_mb_label;
            CustomTextView dataMbLabel = ViewBindings.findChildViewById(rootView, id);
            if (dataMbLabel == null) {
                break missingId;
            }
            id = R.id.data_quantity_container;
            LinearLayout dataQuantityContainer = ViewBindings.findChildViewById(rootView, id);
            if (dataQuantityContainer == null) {
                break missingId;
            }
            id = R.id.data_quantity_input;
            EditText dataQuantityInput = ViewBindings.findChildViewById(rootView, id);
            if (dataQuantityInput == null) {
                break missingId;
            }
            id = R.id.infinite_data_switch;
            SwitchCompat infiniteDataSwitch = ViewBindings.findChildViewById(rootView, id);
            if (infiniteDataSwitch == null) {
                break missingId;
            }
            return new MvvmStepPlanDataBinding((LinearLayout) rootView, dataGbLabel, dataMbLabel, dataQuantityContainer, dataQuantityInput, infiniteDataSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

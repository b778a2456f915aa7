package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.mx.R;

/**
 * Binding for mvvm_fragment_device_info.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmFragmentDeviceInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView currentTechValueLabel;

    @NonNull
    public final CustomTextView modelBrandValueLabel;

    @NonNull
    public final CustomTextView networkValueLabel;

    @NonNull
    public final CustomTextView simOperatorValueLabel;

    @NonNull
    public final CustomTextView systemVersionValueLabel;

    @NonNull
    public final CustomTextView wifiIpValueLabel;

    @NonNull
    public final CustomTextView wifiSsidValueLabel;

    public MvvmFragmentDeviceInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView currentTechValueLabel, @NonNull CustomTextView modelBrandValueLabel, @NonNull CustomTextView networkValueLabel, @NonNull CustomTextView simOperatorValueLabel, @NonNull CustomTextView systemVersionValueLabel, @NonNull CustomTextView wifiIpValueLabel, @NonNull CustomTextView wifiSsidValueLabel) {
        this.rootView = rootView;
        this.currentTechValueLabel = currentTechValueLabel;
        this.modelBrandValueLabel = modelBrandValueLabel;
        this.networkValueLabel = networkValueLabel;
        this.simOperatorValueLabel = simOperatorValueLabel;
        this.systemVersionValueLabel = systemVersionValueLabel;
        this.wifiIpValueLabel = wifiIpValueLabel;
        this.wifiSsidValueLabel = wifiSsidValueLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmFragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmFragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_device_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmFragmentDeviceInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.current_tech_value_label;
            CustomTextView currentTechValueLabel = ViewBindings.findChildViewById(rootView, id);
            if (currentTechValueLabel == null) {
                break missingId;
            }
            id = R.id.model_brand_value_label;
            CustomTextView modelBrandValueLabel = ViewBindings.findChildViewById(rootView, id);
            if (modelBrandValueLabel == null) {
                break missingId;
            }
            id = R.id.network_value_label;
            CustomTextView networkValueLabel = ViewBindings.findChildViewById(rootView, id);
            if (networkValueLabel == null) {
                break missingId;
            }
            id = R.id.sim_operator_value_label;
            CustomTextView simOperatorValueLabel = ViewBindings.findChildViewById(rootView, id);
            if (simOperatorValueLabel == null) {
                break missingId;
            }
            id = R.id.system_version_value_label;
            CustomTextView systemVersionValueLabel = ViewBindings.findChildViewById(rootView, id);
            if (systemVersionValueLabel == null) {
                break missingId;
            }
            id = R.id.wifi_ip_value_label;
            CustomTextView wifiIpValueLabel = ViewBindings.findChildViewById(rootView, id);
            if (wifiIpValueLabel == null) {
                break missingId;
            }
            id = R.id.wifi_ssid_value_label;
            CustomTextView wifiSsidValueLabel = ViewBindings.findChildViewById(rootView, id);
            if (wifiSsidValueLabel == null) {
                break missingId;
            }
            return new MvvmFragmentDeviceInfoBinding((ConstraintLayout) rootView, currentTechValueLabel, modelBrandValueLabel, networkValueLabel, simOperatorValueLabel, systemVersionValueLabel, wifiIpValueLabel, wifiSsidValueLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

import app.ui.binding.NetworkChartBinding;

/**
 * Binding of fragment_coverage, the coverage screen, with its five includes.
 */
public final class FragmentCoverageBinding {
    private final ConstraintLayout rootView;
    public final FragmentContainerView fragDeviceContainer;
    public final FragmentContainerView fragWifiContainer;
    public final CustomTextView imgCompare;
    public final CustomTextView imgLocationInfo;
    public final ImageView imgMobileData;
    public final ImageView imgWifiData;
    public final NetworkChartBinding includeChart;
    public final CircleChartSectionsBinding includeChartSections;
    public final IncludeDeviceBinding includeDevice;
    public final IncludeLocationInfoBinding includeLocationInfo;
    public final NetworkChartBinding includeWifiChart;
    public final LinearLayout layLocationPermissionInfo;
    public final CustomTextView txtCalendar;
    public final CustomTextView txtQuality;
    public final CustomTextView txtTech;
    public final LinearLayout viewContainerLinear;
    public final ConstraintLayout viewStubcontainer;

    public FragmentCoverageBinding(ConstraintLayout rootView, FragmentContainerView fragDeviceContainer,
                                   FragmentContainerView fragWifiContainer, CustomTextView imgCompare,
                                   CustomTextView imgLocationInfo, ImageView imgMobileData, ImageView imgWifiData,
                                   NetworkChartBinding includeChart, CircleChartSectionsBinding includeChartSections,
                                   IncludeDeviceBinding includeDevice, IncludeLocationInfoBinding includeLocationInfo,
                                   NetworkChartBinding includeWifiChart, LinearLayout layLocationPermissionInfo,
                                   CustomTextView txtCalendar, CustomTextView txtQuality, CustomTextView txtTech,
                                   LinearLayout viewContainerLinear, ConstraintLayout viewStubcontainer) {
        this.rootView = rootView;
        this.fragDeviceContainer = fragDeviceContainer;
        this.fragWifiContainer = fragWifiContainer;
        this.imgCompare = imgCompare;
        this.imgLocationInfo = imgLocationInfo;
        this.imgMobileData = imgMobileData;
        this.imgWifiData = imgWifiData;
        this.includeChart = includeChart;
        this.includeChartSections = includeChartSections;
        this.includeDevice = includeDevice;
        this.includeLocationInfo = includeLocationInfo;
        this.includeWifiChart = includeWifiChart;
        this.layLocationPermissionInfo = layLocationPermissionInfo;
        this.txtCalendar = txtCalendar;
        this.txtQuality = txtQuality;
        this.txtTech = txtTech;
        this.viewContainerLinear = viewContainerLinear;
        this.viewStubcontainer = viewStubcontainer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCoverageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_coverage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCoverageBinding bind(View rootView) {
        return new FragmentCoverageBinding((ConstraintLayout) rootView,
                (FragmentContainerView) require(rootView, R.id.fragDeviceContainer),
                (FragmentContainerView) require(rootView, R.id.fragWifiContainer),
                (CustomTextView) require(rootView, R.id.imgCompare),
                (CustomTextView) require(rootView, R.id.imgLocationInfo),
                (ImageView) require(rootView, R.id.imgMobileData),
                (ImageView) require(rootView, R.id.imgWifiData),
                NetworkChartBinding.bind(require(rootView, R.id.includeChart)),
                CircleChartSectionsBinding.bind(require(rootView, R.id.includeChartSections)),
                IncludeDeviceBinding.bind(require(rootView, R.id.includeDevice)),
                IncludeLocationInfoBinding.bind(require(rootView, R.id.includeLocationInfo)),
                NetworkChartBinding.bind(require(rootView, R.id.includeWifiChart)),
                (LinearLayout) require(rootView, R.id.layLocationPermissionInfo),
                (CustomTextView) require(rootView, R.id.txtCalendar),
                (CustomTextView) require(rootView, R.id.txtQuality),
                (CustomTextView) require(rootView, R.id.txtTech),
                (LinearLayout) require(rootView, R.id.viewContainerLinear),
                (ConstraintLayout) require(rootView, R.id.viewStubcontainer));
    }

    /**
     * The child with the id under parent; a missing one fails like generated binding code.
     */
    static View require(View parent, int id) {
        View view = ViewBindings.findChildViewById(parent, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
        }
        return view;
    }
}

package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldato.circularchart.DecoView;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

/**
 * Binding of circle_chart_sections: the Wi-Fi against mobile share chart of the coverage screen.
 */
public final class CircleChartSectionsBinding {
    private final ConstraintLayout rootView;
    public final DecoView dynamicArcViewSections;
    public final ImageView imgRefresh;
    public final ConstraintLayout layCircleChart;
    public final LinearLayout layRefreshCircle;
    public final RelativeLayout relativeLayout2;
    public final CustomTextView txtMaxValueSections;
    public final CustomTextView txtMinValue;
    public final CustomTextView txtPercentNoMobile;
    public final CustomTextView txtPercentTotal;

    public CircleChartSectionsBinding(ConstraintLayout rootView, DecoView dynamicArcViewSections, ImageView imgRefresh,
                                      ConstraintLayout layCircleChart, LinearLayout layRefreshCircle, RelativeLayout relativeLayout2,
                                      CustomTextView txtMaxValueSections, CustomTextView txtMinValue,
                                      CustomTextView txtPercentNoMobile, CustomTextView txtPercentTotal) {
        this.rootView = rootView;
        this.dynamicArcViewSections = dynamicArcViewSections;
        this.imgRefresh = imgRefresh;
        this.layCircleChart = layCircleChart;
        this.layRefreshCircle = layRefreshCircle;
        this.relativeLayout2 = relativeLayout2;
        this.txtMaxValueSections = txtMaxValueSections;
        this.txtMinValue = txtMinValue;
        this.txtPercentNoMobile = txtPercentNoMobile;
        this.txtPercentTotal = txtPercentTotal;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CircleChartSectionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.circle_chart_sections, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CircleChartSectionsBinding bind(View rootView) {
        return new CircleChartSectionsBinding((ConstraintLayout) rootView,
                (DecoView) FragmentCoverageBinding.require(rootView, R.id.dynamicArcViewSections),
                (ImageView) FragmentCoverageBinding.require(rootView, R.id.imgRefresh),
                (ConstraintLayout) FragmentCoverageBinding.require(rootView, R.id.layCircleChart),
                (LinearLayout) FragmentCoverageBinding.require(rootView, R.id.layRefreshCircle),
                (RelativeLayout) FragmentCoverageBinding.require(rootView, R.id.relativeLayout2),
                (CustomTextView) FragmentCoverageBinding.require(rootView, R.id.txtMaxValueSections),
                (CustomTextView) FragmentCoverageBinding.require(rootView, R.id.txtMinValue),
                (CustomTextView) FragmentCoverageBinding.require(rootView, R.id.txtPercentNoMobile),
                (CustomTextView) FragmentCoverageBinding.require(rootView, R.id.txtPercentTotal));
    }
}

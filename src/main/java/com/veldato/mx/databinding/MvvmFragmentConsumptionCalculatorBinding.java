package com.veldato.mx.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.coco.mvvm.ui.custom.CustomTextView;

import chart.ChartSectionBinding;

/**
 * Binding of mvvm_fragment_consumption_calculator. ConsumptionCalculatorFragment looks the views
 * up and passes them in layout order; the fields carry the names the calculator code reads:
 * searchBar is the chart include, actionPanel/countText the From/Until inputs,
 * bottomPanel/dividerTwo their containers, headerView the apps list, nameText/descriptionText the
 * apps label and count, ratingText the no-data label, thumbnailImage/iconImage the mobile/Wi-Fi
 * buttons.
 */
public final class MvvmFragmentConsumptionCalculatorBinding {
    public final ConstraintLayout rootView;
    public final CustomTextView nameText;
    public final LinearLayout appsListContainer;
    public final RecyclerView headerView;
    public final CustomTextView descriptionText;
    public final ChartSectionBinding searchBar;
    public final LinearLayout dateSelectorsContainer;
    public final LinearLayout bottomPanel;
    public final EditText actionPanel;
    public final LinearLayout loadingContainer;
    public final CustomTextView loadingLabel;
    public final ImageView thumbnailImage;
    public final CustomTextView ratingText;
    public final LinearLayout dividerTwo;
    public final EditText countText;
    public final CustomTextView untilDateLabel;
    public final ImageView iconImage;

    public MvvmFragmentConsumptionCalculatorBinding(ConstraintLayout rootView, CustomTextView appsLabel,
            LinearLayout appsListContainer, RecyclerView appsListRecycler, CustomTextView appsValueLabel,
            ChartSectionBinding circularChart, LinearLayout dateSelectorsContainer, LinearLayout fromDateContainer,
            EditText fromDateInput, LinearLayout loadingContainer, CustomTextView loadingLabel,
            ImageView mobileButton, CustomTextView noDataLabel, LinearLayout untilDateContainer,
            EditText untilDateInput, CustomTextView untilDateLabel, ImageView wifiButton) {
        this.rootView = rootView;
        this.nameText = appsLabel;
        this.appsListContainer = appsListContainer;
        this.headerView = appsListRecycler;
        this.descriptionText = appsValueLabel;
        this.searchBar = circularChart;
        this.dateSelectorsContainer = dateSelectorsContainer;
        this.bottomPanel = fromDateContainer;
        this.actionPanel = fromDateInput;
        this.loadingContainer = loadingContainer;
        this.loadingLabel = loadingLabel;
        this.thumbnailImage = mobileButton;
        this.ratingText = noDataLabel;
        this.dividerTwo = untilDateContainer;
        this.countText = untilDateInput;
        this.untilDateLabel = untilDateLabel;
        this.iconImage = wifiButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

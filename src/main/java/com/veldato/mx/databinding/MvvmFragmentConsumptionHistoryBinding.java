package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.veldato.mx.R;

/**
 * Binding for mvvm_fragment_consumption_history.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmFragmentConsumptionHistoryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout batteryOptimisationAlert;

    @NonNull
    public final BarChart chartMobile;

    @NonNull
    public final BarChart chartWifi;

    @NonNull
    public final TextView dateRangeLabel;

    @NonNull
    public final Spinner elapsedDateSpinner;

    @NonNull
    public final FrameLayout layLoading;

    @NonNull
    public final ImageView nextDateRangeButton;

    @NonNull
    public final ImageView previousDateRangeButton;

    @NonNull
    public final TextView txtHistoryMobileData;

    @NonNull
    public final TextView txtHistoryWifiData;

    public MvvmFragmentConsumptionHistoryBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout batteryOptimisationAlert, @NonNull BarChart chartMobile, @NonNull BarChart chartWifi, @NonNull TextView dateRangeLabel, @NonNull Spinner elapsedDateSpinner, @NonNull FrameLayout layLoading, @NonNull ImageView nextDateRangeButton, @NonNull ImageView previousDateRangeButton, @NonNull TextView txtHistoryMobileData, @NonNull TextView txtHistoryWifiData) {
        this.rootView = rootView;
        this.batteryOptimisationAlert = batteryOptimisationAlert;
        this.chartMobile = chartMobile;
        this.chartWifi = chartWifi;
        this.dateRangeLabel = dateRangeLabel;
        this.elapsedDateSpinner = elapsedDateSpinner;
        this.layLoading = layLoading;
        this.nextDateRangeButton = nextDateRangeButton;
        this.previousDateRangeButton = previousDateRangeButton;
        this.txtHistoryMobileData = txtHistoryMobileData;
        this.txtHistoryWifiData = txtHistoryWifiData;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmFragmentConsumptionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmFragmentConsumptionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_consumption_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmFragmentConsumptionHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.battery_optimisation_alert;
            LinearLayout batteryOptimisationAlert = ViewBindings.findChildViewById(rootView, id);
            if (batteryOptimisationAlert == null) {
                break missingId;
            }
            id = R.id.chart_mobile;
            BarChart chartMobile = ViewBindings.findChildViewById(rootView, id);
            if (chartMobile == null) {
                break missingId;
            }
            id = R.id.chart_wifi;
            BarChart chartWifi = ViewBindings.findChildViewById(rootView, id);
            if (chartWifi == null) {
                break missingId;
            }
            id = R.id.date_range_label;
            TextView dateRangeLabel = ViewBindings.findChildViewById(rootView, id);
            if (dateRangeLabel == null) {
                break missingId;
            }
            id = R.id.elapsed_date_spinner;
            Spinner elapsedDateSpinner = ViewBindings.findChildViewById(rootView, id);
            if (elapsedDateSpinner == null) {
                break missingId;
            }
            id = R.id.lay_loading;
            FrameLayout layLoading = ViewBindings.findChildViewById(rootView, id);
            if (layLoading == null) {
                break missingId;
            }
            id = R.id.next_date_range_button;
            ImageView nextDateRangeButton = ViewBindings.findChildViewById(rootView, id);
            if (nextDateRangeButton == null) {
                break missingId;
            }
            id = R.id.previous_date_range_button;
            ImageView previousDateRangeButton = ViewBindings.findChildViewById(rootView, id);
            if (previousDateRangeButton == null) {
                break missingId;
            }
            id = R.id.txt_history_mobile_data;
            TextView txtHistoryMobileData = ViewBindings.findChildViewById(rootView, id);
            if (txtHistoryMobileData == null) {
                break missingId;
            }
            id = R.id.txt_history_wifi_data;
            TextView txtHistoryWifiData = ViewBindings.findChildViewById(rootView, id);
            if (txtHistoryWifiData == null) {
                break missingId;
            }
            return new MvvmFragmentConsumptionHistoryBinding((FrameLayout) rootView, batteryOptimisationAlert, chartMobile, chartWifi, dateRangeLabel, elapsedDateSpinner, layLoading, nextDateRangeButton, previousDateRangeButton, txtHistoryMobileData, txtHistoryWifiData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;
import databinding.MvvmIncludeUsageCircularChartBinding;

/**
 * Binding for mvvm_fragment_usage.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmFragmentUsageBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final CustomTextView appsLabel;

    @NonNull
    public final LinearLayout appsListContainer;

    @NonNull
    public final RecyclerView appsListRecycler;

    @NonNull
    public final MvvmIncludeUsageCircularChartBinding circularChart;

    @NonNull
    public final CustomTextView dateRangeLabel;

    @NonNull
    public final ImageView editDateRangeButton;

    @NonNull
    public final LinearLayout loadingContainer;

    @NonNull
    public final ImageView nextDateRangeButton;

    @NonNull
    public final CustomTextView noDataLabel;

    @NonNull
    public final CustomTextView numAppsLabel;

    @NonNull
    public final Spinner periodicitySelector;

    @NonNull
    public final ImageView previousDateRangeButton;

    @NonNull
    public final TextView targetTimeButton;

    @NonNull
    public final CustomTextView usageTimeTypeLabel;

    public MvvmFragmentUsageBinding(@NonNull NestedScrollView rootView, @NonNull CustomTextView appsLabel, @NonNull LinearLayout appsListContainer, @NonNull RecyclerView appsListRecycler, @NonNull MvvmIncludeUsageCircularChartBinding circularChart, @NonNull CustomTextView dateRangeLabel, @NonNull ImageView editDateRangeButton, @NonNull LinearLayout loadingContainer, @NonNull ImageView nextDateRangeButton, @NonNull CustomTextView noDataLabel, @NonNull CustomTextView numAppsLabel, @NonNull Spinner periodicitySelector, @NonNull ImageView previousDateRangeButton, @NonNull TextView targetTimeButton, @NonNull CustomTextView usageTimeTypeLabel) {
        this.rootView = rootView;
        this.appsLabel = appsLabel;
        this.appsListContainer = appsListContainer;
        this.appsListRecycler = appsListRecycler;
        this.circularChart = circularChart;
        this.dateRangeLabel = dateRangeLabel;
        this.editDateRangeButton = editDateRangeButton;
        this.loadingContainer = loadingContainer;
        this.nextDateRangeButton = nextDateRangeButton;
        this.noDataLabel = noDataLabel;
        this.numAppsLabel = numAppsLabel;
        this.periodicitySelector = periodicitySelector;
        this.previousDateRangeButton = previousDateRangeButton;
        this.targetTimeButton = targetTimeButton;
        this.usageTimeTypeLabel = usageTimeTypeLabel;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmFragmentUsageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmFragmentUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_usage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmFragmentUsageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.apps_label;
            CustomTextView appsLabel = ViewBindings.findChildViewById(rootView, id);
            if (appsLabel == null) {
                break missingId;
            }
            id = R.id.apps_list_container;
            LinearLayout appsListContainer = ViewBindings.findChildViewById(rootView, id);
            if (appsListContainer == null) {
                break missingId;
            }
            id = R.id.apps_list_recycler;
            RecyclerView appsListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (appsListRecycler == null) {
                break missingId;
            }
            id = R.id.circular_chart;
            View circularChartView = ViewBindings.findChildViewById(rootView, id);
            if (circularChartView == null) {
                break missingId;
            }
            MvvmIncludeUsageCircularChartBinding circularChart = MvvmIncludeUsageCircularChartBinding.bind(circularChartView);
            id = R.id.date_range_label;
            CustomTextView dateRangeLabel = ViewBindings.findChildViewById(rootView, id);
            if (dateRangeLabel == null) {
                break missingId;
            }
            id = R.id.edit_date_range_button;
            ImageView editDateRangeButton = ViewBindings.findChildViewById(rootView, id);
            if (editDateRangeButton == null) {
                break missingId;
            }
            id = R.id.loading_container;
            LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }
            id = R.id.next_date_range_button;
            ImageView nextDateRangeButton = ViewBindings.findChildViewById(rootView, id);
            if (nextDateRangeButton == null) {
                break missingId;
            }
            id = R.id.no_data_label;
            CustomTextView noDataLabel = ViewBindings.findChildViewById(rootView, id);
            if (noDataLabel == null) {
                break missingId;
            }
            id = R.id.num_apps_label;
            CustomTextView numAppsLabel = ViewBindings.findChildViewById(rootView, id);
            if (numAppsLabel == null) {
                break missingId;
            }
            id = R.id.periodicity_selector;
            Spinner periodicitySelector = ViewBindings.findChildViewById(rootView, id);
            if (periodicitySelector == null) {
                break missingId;
            }
            id = R.id.previous_date_range_button;
            ImageView previousDateRangeButton = ViewBindings.findChildViewById(rootView, id);
            if (previousDateRangeButton == null) {
                break missingId;
            }
            id = R.id.target_time_button;
            TextView targetTimeButton = ViewBindings.findChildViewById(rootView, id);
            if (targetTimeButton == null) {
                break missingId;
            }
            id = R.id.usage_time_type_label;
            CustomTextView usageTimeTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (usageTimeTypeLabel == null) {
                break missingId;
            }
            return new MvvmFragmentUsageBinding((NestedScrollView) rootView, appsLabel, appsListContainer, appsListRecycler, circularChart, dateRangeLabel, editDateRangeButton, loadingContainer, nextDateRangeButton, noDataLabel, numAppsLabel, periodicitySelector, previousDateRangeButton, targetTimeButton, usageTimeTypeLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.veldato.mx.R;

/**
 * Binding for mvvm_fragment_usage_user_stats.xml, written by hand the way ViewBinding generates it.
 */
public final class UsageFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView chartIncompleteProfileBlurLayer;

    @NonNull
    public final LinearLayout infoCard;

    @NonNull
    public final TextView progressBarIncompleteProfileBlurLayer;

    @NonNull
    public final TextView targetTimeLabel;

    @NonNull
    public final TextView timePercentageLabel;

    @NonNull
    public final BarChart totalUsagesChart;

    @NonNull
    public final ProgressBar usageProgressBar;

    @NonNull
    public final TextView usageTimeLabel;

    @NonNull
    public final TextView usageTimeSubtitleLabel;

    @NonNull
    public final TextView usageTimeTitleLabel;

    public UsageFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chartIncompleteProfileBlurLayer, @NonNull LinearLayout infoCard, @NonNull TextView progressBarIncompleteProfileBlurLayer, @NonNull TextView targetTimeLabel, @NonNull TextView timePercentageLabel, @NonNull BarChart totalUsagesChart, @NonNull ProgressBar usageProgressBar, @NonNull TextView usageTimeLabel, @NonNull TextView usageTimeSubtitleLabel, @NonNull TextView usageTimeTitleLabel) {
        this.rootView = rootView;
        this.chartIncompleteProfileBlurLayer = chartIncompleteProfileBlurLayer;
        this.infoCard = infoCard;
        this.progressBarIncompleteProfileBlurLayer = progressBarIncompleteProfileBlurLayer;
        this.targetTimeLabel = targetTimeLabel;
        this.timePercentageLabel = timePercentageLabel;
        this.totalUsagesChart = totalUsagesChart;
        this.usageProgressBar = usageProgressBar;
        this.usageTimeLabel = usageTimeLabel;
        this.usageTimeSubtitleLabel = usageTimeSubtitleLabel;
        this.usageTimeTitleLabel = usageTimeTitleLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UsageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UsageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_usage_user_stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UsageFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.chart_incomplete_profile_blur_layer;
            TextView chartIncompleteProfileBlurLayer = ViewBindings.findChildViewById(rootView, id);
            if (chartIncompleteProfileBlurLayer == null) {
                break missingId;
            }
            id = R.id.info_card;
            LinearLayout infoCard = ViewBindings.findChildViewById(rootView, id);
            if (infoCard == null) {
                break missingId;
            }
            id = R.id.progress_bar_incomplete_profile_blur_layer;
            TextView progressBarIncompleteProfileBlurLayer = ViewBindings.findChildViewById(rootView, id);
            if (progressBarIncompleteProfileBlurLayer == null) {
                break missingId;
            }
            id = R.id.target_time_label;
            TextView targetTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (targetTimeLabel == null) {
                break missingId;
            }
            id = R.id.time_percentage_label;
            TextView timePercentageLabel = ViewBindings.findChildViewById(rootView, id);
            if (timePercentageLabel == null) {
                break missingId;
            }
            id = R.id.total_usages_chart;
            BarChart totalUsagesChart = ViewBindings.findChildViewById(rootView, id);
            if (totalUsagesChart == null) {
                break missingId;
            }
            id = R.id.usage_progress_bar;
            ProgressBar usageProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (usageProgressBar == null) {
                break missingId;
            }
            id = R.id.usage_time_label;
            TextView usageTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (usageTimeLabel == null) {
                break missingId;
            }
            id = R.id.usage_time_subtitle_label;
            TextView usageTimeSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (usageTimeSubtitleLabel == null) {
                break missingId;
            }
            id = R.id.usage_time_title_label;
            TextView usageTimeTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (usageTimeTitleLabel == null) {
                break missingId;
            }
            return new UsageFragmentBinding((ConstraintLayout) rootView, chartIncompleteProfileBlurLayer, infoCard, progressBarIncompleteProfileBlurLayer, targetTimeLabel, timePercentageLabel, totalUsagesChart, usageProgressBar, usageTimeLabel, usageTimeSubtitleLabel, usageTimeTitleLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

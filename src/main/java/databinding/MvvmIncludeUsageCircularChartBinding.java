package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.circularchart.DecoView;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

/**
 * Binding for mvvm_include_usage_circular_chart.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmIncludeUsageCircularChartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DecoView chart;

    @NonNull
    public final CustomTextView daysLabel;

    @NonNull
    public final CustomTextView finalPercentage;

    @NonNull
    public final View secondaryCircle;

    @NonNull
    public final CustomTextView startPercentage;

    @NonNull
    public final CustomTextView targetPercentageLabel;

    @NonNull
    public final SwitchCompat targetSwitch;

    @NonNull
    public final CustomTextView usageTimeLabel;

    public MvvmIncludeUsageCircularChartBinding(@NonNull ConstraintLayout rootView, @NonNull DecoView chart, @NonNull CustomTextView daysLabel, @NonNull CustomTextView finalPercentage, @NonNull View secondaryCircle, @NonNull CustomTextView startPercentage, @NonNull CustomTextView targetPercentageLabel, @NonNull SwitchCompat targetSwitch, @NonNull CustomTextView usageTimeLabel) {
        this.rootView = rootView;
        this.chart = chart;
        this.daysLabel = daysLabel;
        this.finalPercentage = finalPercentage;
        this.secondaryCircle = secondaryCircle;
        this.startPercentage = startPercentage;
        this.targetPercentageLabel = targetPercentageLabel;
        this.targetSwitch = targetSwitch;
        this.usageTimeLabel = usageTimeLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmIncludeUsageCircularChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmIncludeUsageCircularChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_include_usage_circular_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmIncludeUsageCircularChartBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.chart;
            DecoView chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }
            id = R.id.days_label;
            CustomTextView daysLabel = ViewBindings.findChildViewById(rootView, id);
            if (daysLabel == null) {
                break missingId;
            }
            id = R.id.final_percentage;
            CustomTextView finalPercentage = ViewBindings.findChildViewById(rootView, id);
            if (finalPercentage == null) {
                break missingId;
            }
            id = R.id.secondary_circle;
            View secondaryCircle = ViewBindings.findChildViewById(rootView, id);
            if (secondaryCircle == null) {
                break missingId;
            }
            id = R.id.start_percentage;
            CustomTextView startPercentage = ViewBindings.findChildViewById(rootView, id);
            if (startPercentage == null) {
                break missingId;
            }
            id = R.id.target_percentage_label;
            CustomTextView targetPercentageLabel = ViewBindings.findChildViewById(rootView, id);
            if (targetPercentageLabel == null) {
                break missingId;
            }
            id = R.id.target_switch;
            SwitchCompat targetSwitch = ViewBindings.findChildViewById(rootView, id);
            if (targetSwitch == null) {
                break missingId;
            }
            id = R.id.usage_time_label;
            CustomTextView usageTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (usageTimeLabel == null) {
                break missingId;
            }
            return new MvvmIncludeUsageCircularChartBinding((ConstraintLayout) rootView, chart, daysLabel, finalPercentage, secondaryCircle, startPercentage, targetPercentageLabel, targetSwitch, usageTimeLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;

/**
 * Holds the views of the settings screen. The constructor takes rootView, but no field keeps it,
 * so callers who need the root must retain it themselves.
 */
public final class SettingsBinding {
    public final BarChart chart;

    public final LinearLayout chartContainer;

    public final ImageView iconImage;

    public final CustomTextView labelPrimary;

    public final CustomTextView labelSecondary;

    public final TextView detailText;

    public final LinearLayout headerRow;

    public final TextView summaryText;

    public final SwitchCompat enableSwitch;

    public final ConstraintLayout rowContainer;

    public final CustomTextView descriptionLabel;

    public final ImageView imageLeft;

    public final ImageView imageRight;

    public final SwitchCompat notifySwitch;

    public final Spinner periodSpinner;

    public final ImageView badgeImage;

    public final LinearLayout footerRow;

    public final LinearLayout optionsRow;

    public final TextView valueText;

    public final CustomTextView captionLabel;

    public final TextView footnoteText;

    public final TextView statusText;

    /**
     * The parameter list has long runs of the same type: four TextViews, three CustomTextViews,
     * three ImageViews, three LinearLayouts, two SwitchCompats and two ConstraintLayouts. Swapping
     * two arguments of one type compiles without error, so keep the argument order exactly in step
     * with this list.
     */
    public SettingsBinding(ConstraintLayout rootView, BarChart chart, LinearLayout chartContainer,
            ImageView iconImage, CustomTextView labelPrimary, CustomTextView labelSecondary, TextView detailText,
            LinearLayout headerRow, TextView summaryText, SwitchCompat enableSwitch, ConstraintLayout rowContainer,
            CustomTextView descriptionLabel, ImageView imageLeft, ImageView imageRight, SwitchCompat notifySwitch,
            Spinner periodSpinner, ImageView badgeImage, LinearLayout footerRow, LinearLayout optionsRow,
            TextView valueText, CustomTextView captionLabel, TextView footnoteText, TextView statusText) {
        this.chart = chart;
        this.chartContainer = chartContainer;
        this.iconImage = iconImage;
        this.labelPrimary = labelPrimary;
        this.labelSecondary = labelSecondary;
        this.detailText = detailText;
        this.headerRow = headerRow;
        this.summaryText = summaryText;
        this.enableSwitch = enableSwitch;
        this.rowContainer = rowContainer;
        this.descriptionLabel = descriptionLabel;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.notifySwitch = notifySwitch;
        this.periodSpinner = periodSpinner;
        this.badgeImage = badgeImage;
        this.footerRow = footerRow;
        this.optionsRow = optionsRow;
        this.valueText = valueText;
        this.captionLabel = captionLabel;
        this.footnoteText = footnoteText;
        this.statusText = statusText;
    }
}

/*
 * Holds the views of an app statistics screen (chart, date range controls, period selector, target
 * switches and time and session totals) under field names that differ from the layout's view ids.
 * The single constructor maps each id-named argument onto a field. Four arguments fill two fields
 * each, so each of those field pairs always refers to the same view.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;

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

    public final TextView hintText;

    public final TextView captionText;

    public final LinearLayout contentLayout;

    public final SwitchCompat notificationSwitch;

    /**
     * The parameters follow the layout's view ids in alphabetical order, the order the stats
     * screen passes them in; each field is then given the view its name stands for.
     */
    public SettingsBinding(ConstraintLayout rootView, BarChart appChart, LinearLayout appGoalsContainer,
            ImageView appIconImage, CustomTextView appNameLabel, CustomTextView appPackageLabel, TextView averageSessionsLabel,
            LinearLayout averageStatsContainer, TextView averageTimeLabel, SwitchCompat blockByTarget, ConstraintLayout dateRangeContainer,
            CustomTextView dateRangeLabel, ImageView editDateRangeButton, ImageView nextDateRangeButton, SwitchCompat notifyByTarget,
            Spinner periodicitySelector, ImageView previousDateRangeButton, LinearLayout statsContainer, LinearLayout switchesContainer,
            TextView targetTimeButton, CustomTextView titleTimeLabel, TextView totalSessionsLabel, TextView totalTimeLabel) {
        this.chart = appChart;
        // chartContainer takes statsContainer, and headerRow below takes switchesContainer, so
        // look up field-to-view pairs in these assignments rather than by name.
        this.chartContainer = statsContainer;
        this.iconImage = appIconImage;
        this.labelPrimary = appNameLabel;
        this.labelSecondary = appPackageLabel;
        // detailText and descriptionLabel both take dateRangeLabel, so text set through one shows
        // through the other.
        this.detailText = dateRangeLabel;
        this.headerRow = switchesContainer;
        this.summaryText = titleTimeLabel;
        this.enableSwitch = blockByTarget;
        this.rowContainer = dateRangeContainer;
        this.descriptionLabel = dateRangeLabel;
        // imageLeft, imageRight and badgeImage take the edit, next and previous date range
        // buttons, in that order.
        this.imageLeft = editDateRangeButton;
        this.imageRight = nextDateRangeButton;
        this.notifySwitch = notifyByTarget;
        this.periodSpinner = periodicitySelector;
        this.badgeImage = previousDateRangeButton;
        this.footerRow = averageStatsContainer;
        // optionsRow and contentLayout both point at appGoalsContainer.
        this.optionsRow = appGoalsContainer;
        // valueText takes averageSessionsLabel; footnoteText, statusText and captionText below
        // take total time, average time and total sessions.
        this.valueText = averageSessionsLabel;
        // captionLabel shares titleTimeLabel with summaryText.
        this.captionLabel = titleTimeLabel;
        this.footnoteText = totalTimeLabel;
        this.statusText = averageTimeLabel;
        this.hintText = targetTimeButton;
        this.captionText = totalSessionsLabel;
        this.contentLayout = appGoalsContainer;
        // notificationSwitch and notifySwitch both hold notifyByTarget, while enableSwitch holds
        // blockByTarget.
        this.notificationSwitch = notifyByTarget;
    }
}

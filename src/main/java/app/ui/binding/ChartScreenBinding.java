/*
 * Groups the views of a chart screen behind one set of fields that two constructors fill from
 * different layouts. The first takes fragment containers and NetworkChartBinding objects, and the
 * second takes bar charts, a spinner, guidelines and a progress bar, so the fields are declared as
 * broad types such as ViewGroup, View or Object. Code reading a field must know which constructor
 * built the instance, or test with instanceof, before casting to a concrete widget type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import com.github.mikephil.charting.charts.BarChart;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;


public final class ChartScreenBinding {
    public final ConstraintLayout root;
    /**
     * Holds a FragmentContainerView from the first constructor and a BarChart from the second;
     * both are ViewGroup subclasses.
     */
    public final ViewGroup firstContainer;
    public final ViewGroup secondContainer;
    public final CustomTextView titleLabel;
    public final CustomTextView subtitleLabel;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    /**
     * Declared as Object because it holds a NetworkChartBinding from the first constructor and a
     * Spinner from the second.
     */
    public final Object selector;
    /**
     * middleGuide and endGuide arrive as Object in the first constructor and as Guideline in the
     * second.
     */
    public final Object middleGuide;
    public final Object endGuide;
    /**
     * The first constructor stores an include binding here and the second a ProgressBar, so this field has no
     * single widget type.
     */
    public final Object progressIndicator;
    /**
     * Like selector, this holds a NetworkChartBinding from the first constructor and a Guideline
     * from the second.
     */
    public final Object startGuide;
    public final LinearLayout contentRow;
    public final CustomTextView valueLabel;
    public final CustomTextView unitLabel;
    public final CustomTextView footerLabel;
    /**
     * Holds a LinearLayout from the first constructor and a CustomTextView from the second.
     */
    public final View footerView;
    public final ConstraintLayout contentLayout;

    public ChartScreenBinding(ConstraintLayout root, FragmentContainerView firstContainer,
            FragmentContainerView secondContainer, CustomTextView titleLabel, CustomTextView subtitleLabel,
            ImageView leftIcon, ImageView rightIcon, NetworkChartBinding selector,
            Object middleGuide, Object endGuide, Object progressIndicator,
            NetworkChartBinding startGuide, LinearLayout contentRow, CustomTextView valueLabel,
            CustomTextView unitLabel, CustomTextView footerLabel, LinearLayout footerView,
            ConstraintLayout contentLayout) {
        this.root = root;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.selector = selector;
        this.middleGuide = middleGuide;
        this.endGuide = endGuide;
        this.progressIndicator = progressIndicator;
        this.startGuide = startGuide;
        this.contentRow = contentRow;
        this.valueLabel = valueLabel;
        this.unitLabel = unitLabel;
        this.footerLabel = footerLabel;
        this.footerView = footerView;
        this.contentLayout = contentLayout;
    }

    /**
     * Parameters here come in a different order from both the first constructor and the field
     * declarations. Several adjacent ones share a type, such as the two BarCharts, the three
     * Guidelines and the last three CustomTextViews, so a swapped argument still compiles and only
     * shows up as the wrong view in the wrong field.
     */
    public ChartScreenBinding(ConstraintLayout root, CustomTextView titleLabel, BarChart firstContainer,
            BarChart secondContainer, CustomTextView subtitleLabel, Spinner selector, Guideline startGuide,
            Guideline middleGuide, Guideline endGuide, ConstraintLayout contentLayout, LinearLayout contentRow,
            ImageView leftIcon, ImageView rightIcon, ProgressBar progressIndicator, CustomTextView valueLabel,
            CustomTextView unitLabel, CustomTextView footerLabel, CustomTextView footerView) {
        this.root = root;
        this.titleLabel = titleLabel;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.subtitleLabel = subtitleLabel;
        this.selector = selector;
        this.startGuide = startGuide;
        this.middleGuide = middleGuide;
        this.endGuide = endGuide;
        this.contentLayout = contentLayout;
        this.contentRow = contentRow;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.progressIndicator = progressIndicator;
        this.valueLabel = valueLabel;
        this.unitLabel = unitLabel;
        this.footerLabel = footerLabel;
        this.footerView = footerView;
    }
}

/*
 * Shows a user's data-usage history as two bar charts, one for mobile data and one for Wi-Fi, with
 * a spinner to choose the date range and back/next arrows to step through ranges.
 * createContentView checks every required child view, then stores the binding, the presenter and
 * both charts in static fields of ConsumptionHistoryHolder. The presenter drives the screen
 * through the ConsumptionHistoryView callbacks: it toggles the arrows, sets the range label, shows
 * or hides loading and posts the usage totals. Those static fields are valid only between
 * createContentView and onDestroyView, so every callback that touches the binding must arrive
 * inside that window. Spinner selections are mapped to DateRangeType constants and passed on to
 * the matching presenter method.
 */
package com.veldato.coco.views.consumption.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import base.BaseFragment;

import bindings.FragmentConsumptionHistoryDataBinding;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.veldato.coco.utils.DateRangeType;
import com.veldato.coco.views.customViews.CustomTextView;
import com.veldato.mx.R;

import historydata.ConsumptionHistoryHolder;
import historydata.ConsumptionHistoryPresenter;
import historydata.ConsumptionHistoryPresenterImpl;
import historydata.ConsumptionHistoryView;
import historydata.HideLoadingAction;
import historydata.ShowLoadingAction;
import historydata.UsageTotalAction;

import viewutils.ViewFinder;

import java.util.Calendar;
import java.util.NoSuchElementException;

/**
 * Acts both as the view the presenter calls back into and as the spinner's selection listener, so
 * one object receives presenter output and user input.
 */
public final class ConsumptionHistoryData extends BaseFragment
        implements ConsumptionHistoryView, AdapterView.OnItemSelectedListener {
    /**
     * Fixed at 0 in the static initializer below rather than at its declaration.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Makes the back arrow visible and clickable together; disablePreviousButton reverses both,
     * using INVISIBLE so the arrow keeps its space in the layout.
     */
    @Override
    public void enablePreviousButton() {
        ConsumptionHistoryHolder.binding.imgBackDate.setClickable(true);
        ConsumptionHistoryHolder.binding.imgBackDate.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the layout without attaching it to the container, then looks up each required child
     * in a fixed order and builds the binding only when all of them exist. missingId is set just
     * before each lookup, so on the first null it names that view. For example, if chartWifi were
     * absent, the chain would stop with missingId equal to R.id.chartWifi, and the exception below
     * would report that id's resource name.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consumption_history_data, container, false);
        // Starts with the first id checked, so a missing mobile chart is reported even though no
        // other assignment has run yet.
        int missingId = R.id.chartMobile;
        BarChart chartMobile = (BarChart) ViewFinder.findChildViewById(view, R.id.chartMobile);
        if (chartMobile != null) {
            missingId = R.id.chartWifi;
            BarChart chartWifi = (BarChart) ViewFinder.findChildViewById(view, R.id.chartWifi);
            if (chartWifi != null) {
                missingId = R.id.constraintLayout15;
                ConstraintLayout constraintLayout15 = (ConstraintLayout) ViewFinder.findChildViewById(view,
                        R.id.constraintLayout15);
                if (constraintLayout15 != null) {
                    missingId = R.id.constraintLayout22;
                    ConstraintLayout constraintLayout22 = (ConstraintLayout) ViewFinder.findChildViewById(view,
                            R.id.constraintLayout22);
                    if (constraintLayout22 != null) {
                        missingId = R.id.elapsedDateSpinner;
                        Spinner elapsedDateSpinner = (Spinner) ViewFinder.findChildViewById(view,
                                R.id.elapsedDateSpinner);
                        if (elapsedDateSpinner != null) {
                            missingId = R.id.guideline14;
                            Guideline guideline14 = (Guideline) ViewFinder.findChildViewById(view, R.id.guideline14);
                            if (guideline14 != null) {
                                missingId = R.id.guideline18;
                                Guideline guideline18 = (Guideline) ViewFinder.findChildViewById(view,
                                        R.id.guideline18);
                                if (guideline18 != null) {
                                    missingId = R.id.guideline19;
                                    Guideline guideline19 = (Guideline) ViewFinder.findChildViewById(view,
                                            R.id.guideline19);
                                    if (guideline19 != null) {
                                        missingId = R.id.imgBackDate;
                                        ImageView imgBackDate = (ImageView) ViewFinder.findChildViewById(view,
                                                R.id.imgBackDate);
                                        if (imgBackDate != null) {
                                            missingId = R.id.imgNextDate;
                                            ImageView imgNextDate = (ImageView) ViewFinder.findChildViewById(view,
                                                    R.id.imgNextDate);
                                            if (imgNextDate != null) {
                                                missingId = R.id.layLoading;
                                                ConstraintLayout layLoading = (ConstraintLayout) ViewFinder
                                                        .findChildViewById(view, R.id.layLoading);
                                                if (layLoading != null) {
                                                    // The inflated view itself is the root, so the
                                                    // layout's top element must be a ConstraintLayout or
                                                    // this cast throws; root is passed twice to the
                                                    // binding constructor, once as the root and once as
                                                    // a named child.
                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                    missingId = R.id.llLoading;
                                                    LinearLayout llLoading = (LinearLayout) ViewFinder
                                                            .findChildViewById(view, R.id.llLoading);
                                                    if (llLoading != null) {
                                                        missingId = R.id.progress_loading;
                                                        ProgressBar progressLoading = (ProgressBar) ViewFinder
                                                                .findChildViewById(view, R.id.progress_loading);
                                                        if (progressLoading != null) {
                                                            missingId = R.id.tv_info_data;
                                                            CustomTextView tvInfoData = (CustomTextView) ViewFinder
                                                                    .findChildViewById(view, R.id.tv_info_data);
                                                            if (tvInfoData != null) {
                                                                missingId = R.id.txtDateRange;
                                                                CustomTextView txtDateRange = (CustomTextView) ViewFinder
                                                                        .findChildViewById(view, R.id.txtDateRange);
                                                                if (txtDateRange != null) {
                                                                    missingId = R.id.txtDateRange2;
                                                                    CustomTextView txtDateRange2 = (CustomTextView) ViewFinder
                                                                            .findChildViewById(view, R.id.txtDateRange2);
                                                                    if (txtDateRange2 != null) {
                                                                        missingId = R.id.txtHistoryMobileData;
                                                                        CustomTextView txtHistoryMobileData = (CustomTextView) ViewFinder
                                                                                .findChildViewById(view, R.id.txtHistoryMobileData);
                                                                        if (txtHistoryMobileData != null) {
                                                                            missingId = R.id.txtHistoryMobileHeader;
                                                                            CustomTextView txtHistoryMobileHeader = (CustomTextView) ViewFinder
                                                                                    .findChildViewById(view, R.id.txtHistoryMobileHeader);
                                                                            if (txtHistoryMobileHeader != null) {
                                                                                missingId = R.id.txtHistoryWifiData;
                                                                                CustomTextView txtHistoryWifiData = (CustomTextView) ViewFinder
                                                                                        .findChildViewById(view, R.id.txtHistoryWifiData);
                                                                                if (txtHistoryWifiData != null) {
                                                                                    missingId = R.id.txtHistoryWifiHeader;
                                                                                    CustomTextView txtHistoryWifiHeader = (CustomTextView) ViewFinder
                                                                                            .findChildViewById(view, R.id.txtHistoryWifiHeader);
                                                                                    if (txtHistoryWifiHeader != null) {
                                                                                        // The binding is stored in a static field, so a
                                                                                        // newly created view replaces any binding held from
                                                                                        // an earlier one, and the view methods below always
                                                                                        // act on the latest view.
                                                                                        ConsumptionHistoryHolder.binding = new FragmentConsumptionHistoryDataBinding(
                                                                                                root, chartMobile, chartWifi,
                                                                                                constraintLayout15, constraintLayout22,
                                                                                                elapsedDateSpinner, guideline14,
                                                                                                guideline18, guideline19, imgBackDate,
                                                                                                imgNextDate, layLoading, root, llLoading,
                                                                                                progressLoading, tvInfoData, txtDateRange,
                                                                                                txtDateRange2, txtHistoryMobileData,
                                                                                                txtHistoryMobileHeader, txtHistoryWifiData,
                                                                                                txtHistoryWifiHeader);

                                                                                        // Created only after the binding is stored, because
                                                                                        // the presenter is handed this fragment and calls
                                                                                        // back into methods that read the binding.
                                                                                        ConsumptionHistoryHolder.presenter = new ConsumptionHistoryPresenterImpl(
                                                                                                requireContext(), this);

                                                                                        // Reads the app's private preference file to decide
                                                                                        // which list of ranges the spinner offers.
                                                                                        SharedPreferences preferences = requireContext()
                                                                                                .getSharedPreferences("CocoSharedData",
                                                                                                        Context.MODE_PRIVATE);
                                                                                        // Once the billing date has passed, the prepaid ranges are offered
                                                                                        int elapsedDateArray = preferences.getLong(
                                                                                                "com.veldato.coco.END_BILLING_DATE", 0L) < Calendar
                                                                                                        .getInstance().getTimeInMillis()
                                                                                                                ? R.array.elapsed_history_data_prepaid
                                                                                                                : R.array.elapsed_history_data;

                                                                                        // The chosen string array fills the spinner:
                                                                                        // spinner_item draws the closed spinner and the
                                                                                        // platform's simple dropdown layout draws the open
                                                                                        // list.
                                                                                        ArrayAdapter<CharSequence> adapterSpinner = ArrayAdapter
                                                                                                .createFromResource(requireContext(),
                                                                                                        elapsedDateArray, R.layout.spinner_item);
                                                                                        adapterSpinner.setDropDownViewResource(
                                                                                                android.R.layout.simple_spinner_dropdown_item);

                                                                                        ConsumptionHistoryHolder.binding.elapsedDateSpinner
                                                                                                .setAdapter(adapterSpinner);
                                                                                        // With this fragment as listener, each position the
                                                                                        // user picks goes through onItemSelected, so the
                                                                                        // order of entries in both string arrays decides
                                                                                        // which DateRangeType each position maps to.
                                                                                        ConsumptionHistoryHolder.binding.elapsedDateSpinner
                                                                                                .setOnItemSelectedListener(this);

                                                                                        // The charts are cached apart from the binding and
                                                                                        // are cleared with it in onDestroyView.
                                                                                        ConsumptionHistoryHolder.mChartMobile = ConsumptionHistoryHolder.binding.chartMobile;
                                                                                        ConsumptionHistoryHolder.mChartwifi = ConsumptionHistoryHolder.binding.chartWifi;

                                                                                        // The back and next arrows get click listeners only
                                                                                        // after the binding exists, since enable/disable
                                                                                        // methods toggle these same views.
                                                                                        ConsumptionHistoryHolder.binding.imgBackDate
                                                                                                .setOnClickListener(com.amplifyframework.devmenu.d_2.g);
                                                                                        ConsumptionHistoryHolder.binding.imgNextDate
                                                                                                .setOnClickListener(com.amplifyframework.devmenu.e_2.g);

                                                                                        // Loads today's range as the initial content before
                                                                                        // the view is returned.
                                                                                        ConsumptionHistoryHolder.presenter.showToday();

                                                                                        // Returned view is the inflated root, now also
                                                                                        // referenced by the static binding.
                                                                                        return ConsumptionHistoryHolder.binding.root;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName gives the full
        // "package:type/name" form of the id recorded in missingId.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Mirror of enablePreviousButton for the forward arrow; both flags change together, so a
     * hidden arrow never takes taps.
     */
    @Override
    public void enableNextButton() {
        ConsumptionHistoryHolder.binding.imgNextDate.setClickable(true);
        ConsumptionHistoryHolder.binding.imgNextDate.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the chart cached at view creation; it is null before createContentView runs and
     * after onDestroyView.
     */
    @Override
    public BarChart getChartWifi() {
        return ConsumptionHistoryHolder.mChartwifi;
    }

    /**
     * Hides the back arrow with INVISIBLE and stops it taking clicks, so the range label and other
     * arrow do not shift position.
     */
    @Override
    public void disablePreviousButton() {
        ConsumptionHistoryHolder.binding.imgBackDate.setClickable(false);
        ConsumptionHistoryHolder.binding.imgBackDate.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setDateRange(String value) {
        ConsumptionHistoryHolder.binding.txtDateRange.setText(value);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding, the presenter and the cached charts are cleared here. Any view callback
        // that arrives after this point and touches the binding will hit a null reference.
        ConsumptionHistoryHolder.binding = null;
        ConsumptionHistoryHolder.mChartMobile = null;
        ConsumptionHistoryHolder.mChartwifi = null;
        ConsumptionHistoryHolder.presenter = null;
    }

    /**
     * Maps the spinner position to the DateRangeType whose ordinal equals it, so spinner entries
     * must follow the enum's declaration order. For example, position 0 selects the first declared
     * constant and, if that is TODAY, calls showToday. A constant not listed in the switch does
     * nothing, and a position with no matching ordinal ends with the exception below.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectionIndex, long selectedId) {
        for (DateRangeType dateRangeType : DateRangeType.values()) {
            if (dateRangeType.ordinal() == selectionIndex) {
                // Read from the static holder at selection time, so it is the presenter built for
                // the current view.
                ConsumptionHistoryPresenter presenter = ConsumptionHistoryHolder.presenter;
                switch (dateRangeType) {
                    case TODAY:
                        presenter.showToday();
                        break;
                    case WEEKLY:
                        presenter.showWeekly();
                        break;
                    case MONTHLY:
                        presenter.showMonthly();
                        break;
                    case CURRENT_CYCLE:
                        presenter.showCurrentCycle();
                        break;
                    default:
                        break;
                }
                // Ordinals are unique, so at most one constant matches and the loop can stop at
                // the first hit.
                return;
            }
        }
        // Reached only when the selection index is at least the number of DateRangeType constants.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public void disableNextButton() {
        ConsumptionHistoryHolder.binding.imgNextDate.setClickable(false);
        ConsumptionHistoryHolder.binding.imgNextDate.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the cached mobile chart, with the same lifetime as getChartWifi: set in
     * createContentView and cleared in onDestroyView.
     */
    @Override
    public BarChart getChartMobile() {
        return ConsumptionHistoryHolder.mChartMobile;
    }

    /**
     * String resource used by the base fragment as the screen title.
     */
    @Override
    public int getTitleResId() {
        return R.string.title_history_data;
    }

    /**
     * Keeps the toolbar shown on this screen.
     */
    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    /**
     * Posts a shared action to the UI thread, so the presenter may call this from a background
     * thread without touching views off the main thread.
     */
    @Override
    public void showLoading() {
        ThreadUtils.runOnUiThread(ShowLoadingAction.INSTANCE);
    }

    /**
     * Posts the mobile total to the UI thread; it differs from showWifiTotalUsage only by passing
     * 1 instead of 0 to UsageTotalAction.
     */
    @Override
    public void showMobileTotalUsage(String valueTotalUsage) {
        ThreadUtils.runOnUiThread(new UsageTotalAction(valueTotalUsage, 1));
    }

    /**
     * Only delegates to the base class; all view setup happens in createContentView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Leaves the current range and charts as they are when the spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    /**
     * Like showLoading, posts a shared action to the UI thread, so it is safe to call from
     * whatever thread the presenter finishes on.
     */
    @Override
    public void hideLoading() {
        ThreadUtils.runOnUiThread(HideLoadingAction.INSTANCE);
    }

    /**
     * Posts the Wi-Fi total to the UI thread through UsageTotalAction with 0, the counterpart of
     * the mobile call.
     */
    @Override
    public void showWifiTotalUsage(String valueTotalUsage) {
        ThreadUtils.runOnUiThread(new UsageTotalAction(valueTotalUsage, 0));
    }
}

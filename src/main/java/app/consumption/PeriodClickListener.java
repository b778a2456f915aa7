/*
 * Handles both arrow buttons of the consumption history screen. A clickType of 0 steps the shown
 * date range one period back, and any other value steps it one period forward. Each click reads a
 * date from the range label and uses Calendar to compute a new start and end for the view model's
 * current DatePeriod: WEEKLY, MONTHLY, or the plan cycle for any other value. It then writes the
 * new label, asks the fragment to load consumption for that range, updates the previous and next
 * buttons, and logs an analytics event naming the period selected in the spinner. The fragment's
 * viewModel must already be set, and so must its binding for the forward step, or the click
 * throws.
 */
package app.consumption;

import kotlin.collections.MapsKt;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.NoSuchElementException;

import analytics.AnalyticsTracker;
import analytics.EventType;
import analytics.ParamKey;

import app.permission.DatePeriod;
import app.prefs.DataPlanPrefs;
import com.veldato.mx.databinding.MvvmFragmentConsumptionHistoryBinding;


import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlin.Pair;

/**
 * One instance serves one button, and its three fields are fixed when it is constructed.
 */
public final class PeriodClickListener implements View.OnClickListener {
    /**
     * 0 selects the backward step; every other value selects the forward step.
     */
    public final int clickType;
    public final MvvmFragmentConsumptionHistoryBinding binding;
    public final ConsumptionHistoryFragment owner;

    public PeriodClickListener(ConsumptionHistoryFragment consumptionHistoryFragment, MvvmFragmentConsumptionHistoryBinding chartScreenBinding, int i) {
        this.clickType = i;
        this.owner = consumptionHistoryFragment;
        this.binding = chartScreenBinding;
    }

    @Override
    public final void onClick(View view) {
        // The backward step reads the label from this listener's binding, while the forward step
        // reads it from the fragment's own binding.
        MvvmFragmentConsumptionHistoryBinding chartScreenBinding = this.binding;
        ConsumptionHistoryFragment consumptionHistoryFragment = this.owner;

        switch (this.clickType) {

            // The label has the form "start - end". Splitting on "-" and removing spaces gives the
            // first date, which works only while the date format puts no hyphen inside a date.
            case 0: {
                // Move the shown range one period back, starting from its first date
                String startText = StringsKt.replace((String) StringsKt.split(chartScreenBinding.dateRangeLabel.getText().toString(), new String[]{"-"}, false, 0).get(0), " ", "", false);
                HistoryViewModel historyViewModel = consumptionHistoryFragment.viewModel;
                // viewModel is a late-initialised property, so reading it before the fragment sets
                // it throws UninitializedPropertyAccessException.
                if (historyViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                DatePeriod datePeriod = historyViewModel.period;
                // dateFormat gives the day-only text used in labels and for the range start;
                // dateTimeFormat gives the full timestamp used for the query end.
                DateFormat dateTimeFormat = consumptionHistoryFragment.dateTimeFormat;
                DateFormat dateFormat = consumptionHistoryFragment.dateFormat;
                switch (datePeriod) {
                    case WEEKLY: {
                        // parseDate is called a second time below because add changes the Calendar
                        // in place, and the range end needs an unchanged copy of the shown start.
                        Calendar calendar = consumptionHistoryFragment.parseDate(startText);
                        // The new start is seven days before the shown start.
                        calendar.add(Calendar.DAY_OF_YEAR, -7);
                        String startDate = dateFormat.format(calendar.getTime());
                        Calendar endCalendar = consumptionHistoryFragment.parseDate(startText);
                        // The new range ends one second before the shown
                        // start, so weeks never overlap: a start at 00:00:00 gives an end at
                        // 23:59:59 on the day before.
                        endCalendar.add(Calendar.SECOND, -1);
                        String endLabel = dateFormat.format(endCalendar.getTime());
                        String endDate = dateTimeFormat.format(endCalendar.getTime());
                        endCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                        consumptionHistoryFragment.setRangeLabel(startDate + " - " + endLabel);
                        // The start is passed as a date only and the end as a full timestamp,
                        // together with the pattern string.
                        consumptionHistoryFragment.loadConsumption(startDate, endDate, "dd/MM/yyyy HH:mm:ss");
                        // No history older than 100 days
                        if (Calendar.getInstance().getTimeInMillis() - calendar.getTimeInMillis() > 8640000000L) {
                            consumptionHistoryFragment.hidePreviousButton();
                        }
                        // Stepping back always leaves a later range to return to, so next is shown
                        // every time.
                        consumptionHistoryFragment.showNextButton();
                        break;
                    }
                    case MONTHLY: {
                        Calendar calendar = consumptionHistoryFragment.parseDate(startText);
                        // Calendar clamps short months, so a start on day 31 can
                        // land on day 28, 29 or 30 of the month before.
                        calendar.add(Calendar.MONTH, -1);
                        String startDate = dateFormat.format(calendar.getTime());
                        Calendar endCalendar = consumptionHistoryFragment.parseDate(startText);
                        // Subtracting a day and then adding 23 h, 59 min and 59 s puts the end at
                        // 23:59:59 on the day before the shown start, when that start was parsed
                        // at midnight.
                        endCalendar.add(Calendar.DAY_OF_YEAR, -1);
                        endCalendar.add(Calendar.HOUR_OF_DAY, 23);
                        endCalendar.add(Calendar.MINUTE, 59);
                        endCalendar.add(Calendar.SECOND, 59);
                        String endLabel = dateFormat.format(endCalendar.getTime());
                        String endDate = dateTimeFormat.format(endCalendar.getTime());
                        consumptionHistoryFragment.setRangeLabel(startDate + " - " + endLabel);
                        consumptionHistoryFragment.loadConsumption(startDate, endDate, "dd/MM/yyyy HH:mm:ss");
                        // The same 100-day limit as in the weekly case, again measured from the
                        // new start.
                        if (Calendar.getInstance().getTimeInMillis() - calendar.getTimeInMillis() > 8640000000L) {
                            consumptionHistoryFragment.hidePreviousButton();
                        }
                        consumptionHistoryFragment.showNextButton();
                        break;
                    }
                    default: {
                        Calendar calendar = consumptionHistoryFragment.parseDate(startText);
                        // For a monthly cycle the start moves back one calendar month; otherwise
                        // it moves back by the cycle length in days.
                        if ("Mensual".equals(DataPlanPrefs.getCycleType())) {
                            calendar.add(Calendar.MONTH, -1);
                        } else {
                            // getCycleDays must hold an integer. Any other text throws
                            // NumberFormatException, and the click stops before the label changes.
                            calendar.add(Calendar.DAY_OF_YEAR, -Integer.parseInt(DataPlanPrefs.getCycleDays()));
                        }
                        String startDate = dateFormat.format(calendar.getTime());
                        Calendar endCalendar = consumptionHistoryFragment.parseDate(startText);
                        // The end is derived as in the MONTHLY case, so the new range ends one
                        // second before the shown one begins.
                        endCalendar.add(Calendar.DAY_OF_YEAR, -1);
                        endCalendar.add(Calendar.HOUR_OF_DAY, 23);
                        endCalendar.add(Calendar.MINUTE, 59);
                        endCalendar.add(Calendar.SECOND, 59);
                        String endLabel = dateFormat.format(endCalendar.getTime());
                        String endDate = dateTimeFormat.format(endCalendar.getTime());
                        consumptionHistoryFragment.setRangeLabel(startDate + " - " + endLabel);
                        consumptionHistoryFragment.loadConsumption(startDate, endDate, "dd/MM/yyyy HH:mm:ss");
                        if (Calendar.getInstance().getTimeInMillis() - calendar.getTimeInMillis() > 8640000000L) {
                            consumptionHistoryFragment.hidePreviousButton();
                        }
                        consumptionHistoryFragment.showNextButton();
                        break;
                    }
                }

                Bundle historyPeriod;
                historyPeriod = AnalyticsTracker.eventBundle;
                EventType eventType = EventType.CUSTOM_EVENT;
                Pair[] pairs = new Pair[1];
                String key = ParamKey.PERIOD.getName();
                // Finds the DatePeriod whose ordinal equals the spinner position and logs the
                // event with its lower-cased name as the period parameter. The return skips the
                // throw below.
                for (DatePeriod entry : DatePeriod.getEntries()) {
                    if (entry.ordinal() == chartScreenBinding.elapsedDateSpinner.getSelectedItemPosition()) {
                        pairs[0] = new Pair(key, entry.name().toLowerCase(Locale.ROOT));
                        AnalyticsTracker.logEvent(eventType, "BACKWARD_HISTORY_PERIOD", MapsKt.mapOf(pairs));
                        return;
                    }
                }
                // Reached only when no entry matches, for example when the spinner has no
                // selection and returns position -1.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            default: {
                // Move the shown range one period forward, starting after its last date
                MvvmFragmentConsumptionHistoryBinding fragmentBinding = consumptionHistoryFragment.binding;
                if (fragmentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The text after the hyphen, with spaces removed, is the last shown date.
                String endText = StringsKt.replace((String) StringsKt.split(fragmentBinding.dateRangeLabel.getText().toString(), new String[]{"-"}, false, 0).get(1), " ", "", false);
                HistoryViewModel historyViewModel = consumptionHistoryFragment.viewModel;
                if (historyViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                DatePeriod datePeriod = historyViewModel.period;
                DateFormat dateFormat = consumptionHistoryFragment.dateFormat;
                switch (datePeriod) {
                    case WEEKLY: {
                        Calendar calendar = consumptionHistoryFragment.parseDate(endText);
                        // The new range starts the day after the last shown date. Adding seven
                        // days and removing one second ends it at 23:59:59 on its seventh day,
                        // given a midnight parse.
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        String startDate = dateFormat.format(calendar.getTime());
                        // In Calendar.add, DAY_OF_WEEK moves the date like a day count and crosses
                        // week boundaries.
                        calendar.add(Calendar.DAY_OF_WEEK, 7);
                        calendar.add(Calendar.SECOND, -1);
                        String endLabel = dateFormat.format(calendar.getTime());
                        String endDate = consumptionHistoryFragment.dateTimeFormat.format(calendar.getTime());
                        consumptionHistoryFragment.setRangeLabel(startDate + " - " + endLabel);
                        consumptionHistoryFragment.loadConsumption(startDate, endDate, "dd/MM/yyyy HH:mm:ss");
                        // Next is hidden once the new range ends after the current time. Previous
                        // is shown every time, because an earlier range now exists.
                        if (calendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                            consumptionHistoryFragment.hideNextButton();
                        }
                        consumptionHistoryFragment.showPreviousButton();
                        break;
                    }
                    case MONTHLY: {
                        Calendar calendar = consumptionHistoryFragment.parseDate(endText);
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        String startDate = dateFormat.format(calendar.getTime());
                        // Adding one month and removing one second ends the range at 23:59:59 on
                        // the day before the same day-of-month in the following month. Calendar
                        // clamps that day in shorter months.
                        calendar.add(Calendar.MONTH, 1);
                        calendar.add(Calendar.SECOND, -1);
                        // The label shows the date only; the query runs to 23:59:59 of the last day.
                        String endDate = dateFormat.format(calendar.getTime());
                        consumptionHistoryFragment.setRangeLabel(startDate + " - " + endDate);
                        consumptionHistoryFragment.loadConsumption(startDate, consumptionHistoryFragment.dateTimeFormat.format(calendar.getTime()), "dd/MM/yyyy HH:mm:ss");
                        if (calendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                            consumptionHistoryFragment.hideNextButton();
                        }
                        consumptionHistoryFragment.showPreviousButton();
                        break;
                    }
                    default: {
                        Calendar calendar = consumptionHistoryFragment.parseDate(endText);
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        String startDate = dateFormat.format(calendar.getTime());
                        // For "Mensual" this adds 1 to MONTH. Otherwise it adds the
                        // cycle day count to DAY_OF_YEAR. With 30 cycle days, the range
                        // ends at the close of its 30th day.
                        int field = Calendar.MONTH;
                        int amount;
                        if ("Mensual".equals(DataPlanPrefs.getCycleType())) {
                            amount = 1;
                        } else {
                            // Throws NumberFormatException when the stored cycle days are not an
                            // integer, before the label or the buttons change.
                            amount = Integer.parseInt(DataPlanPrefs.getCycleDays());
                            field = Calendar.DAY_OF_YEAR;
                        }
                        calendar.add(field, amount);
                        calendar.add(Calendar.SECOND, -1);
                        String endDate = dateFormat.format(calendar.getTime());
                        consumptionHistoryFragment.setRangeLabel(startDate + " - " + endDate);
                        consumptionHistoryFragment.loadConsumption(startDate, consumptionHistoryFragment.dateTimeFormat.format(calendar.getTime()), "dd/MM/yyyy HH:mm:ss");
                        if (calendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                            consumptionHistoryFragment.hideNextButton();
                        }
                        consumptionHistoryFragment.showPreviousButton();
                        break;
                    }
                }

                Bundle historyPeriod;
                historyPeriod = AnalyticsTracker.eventBundle;
                EventType eventType = EventType.CUSTOM_EVENT;
                Pair[] pairs = new Pair[1];
                String key = ParamKey.PERIOD.getName();
                // The same spinner lookup as in the backward step, logging FORWARD_HISTORY_PERIOD
                // instead.
                for (DatePeriod entry : DatePeriod.getEntries()) {
                    if (entry.ordinal() == chartScreenBinding.elapsedDateSpinner.getSelectedItemPosition()) {
                        pairs[0] = new Pair(key, entry.name().toLowerCase(Locale.ROOT));
                        AnalyticsTracker.logEvent(eventType, "FORWARD_HISTORY_PERIOD", MapsKt.mapOf(pairs));
                        return;
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
    }
}

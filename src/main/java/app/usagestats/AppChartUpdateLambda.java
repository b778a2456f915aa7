package app.usagestats;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.veldato.coco.mvvm.data.model.AppEntity;
import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;
import com.veldato.coco.mvvm.ui.screens.usage.apps.UsageAppStatsFragmentMVVM;
import com.veldato.treconesdk.utils.TimeUtils;

import app.marker.CustomMarkerValueType;
import app.marker.UsageMarkerView;
import app.permission.RecurrenceType;
import app.sync.UsageViewModel;
import app.ui.binding.SettingsBinding;

import chartdata.BarPoint;

import chartformat.LabelListFormatter;

import chartparts.HorizontalAxis;
import chartparts.HorizontalAxisPosition;
import chartparts.MarkerPopup;
import chartparts.VerticalAxis;

import checks.Checks;

import functions.ItemClickListener;

import lambda.ArityLambda;

import listutil.IndexedEntry;
import listutil.ListHelpers;

import ranges.IntSpan;
import ranges.IntStepIterator;
import ranges.IntSteps;

import result.NoValue;

import ui.profile.UsageChartUpdater;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * One-argument callback. Kind 0 rebuilds the app bar chart from a map of period key to usage list.
 * Any other kind only refreshes the stats values.
 */
public final class AppChartUpdateLambda extends ArityLambda implements ItemClickListener {
    public final int kind;
    public final UsageAppStatsFragmentMVVM fragment;

    public AppChartUpdateLambda(UsageAppStatsFragmentMVVM usageAppStatsFragmentMVVM, int i) {
        super(1);
        this.kind = i;
        this.fragment = usageAppStatsFragmentMVVM;
    }

    private final NoValue invoke$lambda$0(Map map, UsageAppStatsFragmentMVVM usageAppStatsFragmentMVVM) {
        // A null map fails here, before any state is changed.
        Checks.notNull(map);
        int i = UsageAppStatsFragmentMVVM.DEFAULT_TARGET_TIME;
        usageAppStatsFragmentMVVM.getClass();
        ArrayList arrayList = new ArrayList();
        UsageViewModel usageViewModel = usageAppStatsFragmentMVVM.viewModel;
        // Non-daily labels are rebuilt from the map keys on every call. Daily labels are built
        // once and reused while the list stays non-empty.
        if (usageViewModel.getDateRangeManager().periodicity != RecurrenceType.DAILY) {
            usageAppStatsFragmentMVVM.dateRanges = new ArrayList<>();
        } else if (usageAppStatsFragmentMVVM.dateRanges.isEmpty()) {
            // Daily view: one label per four-hour block of the day.
            IntSteps hours = new IntSpan(0, 23);
            ArrayList arrayList2 = new ArrayList();
            Iterator it = hours.iterator();
            while (((IntStepIterator) it).hasMore) {
                Object next = ((IntStepIterator) it).nextValue();
                // Keeps hours 3, 7, 11, 15, 19 and 23, which gives six labels.
                if (((Number) next).intValue() % 4 == 3) {
                    arrayList2.add(next);
                }
            }
            ArrayList<Integer> arrayList3 = arrayList2;
            for (Integer num : arrayList3) {
                int intValue = num.intValue();
                // For example, hour 7 gives "4h - 8h" and hour 23 gives "20h - 24h".
                usageAppStatsFragmentMVVM.dateRanges.add((intValue - 3) + "h - " + (intValue + 1) + "h");
            }
        }
        // Both totals are reset so that they cover only this map.
        usageViewModel.lastTimestamp = 0L;
        usageViewModel.usagePeriod = 0;
        // An entry's position in the map becomes the x index of its bar.
        for (IndexedEntry pair : (Iterable<IndexedEntry>) ListHelpers.withIndexes(map.entrySet())) {
            Iterator it2 = ((Iterable) ((Map.Entry) pair.value).getValue()).iterator();
            Object obj = null;
            while (it2.hasNext()) {
                Object next2 = it2.next();
                // The first item with package "total" is the period total. If there is none, the
                // period gets no bar and no label.
                if (Checks.areEqual(((AppUsageEntity) next2).getAppEntity().getPackageName(), "total")) {
                    obj = next2;
                    break;
                }
            }
            AppUsageEntity appUsageEntity = (AppUsageEntity) obj;
            Map.Entry entry = (Map.Entry) pair.value;
            Iterator it3 = ((Iterable) entry.getValue()).iterator();
            Object obj2 = null;
            while (it3.hasNext()) {
                Object next3 = it3.next();
                // The first item that is not "total" supplies the session count.
                if (!Checks.areEqual(((AppUsageEntity) next3).getAppEntity().getPackageName(), "total")) {
                    obj2 = next3;
                    break;
                }
            }
            AppUsageEntity appUsageEntity2 = (AppUsageEntity) obj2;
            // usagePeriod adds up sessions, not time.
            usageViewModel.usagePeriod += appUsageEntity2 != null ? appUsageEntity2.getSessions() : 0;
            if (appUsageEntity != null) {
                // lastTimestamp adds up foreground time across all periods that have a total.
                usageViewModel.lastTimestamp = appUsageEntity.getTotalForegroundTime() + usageViewModel.lastTimestamp;
                // Milliseconds become hours here, so 5,400,000 ms gives 1.5.
                arrayList.add(new BarPoint(pair.index, appUsageEntity.getTotalForegroundTime() / 3600000.0f));
                if (usageViewModel.getDateRangeManager().periodicity != RecurrenceType.DAILY) {
                    ArrayList<String> arrayList4 = usageAppStatsFragmentMVVM.dateRanges;
                    String formattedDateTime = TimeUtils.getFormattedDateTime(((Number) entry.getKey()).longValue());
                    Checks.exprNotNull(formattedDateTime, "getFormattedDateTime(...)");
                    // Takes characters 8 and 9 of the formatted text. This throws if the text is
                    // shorter than 10 characters.
                    String substring = formattedDateTime.substring(8, 10);
                    Checks.exprNotNull(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    arrayList4.add(substring);
                }
            }
        }
        // The selected package must be among the apps with targets. Otherwise
        // NoSuchElementException is thrown and no chart setup happens.
        Iterator<AppEntity> it4 = ((ArrayList<AppEntity>) usageViewModel.getAppsWithTargets()).iterator();
        while (true) {
            if (!it4.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            AppEntity next4 = it4.next();
            if (Checks.areEqual(next4.getPackageName(), usageViewModel.selectedPackage)) {
                SettingsBinding settingsBinding = usageAppStatsFragmentMVVM.binding;
                if (settingsBinding == null) {
                    Checks.uninitialized("binding");
                    throw null;
                }
                BarChart barChart = settingsBinding.appChart;
                Checks.exprNotNull(barChart, "appChart");
                ArrayList<String> arrayList5 = usageAppStatsFragmentMVVM.dateRanges;
                // Target time is converted from milliseconds to hours, the same unit as the bars.
                float targetTime = next4.getTargetTime() / 3600000.0f;
                barChart.getDescription().enabled = false;
                barChart.setMaxVisibleValueCount(60);
                barChart.setPinchZoom(false);
                barChart.setDrawBarShadow(true);
                barChart.setDrawGridBackground(false);
                HorizontalAxis xAxis = barChart.getXAxis();
                Checks.exprNotNull(xAxis, "getXAxis(...)");
                xAxis.position = HorizontalAxisPosition.BOTTOM;
                xAxis.drawGridLines = false;
                xAxis.applyTextSize(7.0f);
                // Label count is the entry count clamped to the axis limits.
                int size = arrayList.size();
                int maxLabels = xAxis.maxLabels;
                if (size > maxLabels) {
                    size = maxLabels;
                }
                int minLabels = xAxis.minLabels;
                // For example, 30 entries with a maximum of 25 give 25 labels, and 0 entries give
                // the minimum.
                xAxis.labelCount = size < minLabels ? minLabels : size;
                barChart.getXAxis().valueFormatter = new LabelListFormatter(arrayList5);
                barChart.getAxisRight().enabled = false;
                barChart.getAxisLeft().drawGridLines = true;
                barChart.getAxisLeft().gridColor = 1348565419;
                barChart.getAxisLeft().drawAxisLine = true;
                VerticalAxis axisLeft = barChart.getAxisLeft();
                // Pins the minimum at 0 and recomputes the range from it, because the field is set
                // directly.
                axisLeft.customMinimum = true;
                axisLeft.axisMinimum = 0.0f;
                axisLeft.axisRange = Math.abs(axisLeft.axisMaximum - 0.0f);
                MarkerPopup marker = new UsageMarkerView(usageAppStatsFragmentMVVM.getContext(), CustomMarkerValueType.USAGE_TIME);
                marker.setChartView(barChart);
                barChart.setMarker(marker);
                // The entries are handed to the updater and run through ThreadUtils.runOnUiThread.
                ThreadUtils.runOnUiThread(new UsageChartUpdater(usageAppStatsFragmentMVVM, targetTime, barChart, arrayList));
                usageAppStatsFragmentMVVM.updateStatsValues();
                return NoValue.INSTANCE;
            }
        }
    }

    /**
     * Ignores the list and only refreshes the displayed stats.
     */
    private final NoValue invoke$lambda$1(List list, UsageAppStatsFragmentMVVM usageAppStatsFragmentMVVM) {
        int i = UsageAppStatsFragmentMVVM.DEFAULT_TARGET_TIME;
        usageAppStatsFragmentMVVM.updateStatsValues();
        return NoValue.INSTANCE;
    }

    @Override // functions.ItemClickListener
    public final Object invoke(Object obj) {
        int i = this.kind;
        UsageAppStatsFragmentMVVM usageAppStatsFragmentMVVM = this.fragment;
        switch (i) {
            case 0:
                return invoke$lambda$0((Map) obj, usageAppStatsFragmentMVVM);
            default:
                return invoke$lambda$1((List) obj, usageAppStatsFragmentMVVM);
        }
    }
}

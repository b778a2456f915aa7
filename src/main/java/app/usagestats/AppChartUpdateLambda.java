/*
 * Callback for the app usage stats screen; kind chooses what it does. Kind 0 takes a map of period
 * keys to usage lists and turns each period's total into a bar in hours with a matching axis
 * label. It also sums foreground time and sessions into the view model, styles the fragment's bar
 * chart, queues a UsageChartUpdater on the main looper and refreshes the stats values. Any other
 * kind only refreshes the stats values. Kind 0 rewrites the labels, bar indexes and view model
 * totals on every call.
 */
package app.usagestats;

import android.os.Handler;
import android.os.Looper;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.veldato.coco.mvvm.data.model.AppEntity;
import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;
import com.veldato.coco.mvvm.ui.screens.usage.apps.UsageAppStatsFragmentMVVM;
import com.veldato.treconesdk.utils.TimeUtils;

import clipboard.ClipboardMarker;
import clipboard.MarkerType;
import app.permission.RecurrenceType;
import app.sync.UsageViewModel;
import app.ui.binding.SettingsBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.ranges.IntRange;

import kotlin.Unit;

import ui.profile.UsageChartUpdater;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class AppChartUpdateLambda extends Lambda implements Function1 {
    /**
     * Selects the body invoke runs: 0 rebuilds the chart, any other value only refreshes stats.
     */
    public final int kind;
    public final UsageAppStatsFragmentMVVM fragment;

    public AppChartUpdateLambda(UsageAppStatsFragmentMVVM usageAppStatsFragmentMVVM, int i) {
        super(1);
        this.kind = i;
        this.fragment = usageAppStatsFragmentMVVM;
    }

    /**
     * Map entries are read in the map's iteration order, and each entry's position becomes its
     * bar's x value and its label's index, so the map's order sets the chart's left-to-right
     * order. A null map fails at the first check.
     */
    private final Unit invoke$lambda$0(Map map, UsageAppStatsFragmentMVVM usageAppStatsFragmentMVVM) {
        Intrinsics.checkNotNull(map);
        usageAppStatsFragmentMVVM.getClass();
        ArrayList arrayList = new ArrayList();
        UsageViewModel usageViewModel = usageAppStatsFragmentMVVM.viewModel;
        // The labels are rebuilt on every call: non-daily ones from the map keys, daily ones from
        // the hours, so a switch of periodicity leaves none of the other view's labels behind.
        usageAppStatsFragmentMVVM.dateRanges = new ArrayList<>();
        if (usageViewModel.getDateRangeManager().periodicity == RecurrenceType.DAILY) {
            // Daily view: one label per four-hour block of the day.
            IntRange hours = new IntRange(0, 23);
            ArrayList arrayList2 = new ArrayList();
            Iterator it = hours.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Keeps hours 3, 7, 11, 15, 19 and 23, one per block, giving six labels.
                if (((Number) next).intValue() % 4 == 3) {
                    arrayList2.add(next);
                }
            }
            ArrayList<Integer> arrayList3 = arrayList2;
            for (Integer num : arrayList3) {
                int intValue = num.intValue();
                // For 3 this gives "0h - 4h", for 23 "20h - 24h".
                usageAppStatsFragmentMVVM.dateRanges.add((intValue - 3) + "h - " + (intValue + 1) + "h");
            }
        }
        // Both totals are reset before the loop adds to them: lastTimestamp sums each period's
        // total foreground time and usagePeriod sums sessions.
        usageViewModel.lastTimestamp = 0L;
        usageViewModel.usagePeriod = 0;
        for (IndexedValue pair : (Iterable<IndexedValue>) CollectionsKt.withIndex(map.entrySet())) {
            Iterator it2 = ((Iterable) ((Map.Entry) pair.getValue()).getValue()).iterator();
            Object obj = null;
            while (it2.hasNext()) {
                Object next2 = it2.next();
                // The first item with package "total" is the period total. If there is none, the
                // period gets no bar, but still its label, so later labels stay under their bars.
                if (Intrinsics.areEqual(((AppUsageEntity) next2).getAppEntity().getPackageName(), "total")) {
                    obj = next2;
                    break;
                }
            }
            AppUsageEntity appUsageEntity = (AppUsageEntity) obj;
            Map.Entry entry = (Map.Entry) pair.getValue();
            // A second pass finds the first item that is not the total; only its sessions are
            // added, and a period with no such item adds 0.
            Iterator it3 = ((Iterable) entry.getValue()).iterator();
            Object obj2 = null;
            while (it3.hasNext()) {
                Object next3 = it3.next();
                if (!Intrinsics.areEqual(((AppUsageEntity) next3).getAppEntity().getPackageName(), "total")) {
                    obj2 = next3;
                    break;
                }
            }
            AppUsageEntity appUsageEntity2 = (AppUsageEntity) obj2;
            usageViewModel.usagePeriod += appUsageEntity2 != null ? appUsageEntity2.getSessions() : 0;
            if (appUsageEntity != null) {
                usageViewModel.lastTimestamp = appUsageEntity.getTotalForegroundTime() + usageViewModel.lastTimestamp;
                // Foreground time in milliseconds becomes hours: 5,400,000 ms gives a bar of 1.5
                // at the entry's index; a period without a total leaves that index empty.
                arrayList.add(new BarEntry(pair.getIndex(), appUsageEntity.getTotalForegroundTime() / 3600000.0f));
            }
            // In daily mode the labels already came from the hours, so keys are not turned into
            // labels and the six hour labels are matched to bars by index.
            if (usageViewModel.getDateRangeManager().periodicity != RecurrenceType.DAILY) {
                ArrayList<String> arrayList4 = usageAppStatsFragmentMVVM.dateRanges;
                String formattedDateTime = TimeUtils.getFormattedDateTime(((Number) entry.getKey()).longValue());
                Intrinsics.checkNotNullExpressionValue(formattedDateTime, "getFormattedDateTime(...)");
                // The label is the two characters at positions 8 and 9 of the formatted time; a
                // string shorter than ten characters throws here.
                String substring = formattedDateTime.substring(8, 10);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                arrayList4.add(substring);
            }
        }
        // The selected package must be among the apps with targets; if none matches, the loop
        // throws and the chart setup, the queued update and the stats refresh are all skipped.
        Iterator<AppEntity> it4 = ((ArrayList<AppEntity>) usageViewModel.getAppsWithTargets()).iterator();
        while (true) {
            if (!it4.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            AppEntity next4 = it4.next();
            if (Intrinsics.areEqual(next4.getPackageName(), usageViewModel.selectedPackage)) {
                SettingsBinding settingsBinding = usageAppStatsFragmentMVVM.binding;
                // An unset binding throws here, before the chart is touched.
                if (settingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                BarChart barChart = settingsBinding.chart;
                Intrinsics.checkNotNullExpressionValue(barChart, "appChart");
                ArrayList<String> arrayList5 = usageAppStatsFragmentMVVM.dateRanges;
                // The target is converted from milliseconds to hours, the same unit as the bars.
                float targetTime = next4.getTargetTime() / 3600000.0f;
                barChart.getDescription().setEnabled(false);
                barChart.setMaxVisibleValueCount(60);
                barChart.setPinchZoom(false);
                barChart.setDrawBarShadow(true);
                barChart.setDrawGridBackground(false);
                XAxis xAxis = barChart.getXAxis();
                Intrinsics.checkNotNullExpressionValue(xAxis, "getXAxis(...)");
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                xAxis.setTextSize(7.0f);
                // Label count is the entry count; the axis clamps it to its own limits, so 30
                // entries give 25 labels.
                xAxis.setLabelCount(arrayList.size());
                // Each bar's x index picks its label from the list, so labels must be in the same
                // order as the entries.
                barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(arrayList5));
                barChart.getAxisRight().setEnabled(false);
                barChart.getAxisLeft().setDrawGridLines(true);
                barChart.getAxisLeft().setGridColor(1348565419);
                barChart.getAxisLeft().setDrawAxisLine(true);
                YAxis axisLeft = barChart.getAxisLeft();
                // Pins the minimum at 0.
                axisLeft.setAxisMinimum(0.0f);
                MarkerView marker = new ClipboardMarker(usageAppStatsFragmentMVVM.getContext(), MarkerType.USAGE_TIME);
                marker.setChartView(barChart);
                barChart.setMarker(marker);
                // The updater gets the target in hours, the chart and the bar entries, and is
                // queued on the main looper rather than run here.
                new Handler(Looper.getMainLooper()).post(new UsageChartUpdater(usageAppStatsFragmentMVVM, targetTime, barChart, arrayList));
                usageAppStatsFragmentMVVM.updateStatsValues();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The list argument is not read; only the stats values are refreshed.
     */
    private final Unit invoke$lambda$1(List list, UsageAppStatsFragmentMVVM usageAppStatsFragmentMVVM) {
        usageAppStatsFragmentMVVM.updateStatsValues();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        UsageAppStatsFragmentMVVM usageAppStatsFragmentMVVM = this.fragment;
        // Kind 0 expects a Map argument and other kinds a List; another type fails with a
        // ClassCastException.
        switch (i) {
            case 0:
                return invoke$lambda$0((Map) obj, usageAppStatsFragmentMVVM);
            default:
                return invoke$lambda$1((List) obj, usageAppStatsFragmentMVVM);
        }
    }
}

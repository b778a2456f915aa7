/*
 * Observer callback for the usage statistics fragment, switched by kind. Kind 0 reacts to a new
 * average time: it reads the average from the view model, compares it with the usage target, and
 * fills the summary labels and a progress bar whose drawable depends on the percentage. Any other
 * kind receives the map from usageByApp and turns it into bar entries and day labels. It then
 * configures the bar chart's axes, marker and dashed target line, and posts the final drawing to
 * the main looper through UsageChartUpdater. Both branches throw when the fragment's viewModel or
 * binding is null.
 */
package ui.profile;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.content.res.AppCompatResources;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.veldato.mx.R;
import com.veldato.treconesdk.utils.TimeUtils;

import config.AppConfig;
import app.prefs.UsageTargetPrefs;
import clipboard.ClipboardMarker;
import clipboard.MarkerType;
import bindings.UsageFragmentBinding;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class UsageChartLambda extends Lambda implements Function1 {
    public final int kind;
    public final UsageUserStatsFragment owner;

    public UsageChartLambda(UsageUserStatsFragment usageUserStatsFragment, int i) {
        super(1);
        this.kind = i;
        this.owner = usageUserStatsFragment;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // The emitted value is not used; the average is read back from the view model's
                // averageTime.
                Long l = (Long) value;
                UsageViewModel usageViewModel = owner.viewModel;
                if (usageViewModel != null) {
                    Number value2 = (Long) usageViewModel.averageTime.getValue();
                    // A null average counts as 0.
                    if (value2 == null) {
                        value2 = 0L;
                    }
                    long average = value2.longValue() != 0L ? value2.longValue() : 0;
                    // The stored target and the normal subtitle apply only while the target is
                    // enabled in preferences.
                    int target = UsageTargetPrefs.getUsageTargetTime2();

                    int timeTarget = target;
                    int targetTextId = R.string.usage_average_time_subtitle;
                    if (!UsageTargetPrefs.getUsageTargetTimeEnabled2()) {
                        // Default target of three hours in milliseconds
                        timeTarget = 10800000;
                        targetTextId = R.string.usage_average_time_subtitle_default;
                    }
                    // This is the percentage of the target, truncated to an int. For example, an
                    // average of 5,400,000 ms against a target of 10,800,000 gives 50.0 and so 50.
                    double percentage = ((double) average / (double) timeTarget) * 100.0d;
                    int percentageInt = (int) percentage;
                    UsageFragmentBinding binding = owner.binding;
                    if (binding != null) {
                        TextView averageTimeTv = (TextView) binding.usageTimeLabel;
                        averageTimeTv.setText(AppConfig.formatDuration(average));
                        ProgressBar progressBar = binding.usageProgressBar;
                        TextView tv = binding.timePercentageLabel;
                        // The label shows the truncated percentage, which can exceed 100.
                        tv.setText("(" + percentageInt + " %)");

                        TextView timeTargetTv = binding.targetTimeLabel;
                        timeTargetTv.setText(AppConfig.formatDuration((long) timeTarget));
                        TextView averageTimeTitleTv = binding.usageTimeTitleLabel;
                        Object[] context = new Object[1];
                        UsageViewModel usageViewModel2 = owner.viewModel;
                        if (usageViewModel2 != null) {
                            // The title is formatted with the number of available days, which the
                            // view model recomputes on each call.
                            context[0] = usageViewModel2.getAvailableDays();
                            averageTimeTitleTv.setText(owner.getString(R.string.usage_average_time_title, context));
                            TextView timeTargetSubtitleTV = binding.usageTimeSubtitleLabel;
                            timeTargetSubtitleTV.setText(owner.getString(targetTextId));
                            // ProgressBar clamps values above its maximum, while the label above
                            // keeps the full number.
                            progressBar.setProgress(percentageInt);
                            // The thresholds are: 100 or more uses the excess drawable, 80 to 99
                            // the warning one, and anything below 80 the low one. For example, 83
                            // gives the warning drawable.
                            if (percentageInt >= 100) {
                                progressBar.setProgressDrawable(AppCompatResources.getDrawable(owner.requireContext(), R.drawable.grey_excess_usage_progress_bar));
                            } else if (percentageInt >= 80) {
                                progressBar.setProgressDrawable(AppCompatResources.getDrawable(owner.requireContext(), R.drawable.grey_warning_usage_progress_bar));
                            } else {
                                progressBar.setProgressDrawable(AppCompatResources.getDrawable(owner.requireContext(), R.drawable.grey_low_usage_progress_bar));
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                break;
            default:
                // The keys are read as long times and the values as hours; a null emission fails
                // checkNotNull.
                Map byAppData = (Map) value;
                Intrinsics.checkNotNull(byAppData);

                UsageUserStatsFragment this_ = owner;
                this_.getClass();
                ArrayList dates = new ArrayList();
                // Entries are numbered in the map's iteration order. The number becomes the bar's
                // x value, so bars follow the order of the map.
                // The labels of the previous emission are dropped, so label i stays with bar i.
                this_.items.clear();
                Iterator entries = CollectionsKt.withIndex(byAppData.entrySet()).iterator();
                while (entries.hasNext()) {
                    IndexedValue indexedEntry = (IndexedValue) entries.next();
                    int index = indexedEntry.getIndex();
                    Map.Entry data = (Map.Entry) indexedEntry.getValue();
                    float fl = ((Number) data.getValue()).floatValue();
                    // A bar's x value is its position, not its timestamp, so bars stay evenly
                    // spaced whatever gaps the dates have.
                    dates.add(new BarEntry(index, fl));
                    // The formatted date must be at least 10 characters long, or the substring
                    // below throws.
                    String key = TimeUtils.getFormattedDateTime(((Number) data.getKey()).longValue());
                    Intrinsics.checkNotNullExpressionValue(key, "getFormattedDateTime(...)");
                    // Day of month part of the formatted date
                    String day = key.substring(8, 10);
                    Intrinsics.checkNotNullExpressionValue(day, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    // Each bar is labelled only by day of month, so bars from different months can
                    // share a label.
                    this_.items.add(day);
                }
                UsageFragmentBinding binding = this_.binding;
                if (binding != null) {
                    BarChart maxUsageChart = binding.totalUsagesChart;
                    Intrinsics.checkNotNullExpressionValue(maxUsageChart, "totalUsagesChart");
                    // Target time converted from milliseconds to hours
                    float target = (UsageTargetPrefs.getUsageTargetTimeEnabled2() ? UsageTargetPrefs.getUsageTargetTime2() : 10800000) / 3.6E06F;
                    maxUsageChart.getDescription().setEnabled(false);
                    BarChart chart = maxUsageChart;
                    chart.setMaxVisibleValueCount(60);
                    chart.setPinchZoom(false);
                    chart.setDrawBarShadow(true);
                    chart.setDrawGridBackground(false);
                    XAxis xAxis = chart.getXAxis();
                    Intrinsics.checkNotNullExpressionValue(xAxis, "getXAxis(...)");
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setDrawGridLines(false);
                    xAxis.setTextSize((float) 7);
                    // Label count is the number of bars; the axis keeps it within its own limits.
                    xAxis.setLabelCount(dates.size());

                    // A new formatter holding the labels built above is set on every emission, and
                    // it looks each label up by x index.
                    chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter((Collection) this_.items));
                    chart.getAxisRight().setEnabled(false);
                    chart.getAxisLeft().setDrawGridLines(true);
                    chart.getAxisLeft().setGridColor(1348565419);
                    chart.getAxisLeft().setDrawAxisLine(true);
                    YAxis finalAxis = chart.getAxisLeft();
                    // The left axis is pinned to start at 0.
                    finalAxis.setAxisMinimum(0.0F);
                    // A new marker is built on each emission and replaces the previous one on the
                    // chart.
                    MarkerView marker = new ClipboardMarker(this_.getContext(), MarkerType.USAGE_TIME);
                    marker.setChartView(chart);
                    chart.setMarker(marker);
                    // The target line is placed at the target in hours, the same unit as the bars.
                    LimitLine target_limit = new LimitLine(target);
                    target_limit.setLineWidth(2.0F);
                    target_limit.setLineColor(-16777216);
                    target_limit.enableDashedLine(10.0F, 10.0F, 0.0F);
                    target_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                    target_limit.setTextSize(12.0F);
                    target_limit.setTextColor(-16777216);
                    YAxis leftAxis = chart.getAxisLeft();
                    Intrinsics.checkNotNullExpressionValue(leftAxis, "getAxisLeft(...)");
                    // The target line of the previous run is replaced, not stacked.
                    leftAxis.removeAllLimitLines();
                    leftAxis.addLimitLine(target_limit);
                    if (leftAxis.getLimitLines().size() > 6) {
                        Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
                    }

                    leftAxis.setDrawGridLines(false);
                    UsageViewModel statsViewModel = this_.viewModel;
                    if (statsViewModel != null) {
                        Map usageByApp = (Map) statsViewModel.usageByApp.getValue();
                        float left_max = 0.0F;
                        // The axis top comes from the largest value in the view model's current
                        // usageByApp, not from the map passed in. A null map leaves the maximum at
                        // 0.
                        if (usageByApp != null) {
                            Collection usageValues = usageByApp.values();
                            if (usageValues != null) {
                                Iterator valueIterator = ((Iterable) usageValues).iterator();
                                // An empty usage map leaves the maximum at 0.
                                if (valueIterator.hasNext()) {
                                    left_max = ((Number) valueIterator.next()).floatValue();
                                }
                                while (valueIterator.hasNext()) {
                                    left_max = Math.max(left_max, ((Number) valueIterator.next()).floatValue());
                                }
                            }
                        }
                        // Taking the larger of target and largest bar keeps the target line in
                        // view. Bars of 2.5 and 4.1 with a 3.0 target give 4.1, while bars of 1.2
                        // give 3.0.
                        float max_for_axis = Float.max(target, left_max);
                        leftAxis.setAxisMaximum(max_for_axis);
                        // Drawing is posted to the main looper, so it runs after this call
                        // returns, with the entries, fragment and target handed over.
                        new Handler(Looper.getMainLooper()).post(new UsageChartUpdater(chart, dates, this_, target));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
        return unit;
    }
}

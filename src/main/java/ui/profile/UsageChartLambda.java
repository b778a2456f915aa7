package ui.profile;

import android.graphics.DashPathEffect;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.veldato.mx.R;
import com.veldato.treconesdk.utils.TimeUtils;

import app.config.AppConfig;
import app.prefs.UsageTargetPrefs;
import clipboard.UsageMarkerType;
import clipboard.UsageMarkerView;
import databinding.UsageFragmentBinding;
import jb.l_2;
import kb.i_2;
import l4.a_2;
import l4.m_2;
import l4.n_2;
import l4.o_2;
import l4.p_2;
import l4.q_2;
import m4.c_2;
import n4.d_2;
import t4.h_2;
import tb.z_2;
import w7.s;
import za.k_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Callback with two jobs, chosen by kind. 0 fills the average-time card from the view model. Any
 * other value builds the daily bar chart from a map of day timestamps to hours. It always returns
 * the unit value.
 */
public final class UsageChartLambda extends i_2 implements l_2 {
    public final int kind;
    public final UsageUserStatsFragment owner;

    public UsageChartLambda(UsageUserStatsFragment usageUserStatsFragment, int i) {
        super(1);
        this.kind = i;
        this.owner = usageUserStatsFragment;
    }

    @Override
    public final Object invoke(Object value) {
        k_2 unit = k_2.a;
        switch (kind) {
            case 0:
                Long l = (Long) value;
                UsageViewModel usageViewModel = owner.viewModel;
                if (usageViewModel != null) {
                    Number value2 = (Long) usageViewModel.averageTime.d();
                    // A missing average is shown as zero.
                    if (value2 == null) {
                        value2 = 0L;
                    }
                    long average = value2.longValue() != 0L ? value2.longValue() : 0;
                    int target = UsageTargetPrefs.getUsageTargetTime2();

                    int timeTarget = target;
                    int targetTextId = R.string.usage_average_time_subtitle;
                    if (!UsageTargetPrefs.getUsageTargetTimeEnabled2()) {
                        // Default target of three hours in milliseconds
                        timeTarget = 10800000;
                        targetTextId = R.string.usage_average_time_subtitle_default;
                    }
                    // Share of the target, truncated by the int cast: 2 h (7,200,000 ms) against
                    // the 3 h default gives 66.66, shown as 66 %. A stored target of 0 divides by
                    // zero in doubles and yields Integer.MAX_VALUE for a non-zero average.
                    double percentage = ((double) average / (double) timeTarget) * 100.0d;
                    int percentageInt = (int) percentage;
                    UsageFragmentBinding binding = owner.binding;
                    if (binding != null) {
                        TextView averageTimeTv = (TextView) binding.averageTimeText;
                        averageTimeTv.setText(AppConfig.formatDuration(average));
                        ProgressBar progressBar = (ProgressBar) binding.usageProgressBar;
                        TextView tv = (TextView) binding.percentageText;
                        tv.setText("(" + percentageInt + " %)");

                        TextView timeTargetTv = (TextView) binding.timeTargetText;
                        timeTargetTv.setText(AppConfig.formatDuration((long) timeTarget));
                        TextView averageTimeTitleTv = (TextView) binding.averageTimeTitle;
                        Object[] context = new Object[1];
                        UsageViewModel usageViewModel2 = owner.viewModel;
                        if (usageViewModel2 != null) {
                            context[0] = usageViewModel2.getAvailableDays();
                            averageTimeTitleTv.setText(owner.getString(R.string.usage_average_time_title, context));
                            TextView timeTargetSubtitleTV = (TextView) binding.averageTimeSubtitle;
                            timeTargetSubtitleTV.setText(owner.getString(targetTextId));
                            progressBar.setProgress(percentageInt);
                            // Thresholds: 100 % or more uses the excess drawable, 80 to 99 % the
                            // warning one, and below 80 % the low one.
                            if (percentageInt >= 100) {
                                progressBar.setProgressDrawable(z_2.w(owner.requireContext(), R.drawable.grey_excess_usage_progress_bar));
                            } else if (percentageInt >= 80) {
                                progressBar.setProgressDrawable(z_2.w(owner.requireContext(), R.drawable.grey_warning_usage_progress_bar));
                            } else {
                                progressBar.setProgressDrawable(z_2.w(owner.requireContext(), R.drawable.grey_low_usage_progress_bar));
                            }
                        } else {
                            s.z("viewModel");
                            throw null;
                        }
                    } else {
                        s.z("binding");
                        throw null;
                    }
                } else {
                    s.z("viewModel");
                    throw null;
                }
                break;
            default:
                Map byAppData = (Map) value;
                s.f(byAppData);

                int i2 = UsageUserStatsFragment.DEFAULT_VALUE;
                UsageUserStatsFragment this_ = owner;
                this_.getClass();
                ArrayList dates = new ArrayList();
                // Entries are numbered in the map's iteration order. The number becomes the bar's
                // x value, so bars follow the order of the map.
                Iterator entries = ab.n_2.w0(byAppData.entrySet()).iterator();
                while (entries.hasNext()) {
                    ab.s indexedEntry = (ab.s) entries.next();
                    int index = indexedEntry.a;
                    Map.Entry data = (Map.Entry) indexedEntry.b;
                    float fl = ((Number) data.getValue()).floatValue();
                    dates.add(new c_2(index, fl));
                    String key = TimeUtils.getFormattedDateTime(((Number) data.getKey()).longValue());
                    s.g(key, "getFormattedDateTime(...)");
                    // Day of month part of the formatted date
                    String day = key.substring(8, 10);
                    s.g(day, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    // Label i must line up with bar index i, because the x-axis formatter reads
                    // this list by index.
                    this_.items.add(day);
                }
                UsageFragmentBinding binding = this_.binding;
                if (binding != null) {
                    BarChart maxUsageChart = (BarChart) binding.totalUsagesChart;
                    s.g(maxUsageChart, "totalUsagesChart");
                    // Target time converted from milliseconds to hours
                    float target = (UsageTargetPrefs.getUsageTargetTimeEnabled2() ? UsageTargetPrefs.getUsageTargetTime2() : 10800000) / 3.6E06F;
                    maxUsageChart.getDescription().a = false;
                    BarChart chart = maxUsageChart;
                    chart.setMaxVisibleValueCount(60);
                    chart.setPinchZoom(false);
                    chart.setDrawBarShadow(true);
                    chart.setDrawGridBackground(false);
                    q_2 xAxis = chart.getXAxis();
                    s.g(xAxis, "getXAxis(...)");
                    xAxis.D = p_2.BOTTOM;
                    xAxis.o = false;
                    xAxis.a((float) 7);
                    // Label count is capped at the number of bars and raised back to the axis
                    // minimum when there are fewer bars.
                    xAxis.n = xAxis.B < dates.size() ? xAxis.B : dates.size();
                    if (xAxis.n < xAxis.A) {
                        xAxis.n = xAxis.A;
                    }

                    chart.getXAxis().f = new d_2(this_.items);
                    chart.getAxisRight().a = false;
                    chart.getAxisLeft().o = true;
                    chart.getAxisLeft().g = 1348565419;
                    chart.getAxisLeft().p = true;
                    a_2 finalAxis = chart.getAxisLeft();
                    finalAxis.v = true;
                    // The left axis is pinned to start at 0, so its range is recomputed from the
                    // new minimum.
                    finalAxis.y = 0.0F;
                    finalAxis.z = Math.abs(finalAxis.x - finalAxis.y);
                    o_2 marker = new UsageMarkerView(this_.getContext(), UsageMarkerType.USAGE_TIME);
                    marker.setChartView(chart);
                    chart.setMarker(marker);
                    n_2 target_limit = new n_2(target);
                    target_limit.g = h_2.c(2.0F);
                    target_limit.h = -16777216;
                    target_limit.k = new DashPathEffect(new float[]{10.0F, 10.0F}, 0.0F);
                    target_limit.l = m_2.RIGHT_TOP;
                    target_limit.a(12.0F);
                    target_limit.e = -16777216;
                    a_2 leftAxis = chart.getAxisLeft();
                    s.g(leftAxis, "getAxisLeft(...)");
                    // Each run of this branch adds another target line to the left axis. The
                    // warning fires once the axis holds more than six.
                    leftAxis.r.add(target_limit);
                    if (leftAxis.r.size() > 6) {
                        Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
                    }

                    leftAxis.o = false;
                    UsageViewModel statsViewModel = this_.viewModel;
                    if (statsViewModel != null) {
                        Map usageByApp = (Map) statsViewModel.usageByApp.d();
                        float left_max = 0.0F;
                        if (usageByApp != null) {
                            Collection usageValues = usageByApp.values();
                            if (usageValues != null) {
                                Iterator valueIterator = ((Iterable) usageValues).iterator();
                                // An empty usage map throws here. Only a null map or a null values
                                // collection leaves the maximum at 0.
                                if (!valueIterator.hasNext()) {
                                    throw new NoSuchElementException();
                                }
                                left_max = ((Number) valueIterator.next()).floatValue();
                                while (valueIterator.hasNext()) {
                                    left_max = Math.max(left_max, ((Number) valueIterator.next()).floatValue());
                                }
                            }
                        }
                        // The axis top is the larger of target and busiest day, so the target line
                        // stays in view. For example, a 3 h target and a 4.5 h peak give 4.5.
                        float max_for_axis = Float.max(target, left_max);
                        leftAxis.w = true;
                        leftAxis.x = max_for_axis;
                        leftAxis.z = Math.abs(max_for_axis - leftAxis.y);
                        // Data is applied and drawn on the UI thread.
                        ThreadUtils.runOnUiThread(new UsageChartUpdater(chart, dates, this_, target));
                    } else {
                        s.z("viewModel");
                        throw null;
                    }
                    break;
                } else {
                    s.z("binding");
                    throw null;
                }
        }
        return unit;
    }
}

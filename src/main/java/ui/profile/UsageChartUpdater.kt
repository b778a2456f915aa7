/*
 * Fills a bar chart with usage entries for one of two screens, and the constructor that is used
 * fixes which path run takes. The user-stats path colors each bar by how its value compares with
 * the threshold. The app-stats path uses one color and, outside daily periodicity with a positive
 * threshold, adds a dashed red target line on the left axis. Both paths reuse the chart's first
 * data set when data exists, otherwise build a new set, and then animate and redraw. The owner is
 * kept as a plain Fragment and cast back in the matching path.
 */
package ui.profile

import android.graphics.Color
import android.graphics.DashPathEffect
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.utils.ColorTemplate
import com.veldato.coco.mvvm.ui.screens.usage.apps.UsageAppStatsFragmentMVVM
import com.veldato.mx.R
import app.permission.RecurrenceType

class UsageChartUpdater : Runnable {

    private val chartView: BarChart
    private val values: ArrayList<BarEntry>
    private val owner: Fragment
    private val threshold: Float
    /**
     * Selects the path run takes: 0 from the user-stats constructor, 1 from the app-stats
     * constructor.
     */
    private val kind: Int

    constructor(
        chartView: BarChart,
        values: ArrayList<BarEntry>,
        owner: UsageUserStatsFragment,
        threshold: Float
    ) {
        this.kind = 0
        this.chartView = chartView
        this.values = values
        this.owner = owner
        this.threshold = threshold
    }

    constructor(
        owner: UsageAppStatsFragmentMVVM,
        threshold: Float,
        chartView: BarChart,
        values: ArrayList<BarEntry>
    ) {
        this.kind = 1
        this.owner = owner
        this.threshold = threshold
        this.chartView = chartView
        this.values = values
    }

    override fun run() {
        when (kind) {
            0 -> run0()
            else -> run1()
        }
    }

    private fun run0() {
        // The cast holds because kind 0 comes only from the constructor taking a
        // UsageUserStatsFragment.
        val fragment = owner as UsageUserStatsFragment

        chartView.animateY(500)
        chartView.getLegend().isEnabled = false

        // With existing data, the first set takes the new values in place and its bar colors are
        // recomputed from them.
        if (chartView.getData() != null &&
            (chartView.getData() as BarData).dataSetCount > 0
        ) {
            val set = (chartView.getData() as BarData).getDataSetByIndex(0) as BarDataSet
            set.values = values
            set.setColors(values.map { entry -> barColor(fragment, entry.y) })
            set.notifyDataSetChanged()
            (chartView.getData() as BarData).notifyDataChanged()
            chartView.notifyDataSetChanged()
        } else {
            // A fresh chart gets one unlabeled set, with bars sized to fit and all scaling and
            // double-tap zoom turned off so the layout stays fixed.
            val entries = BarDataSet(values, "").apply {
                val colors = ArrayList<Int>()
                values.forEach { entry -> colors.add(barColor(fragment, entry.y)) }
                setColors(colors)
                setDrawValues(false) // hide value labels above bars
            }
            val data = BarData(entries)

            chartView.setData(data)
            chartView.apply {
                setFitBars(true)
                setScaleXEnabled(false)
                setScaleYEnabled(false)
                setDoubleTapToZoomEnabled(false)
            }
            data.barWidth = 0.8f
        }
        chartView.invalidate()
    }

    /**
     * Picks a bar color by comparing the value with the threshold: with threshold 10, a value of
     * 12 is excess, 8.5 is at least 8 and so a warning, and 5 is low.
     */
    private fun barColor(fragment: UsageUserStatsFragment, y: Float): Int {
        val colorRes = when {
            y >= threshold -> R.color.bar_excess_usage
            y >= threshold * 0.8 -> R.color.bar_warning_usage
            else -> R.color.bar_low_usage
        }
        return ContextCompat.getColor(fragment.requireContext(), colorRes)
    }

    private fun run1() {
        val fragment = owner as UsageAppStatsFragmentMVVM
        // The target line is drawn only for non-daily periodicity with a positive threshold;
        // otherwise the else branch clears any earlier line and axis cap.
        if (fragment.viewModel.getDateRangeManager().periodicity != RecurrenceType.DAILY &&
            threshold > 0.0f
        ) {
            val limitLine = LimitLine(threshold).apply {
                lineWidth = 2.0f
                lineColor = Color.RED
                enableDashedLine(10f, 10f, 0f)
                labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                textSize = 12.0f
                textColor = Color.RED
            }
            val axisLeft = chartView.getAxisLeft()
            // Each new chart replaces the previous target line instead of stacking another one.
            axisLeft.removeAllLimitLines()
            axisLeft.addLimitLine(limitLine)
            val limitLines = axisLeft.limitLines
            if (limitLines.size > 6) {
                Log.e(
                    "MPAndroiChart",
                    "Warning! You have more than 6 LimitLines on your axis, do you really want that?"
                )
            }
            axisLeft.apply {
                setDrawGridLines(false)
                var maxValue = 0f
                values.forEach { entry ->
                    if (entry.y > maxValue) maxValue = entry.y
                }
                // The axis top is the larger of the threshold and the highest bar, so the line
                // stays visible; with threshold 60 and bars up to 45 it is 60. Empty values leave
                // maxValue at 0, which gives the threshold.
                val top = maxOf(threshold, maxValue)
                axisMaximum = top
            }
        } else {
            // Without this reset, a line or capped maximum from a previous period would persist on
            // the reused chart.
            chartView.getAxisLeft().removeAllLimitLines()
            chartView.getAxisLeft().resetAxisMaximum()
        }
        chartView.animateY(500)
        chartView.getLegend().isEnabled = false

        if (chartView.getData() != null &&
            (chartView.getData() as BarData).dataSetCount > 0
        ) {
            val set = (chartView.getData() as BarData).getDataSetByIndex(0) as BarDataSet
            // Only the values are swapped here; the single bar color set when the data was first
            // built is kept.
            set.values = values
            set.notifyDataSetChanged()
            (chartView.getData() as BarData).notifyDataChanged()
            chartView.notifyDataSetChanged()
        } else {
            val entries = BarDataSet(values, "").apply {
                setColors(ArrayList<Int>().apply { add(ColorTemplate.rgb("#9CB4E5")) })
                setDrawValues(false) // hide value labels above bars
            }
            val data = BarData(entries)

            chartView.setData(data)
            chartView.apply {
                setFitBars(true)
                setScaleXEnabled(false)
                setScaleYEnabled(false)
                setDoubleTapToZoomEnabled(false)
            }
            data.barWidth = 0.8f
        }
        chartView.invalidate()
    }
}

/*
 * Shows app usage for a chosen period: a ring chart of usage against an optional target, a total
 * or average time label, and a sorted per-app list. The fragment takes its UsageViewModel from the
 * hosting MainActivityMVVM and observes appUsages and totalUsage. It re-attaches itself as
 * listener to a PeriodPresenter kept on that view model. A period change arrives in
 * onPeriodUpdated, which clears the screen and asks the view model to load. Rendering runs
 * updateTotalUsageText, then updatePercentageLabels and updateCircularChart, then
 * refreshAppUsageList. Target settings are read from the shared UsageTargetPrefs object
 * throughout.
 */
package app.sync

import ui.action.ActionClickListener
import analytics.AnalyticsTracker
import analytics.ParamKey
import analytics.ComponentType
import analytics.EventType
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldato.coco.mvvm.data.model.DateRange
import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import consumption.ObserverFunctionWrapper
import consumption.ComparatorAdapter
import databinding.MvvmFragmentUsageBinding
import display.DisplayUtils
import series.SeriesBuilder
import series.SeriesItem
import events.ChartEvent
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.ui.listeners.CheckedChangeDispatcher
import app.period.DateUtils
import app.period.PeriodListener
import app.period.PeriodPresenter
import app.prefs.DataPlanPrefs
import app.prefs.UsageTargetPrefs
import app.datastore.PreferenceSorter
import app.permission.RecurrenceType
import utils.Utils

class UsageFragment : Fragment(), PeriodListener {
    lateinit var binding: MvvmFragmentUsageBinding
    lateinit var viewModel: UsageViewModel
    /**
     * Built once with the fragment and kept across view recreations, so its items are reset
     * whenever a new period starts loading.
     */
    val appsAdapter = AppListAdapter(FragmentCallback(this, 2))
    /**
     * Passed to the activity's date range picker in showDateRangePicker.
     */
    var periodicitySelection = 0
    /**
     * Holds the index returned by addSeries for the animated fill series, so the chart event moves
     * that ring and not the background one.
     */
    var chartSeriesIndex = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Stored in the lateinit field so every later method can reach the views; it must be set
        // before any of them run.
        val binding = MvvmFragmentUsageBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // A null total means no load has produced a value yet, so the first start loads data;
        // later starts only redraw what the view model already holds.
        val isPendingToLoad = viewModel.totalUsage.value == null
        updateUsageData(isPendingToLoad)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireContext().theme.applyStyle(R.style.AppThemePreferences, true)

        // The view model belongs to the activity and outlives this view; the cast throws
        // ClassCastException under any other host activity.
        viewModel = (requireActivity() as MainActivityMVVM).usageViewModel

        viewModel.appUsages.observe(viewLifecycleOwner, ObserverFunctionWrapper(5, FragmentCallback(this, 0)))
        viewModel.totalUsage.observe(viewLifecycleOwner, ObserverFunctionWrapper(5, FragmentCallback(this, 1)))

        // The presenter lives on the view model, so a recreated fragment reuses it and only points
        // its listener at the new instance; a fresh one starts daily.
        if (viewModel.periodPresenter == null) {
            val periodicity = RecurrenceType.DAILY
            viewModel.periodPresenter = PeriodPresenter(this, periodicity)
        } else viewModel.requirePeriodPresenter().listener = this

        binding.circularChart.apply {
            secondaryCircle.visibility = View.GONE
            targetSwitch.visibility = View.VISIBLE

            targetSwitch.isChecked = UsageTargetPrefs.targetTimeEnabled
            targetSwitch.setOnCheckedChangeListener(CheckedChangeDispatcher(2, this@UsageFragment))
        }

        binding.targetTimeButton.setOnClickListener(ActionClickListener(this, 4, binding))

        binding.appsListRecycler.apply {
            layoutManager = LinearLayoutManager(this@UsageFragment.context)
            setHasFixedSize(true)
        }

        binding.apply {
            previousDateRangeButton.setOnClickListener(ClickHandler(this@UsageFragment, 0))
            nextDateRangeButton.setOnClickListener(ClickHandler(this@UsageFragment, 1))
            periodicitySelector.apply {
                val adapter = ArrayAdapter
                    .createFromResource(
                        requireContext(),
                        R.array.usage_periodicity_options,
                        R.layout.spinner_item
                    )
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                this.adapter = adapter
                // The spinner position is taken from the enum ordinal, so the order of the options
                // array must match the order of RecurrenceType.
                setSelection(viewModel.requirePeriodPresenter().periodicity.ordinal)
                onItemSelectedListener = PeriodicitySelectedListener(5, this@UsageFragment)
            }
            editDateRangeButton.setOnClickListener(ClickHandler(this@UsageFragment, 2))
        }

        updateTargetTime()
        updatePercentageLabels()

        AnalyticsTracker.logEvent(
            EventType.SCREEN,
            "USAGE",
            mapOf(
                "screen_class" to UsageFragment::class.java.simpleName,
                ParamKey.SOURCE.getName() to ComponentType.BOTTOM_TAB.getName()
            )
        )

        val launchCount = DataPlanPrefs.getAppLaunches()
        // The rate dialog shows at exactly 3 launches and at every positive multiple of 20, such
        // as 20 or 40; the check against zero keeps 0 from matching.
        if (launchCount == 3 || (launchCount > 0 && launchCount % 20 == 0)) {
            val activity = requireActivity()
            Utils.showRateDialog(activity)
        }
    }

    override fun onPeriodUpdated(
        textPeriod: String,
        isEnabledPreviousPeriod: Boolean,
        isEnabledNextPeriod: Boolean,
        dateRange: DateRange?
    ) {
        // Callbacks can arrive after the view is destroyed, when binding would still point at the
        // old views.
        if (view == null) return
        updateUsageData(true, dateRange)

        binding.apply {
            dateRangeLabel.text = textPeriod
            previousDateRangeButton.apply {
                isClickable = isEnabledPreviousPeriod
                visibility = if (isEnabledPreviousPeriod) View.VISIBLE else View.INVISIBLE
            }
            nextDateRangeButton.apply {
                isClickable = isEnabledNextPeriod
                visibility = if (isEnabledNextPeriod) View.VISIBLE else View.INVISIBLE
            }

            // Daily periods show a total time title, and every other periodicity shows an average
            // title.
            if (viewModel.periodPresenter != null) {
                usageTimeTypeLabel.text = getString(
                    when (viewModel.requirePeriodPresenter().periodicity) {
                        RecurrenceType.DAILY -> R.string.title_total_usage_time
                        else -> R.string.title_usage_time_average
                    }
                )
            }
        }
    }

    fun updateTargetTime() {
        // default target of three hours, in milliseconds
        if (UsageTargetPrefs.targetTimeEnabled && UsageTargetPrefs.targetTime == 0)
            UsageTargetPrefs.targetTime = 10800000

        binding.targetTimeButton.apply {
            isEnabled = UsageTargetPrefs.targetTimeEnabled
            // A disabled target leaves the button greyed at half opacity and not clickable; its
            // text still shows any stored target.
            alpha = if (UsageTargetPrefs.targetTimeEnabled) 1.0f else 0.5f
            text = if (UsageTargetPrefs.targetTime > 0)
                Utils.formatTime(UsageTargetPrefs.targetTime.toLong()) else
                getString(R.string.target_time)
        }
    }

    fun refreshAppUsageList() {
        // The day count is the divisor for averages: with 7 days, 14 hours of foreground time
        // become 2 hours.
        val daysCount = DateUtils.daysBetween(viewModel.startDate, viewModel.endDate()).toDouble()
        val appUsageTargets = viewModel.repository.getAllAppUsageTargets()
        val appUsages = viewModel.appUsages.value?.toMutableList() ?: ArrayList()
        // Sorting happens before mapping, so the adapter keeps this order.
        appUsages.sortWith(ComparatorAdapter(PreferenceSorter.BY_FOREGROUND_TIME, 3))

        val usageList = appUsages.map { appUsage ->
            val appUsageTarget = appUsageTargets.firstOrNull {
                it.packageName == appUsage.appEntity.packageName
            }
            val isAverage = viewModel.isAverage
            // A target shown against a multi-day total, not an average, gets active set to 0 on
            // the object returned by the repository.
            if (appUsageTarget != null && !isAverage && daysCount > 1.0) {
                appUsageTarget.active = 0
            }
            // The second field is always 0L here; time and sessions are divided only when
            // averaging and are truncated, so 10 sessions over 3 days give 3.
            AppUsageEntity(
                appUsage.appEntity,
                0L,
                (appUsage.totalForegroundTime / (if (isAverage) daysCount else 1.0)).toLong(),
                (appUsage.sessions / (if (isAverage) daysCount else 1.0)).toInt(),
                appUsageTarget
            )
        }.toMutableList().filter { it.totalForegroundTime > 0L }

        // Rows whose scaled time truncated to 0 were filtered out above, so an app with a few
        // milliseconds over many days can vanish from the list.
        appsAdapter.items = usageList
        binding.loadingContainer.visibility = View.GONE

        binding.apply {
            val hasUsageList = appsAdapter.items.size > 0
            // The recycler gets the adapter only when there are rows; with no rows, the no-data
            // label is shown instead.
            if (hasUsageList) {
                appsListRecycler.adapter = appsAdapter
                appsListContainer.visibility = View.VISIBLE
                usageTimeTypeLabel.visibility = View.VISIBLE
                appsLabel.visibility = View.VISIBLE
                numAppsLabel.visibility = View.VISIBLE
                numAppsLabel.text = requireContext().getString(
                    R.string.num_apps,
                    appsAdapter.items.size
                )
            } else {
                usageTimeTypeLabel.visibility = View.GONE
                noDataLabel.visibility = View.VISIBLE
                appsLabel.visibility = View.GONE
                numAppsLabel.visibility = View.GONE
            }
        }
    }

    /**
     * Usage per day as a percent of the target: 21,600,000 ms over 2 days against a 10,800,000 ms
     * target gives 10,800,000 × 100 / 10,800,000, which is 100.
     */
    fun getUsagePercentage() =
        ((viewModel.totalUsage.value ?: 0L).toDouble() / viewModel.numDays() * 100 /
                UsageTargetPrefs.targetTime.toLong()).toFloat()

    fun updateTotalUsageText() {
        val usageText =
            if ((viewModel.totalUsage.value ?: 0L) > 0L)
                Utils.formatTime(
                    if (viewModel.isAverage)
                        ((viewModel.totalUsage.value ?: 0L) / viewModel.numDays()).toLong()
                    else viewModel.totalUsage.value ?: 0L
                )
            else ""

        // The formatted time is passed through HtmlCompat, so any markup it contains is rendered
        // instead of shown as text.
        binding.circularChart.usageTimeLabel.text = HtmlCompat.fromHtml(usageText, 0)
        updatePercentageLabels()

        binding.circularChart.daysLabel.text = when {
                // A whole day count prints as an integer, such as "3 days", and a fractional one
                // with two decimals, such as "2.50 days"; the singular is used for values up to 1.
                viewModel.numDays().rem(1.0) == 0.0 -> {
                    viewModel.numDays().toInt().toString() + " " + getString(
                    if (viewModel.numDays() > 1.0) R.string.days_widget else R.string.day)
                }
                else -> {
                    "%.2f".format(viewModel.numDays()) + " " + getString(
                    if (viewModel.numDays() > 1.0) R.string.days_widget else R.string.day)
                }
            }
    }

    fun updateCircularChart() {
        // The fill colour follows the percentage: a disabled target gives transparent, 100 or more
        // gives excess, 80 or more gives warning, and lower gives low, so 85% is warning.
        val chartsColorId = when {
            !UsageTargetPrefs.targetTimeEnabled -> R.color.transparent
            getUsagePercentage() >= 100.0f -> R.color.bar_excess_usage
            getUsagePercentage() >= 80.0f -> R.color.bar_warning_usage
            else -> R.color.bar_low_usage
        }

        val interpolator = LinearInterpolator()
        val filledColor = ContextCompat.getColor(requireContext(), chartsColorId)
        val exceededColor = ContextCompat.getColor(requireContext(), R.color.bar_excess_usage)

        binding.circularChart.chart.apply {
            // clears pending chart events before the series are added again
            eventManager?.handler?.removeCallbacksAndMessages(null)
            // Each call rebuilds the ring from scratch, because updatePercentageLabels can run
            // this method many times for one period.
            series = null
            configureAngles(270, 0)

            // The background ring is fully transparent and set to its full value of 100.
            val backgroundRing = SeriesBuilder(Color.parseColor("#00000000")).apply {
                setInitialValue(100.0f)
                lineWidth = DisplayUtils.ringWidth()
            }
            addSeries(SeriesItem(backgroundRing))

            val series1 = SeriesBuilder(filledColor, exceededColor).apply {
                setInitialValue(0.0f)
                this.interpolator = interpolator
                lineWidth = DisplayUtils.ringWidth()
                setSpinDuration(2000L)
                fillSolid = true
            }
            chartSeriesIndex = addSeries(SeriesItem(series1))
        }

        binding.circularChart.chart.apply {
            // check throws IllegalStateException on an empty chart; the two series added above
            // keep the normal path from reaching it.
            check(!isEmpty()) { "Unable to add events to empty View" }
            executeReset()

            if (UsageTargetPrefs.targetTimeEnabled) {
                // The ring fill is capped at 100, so 130% fills the ring completely while the text
                // label still reads 130.
                val value = getUsagePercentage().coerceAtMost(100.0f)

                addEvent(
                    ChartEvent(
                        ChartEvent(value).apply {
                            seriesIndex = chartSeriesIndex
                            duration = 500L
                        }
                    )
                )
            }
        }
    }

    fun showDateRangePicker() = (requireActivity() as MainActivityMVVM)
        .showDateRangePicker(
            periodicitySelection,
            binding.editDateRangeButton,
            binding.periodicitySelector,
            viewModel
        )

    /**
     * The ring is only rebuilt while a positive target is enabled; otherwise the chart keeps
     * whatever updateUsageData last left in it.
     */
    fun updatePercentageLabels() {
        binding.circularChart.apply {
            startPercentage.visibility = View.GONE
            finalPercentage.visibility = View.GONE
            if (UsageTargetPrefs.targetTime > 0 && UsageTargetPrefs.targetTimeEnabled) {
                targetPercentageLabel.text = getString(
                    R.string.target_percentage,
                    getUsagePercentage().toInt()
                )
                updateCircularChart()
                startPercentage.visibility = View.VISIBLE
                finalPercentage.visibility = View.VISIBLE
            } else targetPercentageLabel.text = getString(
                R.string.without_usage_limit
            )
        }
    }

    /**
     * With a period change, the method blanks the screen, shows the loading state and starts a
     * load; without one, it renders the data the view model already holds.
     */
    fun updateUsageData(isPeriodChanged: Boolean = false, dateRange: DateRange? = null) {
        if (isPeriodChanged) {
            binding.apply {
                circularChart.apply {
                    usageTimeLabel.text = ""
                    targetPercentageLabel.text = ""
                    daysLabel.text = ""
                    // The chart and labels are cleared, so values from the previous range don't
                    // show while the new one loads.
                    chart.deleteAll()
                }
                loadingContainer.visibility = View.VISIBLE
                appsListContainer.visibility = View.GONE
                noDataLabel.visibility = View.GONE
                appsLabel.visibility = View.GONE
                numAppsLabel.visibility = View.GONE
                usageTimeTypeLabel.visibility = View.GONE

                // The list is emptied so stale rows from the previous range can't be displayed.
                appsAdapter.items = mutableListOf<AppUsageEntity>()
            }

            viewModel.loadUsage(dateRange)
        } else {
            val totalUsage = viewModel.totalUsage.value
            // A total of exactly 0 skips rendering and leaves the views as they were, while a null
            // total still renders with empty text.
            if (totalUsage == null || totalUsage != 0L) {
                updateTotalUsageText()
                refreshAppUsageList()
            }
        }
    }
}

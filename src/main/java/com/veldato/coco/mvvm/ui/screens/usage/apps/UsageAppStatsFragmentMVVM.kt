/*
 * Shows one app's usage statistics together with its target, notify and block settings.
 * onCreateView inflates the layout, requires every child view and wraps them in a SettingsBinding.
 * onViewCreated connects a PeriodPresenter to the UsageViewModel, reads the package name from the
 * arguments, fills in the app header, observes the usage LiveData and wires up the switches,
 * arrows, spinner and picker. Period changes come back through onPeriodUpdated, which reloads
 * usage and updates the range text and arrows; updateTargetTime and updateStatsValues render the
 * viewModel's values. The binding must exist before any of these run.
 */
package com.veldato.coco.mvvm.ui.screens.usage.apps

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.sync.PeriodicitySelectedListener
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.period.DateUtils
import app.period.PeriodListener
import app.period.PeriodPresenter
import app.permission.AppPermission
import app.permission.RecurrenceType
import app.prefs.UsageTargetPrefs
import app.sync.UsageViewModel
import app.ui.binding.SettingsBinding
import app.usagestats.StatsFragmentClickListener
import app.usagestats.ToggleCheckListener
import app.usagestats.UsageAppStatsFragmentMVVMArgs
import analytics.AnalyticsTracker
import analytics.EventType
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.BarChart
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.DateRange
import com.veldato.coco.mvvm.ui.custom.CustomTextView
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import config.AppConfig.formatDuration
import com.bumptech.glide.request.RequestOptions
import app.usagestats.AppChartUpdateLambda
import consumption.ObserverFunctionWrapper
import ui.action.ActionClickListener
import kotlinx.coroutines.launch
import app.util.CoroutineUtils.isGranted

/**
 * Shows usage statistics and the usage target settings of a single app.
 */
class UsageAppStatsFragmentMVVM : Fragment(), PeriodListener {
    /**
     * Set in onCreateView; onPeriodUpdated and the update methods read it, so none of them may run
     * before onCreateView.
     */
    lateinit var binding: SettingsBinding
    /**
     * Passed to the activity's date range picker by showDateRangePicker; this class only reads it.
     */
    var periodicityIndex: Int = 0
    @JvmField
    val viewModel = UsageViewModel()
    @JvmField
    var dateRanges = ArrayList<String>()

    /**
     * Called by the PeriodPresenter when the range changes. Usage is reloaded only once the
     * viewModel has a range presenter, but the range text and arrows are updated either way. An
     * arrow the presenter disallows becomes unclickable and INVISIBLE, which keeps its space in
     * the layout. So with canGoBack false and canGoForward true, only imageRight stays visible and
     * clickable.
     */
    override fun onPeriodUpdated(
        dateRangeText: String,
        canGoBack: Boolean,
        canGoForward: Boolean,
        dateRange: DateRange
    ) {
        val presenter = viewModel.rangePresenter
        if (presenter != null) {
            // The first load uses the range passed in; the second uses the dateRangeManager's
            // current range together with its periodicity.
            viewModel.loadUsage(dateRange)
            viewModel.loadUsageWithPeriodicity(
                viewModel.dateRangeManager.dateRange(),
                viewModel.dateRangeManager.periodicity
            )
        }
        binding.detailText.text = dateRangeText

        val previousImage = binding.badgeImage
        previousImage.isClickable = canGoBack
        previousImage.visibility = if (canGoBack) View.VISIBLE else View.INVISIBLE

        val nextImage = binding.imageRight
        nextImage.isClickable = canGoForward
        nextImage.visibility = if (canGoForward) View.VISIBLE else View.INVISIBLE
    }


    /**
     * Refreshes the block switch. After viewModel.updateBlocked(false), the switch is checked only
     * if the overlay permission is granted and viewModel.isBlocked is true. Setting isChecked
     * here, after onViewCreated has attached ToggleCheckListener(this, 1), invokes that listener
     * whenever the state changes.
     */
    fun updateOverlaySwitch() {
        viewModel.updateBlocked(false)
        val isGranted = isGranted(AppPermission.OVERLAY) && viewModel.isBlocked
        binding.enableSwitch.isChecked = isGranted
    }

    /**
     * Hands the current periodicityIndex, imageLeft, periodSpinner and the viewModel to
     * MainActivityMVVM to show the picker; the cast throws if another activity hosts this
     * fragment.
     */
    fun showDateRangePicker() {
        val activity = requireActivity() as MainActivityMVVM
        activity.showDateRangePicker(
            periodicityIndex,
            binding.imageLeft,
            binding.periodSpinner,
            viewModel
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.mvvm_fragment_app_stats, container, false)
        // Each lookup below throws NullPointerException naming the missing resource, so a layout
        // lacking any of these ids fails here rather than when the binding is used.
        val appChart = ViewBindings.findChildViewById<BarChart>(view, R.id.app_chart)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.app_chart)
            )
        val appGoalsContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.app_goals_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.app_goals_container)
            )
        val appIconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.app_icon_image)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.app_icon_image)
            )
        val appNameLabel = ViewBindings.findChildViewById<CustomTextView>(view, R.id.app_name_label)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.app_name_label)
            )
        val appPackageLabel = ViewBindings.findChildViewById<CustomTextView>(view, R.id.app_package_label)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.app_package_label)
            )
        val averageSessionsLabel = ViewBindings.findChildViewById<TextView>(view, R.id.average_sessions_label)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.average_sessions_label)
            )
        val averageStatsContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.average_stats_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.average_stats_container)
            )
        val averageTimeLabel = ViewBindings.findChildViewById<TextView>(view, R.id.average_time_label)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.average_time_label)
            )
        val blockByTarget = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.block_by_target)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.block_by_target)
            )
        val dateRangeContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.date_range_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.date_range_container)
            )
        val dateRangeLabel = ViewBindings.findChildViewById<CustomTextView>(view, R.id.date_range_label)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.date_range_label)
            )
        val editDateRangeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.edit_date_range_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.edit_date_range_button)
            )
        val nextDateRangeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.next_date_range_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.next_date_range_button)
            )
        val notifyByTarget = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.notify_by_target)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.notify_by_target)
            )
        val periodicitySelector = ViewBindings.findChildViewById<Spinner>(view, R.id.periodicity_selector)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.periodicity_selector)
            )
        val previousDateRangeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.previous_date_range_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.previous_date_range_button)
            )
        val statsContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.stats_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.stats_container)
            )
        val switchesContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.switches_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.switches_container)
            )
        val targetTimeButton = ViewBindings.findChildViewById<TextView>(view, R.id.target_time_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.target_time_button)
            )
        val titleTimeLabel = ViewBindings.findChildViewById<CustomTextView>(view, R.id.title_time_label)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.title_time_label)
            )
        val totalSessionsLabel = ViewBindings.findChildViewById<TextView>(view, R.id.total_sessions_label)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.total_sessions_label)
            )
        val totalTimeLabel = ViewBindings.findChildViewById<TextView>(view, R.id.total_time_label)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.total_time_label)
            )

        return view.also {
            // The arguments follow the SettingsBinding constructor's parameter order; swapping two
            // views of the same type would still compile.
            binding = SettingsBinding(
                it as ConstraintLayout,
                appChart,
                appGoalsContainer,
                appIconImage,
                appNameLabel,
                appPackageLabel,
                averageSessionsLabel,
                averageStatsContainer,
                averageTimeLabel,
                blockByTarget,
                dateRangeContainer,
                dateRangeLabel,
                editDateRangeButton,
                nextDateRangeButton,
                notifyByTarget,
                periodicitySelector,
                previousDateRangeButton,
                statsContainer,
                switchesContainer,
                targetTimeButton,
                titleTimeLabel,
                totalSessionsLabel,
                totalTimeLabel
            )
        }
    }

    /**
     * Acts only while MainActivityMVVM.pendingPermissionResult is set, and clears the flag first
     * so the check below runs once each time it is set.
     */
    override fun onResume() {
        super.onResume()
        val activity = requireActivity() as MainActivityMVVM

        if (activity.pendingPermissionResult) {
            activity.pendingPermissionResult = false
            val isAccessibilityGranted = isGranted(AppPermission.ACCESSIBILITY)
            // The block switch is refreshed only when all three hold: accessibility is still
            // denied, the usage target time is disabled and no app has alerts. If any of them
            // fails, the switch keeps its state.
            if (!isAccessibilityGranted) {
                val shouldResetOverlay: Boolean =
                    !UsageTargetPrefs.isUsageTargetTimeEnabled() &&
                            viewModel.usageRepository.getNumOfAlertedApps() == 0
                if (shouldResetOverlay) {
                    updateOverlaySwitch()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter is created with RecurrenceType.DAILY and reports range changes back
        // through onPeriodUpdated. It is stored on the viewModel before anything below reads
        // dateRangeManager.
        val dateRangeManager = PeriodPresenter(this, RecurrenceType.DAILY)
        viewModel.rangePresenter = dateRangeManager
        // launch returns at once, so refresh runs in viewModelScope while the lines below
        // continue.
        viewModel.viewModelScope.launch {
            viewModel.refresh()
        }

        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        val args = UsageAppStatsFragmentMVVMArgs.fromBundle(requireArguments())
        viewModel.selectedPackage = args.packageName
        // first throws NoSuchElementException if no entry in appsWithTargets has the selected
        // package name, so the package must be one of them. Because let is inline, the return at
        // the end of the block leaves onViewCreated itself.
        viewModel.appsWithTargets
            .first { app -> app.packageName == viewModel.selectedPackage }
            .let { app ->
                viewModel.loadUsageWithPeriodicity(
                    viewModel.dateRangeManager.dateRange(),
                    viewModel.dateRangeManager.periodicity
                )
                // With a targetTime of 0 or below, the hint falls back to the target_time string;
                // updateTargetTime, called further down, sets this text again.
                val hintText =
                    if (viewModel.targetTime > 0) formatDuration(viewModel.targetTime) else getString(
                        R.string.target_time
                    )
                binding.hintText.text = hintText

                // getApplicationIcon throws NameNotFoundException when the package is not
                // installed, and then the ic_noname drawable is shown instead. Glide loads the
                // icon with the application context, so the request follows the application's
                // lifecycle rather than the fragment's.
                try {
                    CocoApp.instance.packageManager.getApplicationIcon(app.packageName)
                } catch (e: PackageManager.NameNotFoundException) {
                    ContextCompat.getDrawable(
                        CocoApp.instance,
                        R.drawable.ic_noname
                    )
                }.also { appIcon ->
                    Glide.with(CocoApp.instance.applicationContext)
                        .load(appIcon)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.iconImage)
                }

                binding.labelPrimary.text = app.name
                binding.labelSecondary.text = app.packageName

                // These views are shown only here, once the selected app has been found.
                binding.chartContainer.visibility = View.VISIBLE
                binding.footerRow.visibility = View.VISIBLE
                binding.summaryText.visibility = View.VISIBLE
                binding.periodSpinner.visibility = View.VISIBLE
                binding.chart.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.VISIBLE

                // Both observers use viewLifecycleOwner, so they stop when this view is destroyed
                // and are added again on the next onViewCreated. The two AppChartUpdateLambda
                // instances differ only in their second argument.
                viewModel.usageMapLiveData.observe(viewLifecycleOwner, ObserverFunctionWrapper(9, AppChartUpdateLambda(this, 0)))
                viewModel.usageListLiveData.observe(viewLifecycleOwner, ObserverFunctionWrapper(9, AppChartUpdateLambda(this, 1)))

                val activity = requireActivity() as MainActivityMVVM
                activity.setToolbarTitle(R.string.app_stats_title)
                activity.hideNavigationView()

                updateTargetTime()
                binding.hintText.setOnClickListener(ActionClickListener(this, 7, binding))

                // Each switch is on only if its permission is granted and the viewModel flag is
                // set. isChecked is set before the listener is attached, so the initial state does
                // not trigger ToggleCheckListener.
                val isNotified = isGranted(AppPermission.NOTIFICATIONS) && viewModel.isNotified
                binding.notifySwitch.isChecked = isNotified
                binding.notifySwitch.setOnCheckedChangeListener(ToggleCheckListener(this, 0))

                val isBlocked = isGranted(AppPermission.OVERLAY) && viewModel.isBlocked
                binding.enableSwitch.isChecked = isBlocked
                binding.enableSwitch.setOnCheckedChangeListener(ToggleCheckListener(this, 1))

                binding.badgeImage.setOnClickListener(
                    StatsFragmentClickListener(
                        this,
                        0
                    )
                )
                binding.imageRight.setOnClickListener(
                    StatsFragmentClickListener(
                        this,
                        1
                    )
                )

                // The spinner's position is taken from the periodicity's ordinal, so the entries
                // of usage_periodicity_options must follow the order of that enum's constants:
                // position i is selected for the constant with ordinal i.
                ArrayAdapter.createFromResource(
                    requireContext(),
                    R.array.usage_periodicity_options,
                    R.layout.spinner_item
                ).also { adapter ->
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    binding.periodSpinner.apply {
                        this.adapter = adapter
                        setSelection(viewModel.dateRangeManager.periodicity.ordinal)
                        // this@UsageAppStatsFragmentMVVM refers to the fragment, since a plain
                        // this inside apply is the spinner.
                        onItemSelectedListener = PeriodicitySelectedListener(6, this@UsageAppStatsFragmentMVVM)
                    }
                }

                binding.imageLeft.setOnClickListener(
                    StatsFragmentClickListener(
                        this,
                        2
                    )
                )

                // Logs a SCREEN event once per view creation, after the screen has been set up.
                AnalyticsTracker.logEvent(
                    EventType.SCREEN,
                    "APP_STATS",
                    mapOf(
                        Pair(
                            "screen_class",
                            "UsageAppStatsFragmentMVVM"
                        )
                    )
                )
                return
            }
    }

    /**
     * When targetTime is 0 or more, shows it formatted as a duration and shows headerRow. A
     * negative targetTime shows the target_time string instead and hides headerRow with GONE,
     * which also frees its space. For example, -1 hides the row, while 0 shows formatDuration(0).
     */
    fun updateTargetTime() {
        val targetTime = viewModel.targetTime
        val isTimeValid = targetTime >= 0L
        val visibility = if (isTimeValid) {
            binding.hintText.text = formatDuration(targetTime)
            View.VISIBLE
        } else {
            binding.hintText.text = getString(R.string.target_time)
            View.GONE
        }
        binding.headerRow.visibility = visibility
    }

    /**
     * Fills the four stats views from the viewModel. numOfDays is the day count that
     * DateUtils.countDays derives from the current range and firstTimestamp. The averages divide
     * lastTimestamp and usagePeriod by it, while footnoteText and captionText show the undivided
     * values.
     */
    fun updateStatsValues() {
        val numOfDays = DateUtils.countDays(
            viewModel.dateRangeManager.dateRange(),
            viewModel.firstTimestamp
        )
        val avgTime =
            formatDuration((viewModel.lastTimestamp / numOfDays).toLong())
        binding.statusText.text = avgTime
        // The fraction is dropped: a usagePeriod of 10 over 4 days shows 2, whether the division
        // is integer or the quotient is cut by toInt.
        binding.valueText.text = (viewModel.usagePeriod / numOfDays).toInt().toString()

        val time: CharSequence = formatDuration(viewModel.lastTimestamp)
        binding.footnoteText.text = time
        binding.captionText.text = viewModel.usagePeriod.toString()
    }
}

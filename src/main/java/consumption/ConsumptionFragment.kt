/*
 * Shows data usage for mobile or Wi-Fi as a ring chart, a plan-limit label, a billing-cycle notice
 * and a list of apps ranked by usage. onCreateView builds the binding and onViewCreated takes the
 * activity-wide ConsumptionViewModel, observes its LiveData and wires the click listeners.
 * refreshContent is the hub: with true it clears the screen, shows the loading layout and asks the
 * view model to reload; with false it redraws from cached values through updateDataUsage and
 * updateAppsList. Lifecycle callbacks and the selector and plan entry points call refreshContent.
 * They all need binding and viewModel set first, so they must run after onViewCreated.
 */
package consumption

import analytics.AlertOption
import analytics.AnalyticsTracker
import analytics.ComponentType
import analytics.EventType
import analytics.ParamKey
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NetworkChartBinding
import chart.ChartSectionBinding
import androidx.navigation.fragment.NavHostFragment
import com.veldato.circularchart.DecoView
import com.veldato.coco.mvvm.ui.custom.CustomTextView
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import com.veldato.treconesdk.utils.DateRange
import androidx.core.content.ContextCompat
import config.AppConfig
import app.di.RemoteConfigLoader
import events.ChartEvent
import app.period.DateUtils
import app.permission.ConnectionKind
import app.prefs.DataPlanPrefs
import series.SeriesBuilder
import series.SeriesItem
import androidx.core.text.HtmlCompat
import extensions.navigateFromTo
import androidx.viewbinding.ViewBindings
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class ConsumptionFragment : Fragment() {
    /**
     * Set once in onCreateView and read by every drawing method; using it before the view exists
     * throws because it is lateinit.
     */
    lateinit var binding: NetworkChartBinding
    /**
     * Assigned in onViewCreated from the hosting MainActivityMVVM, so the same view model and its
     * cached totals outlive this fragment's views.
     */
    lateinit var viewModel: ConsumptionViewModel
    /**
     * Kept for the fragment's whole life, across view recreations, so updateAppsList and
     * refreshContent can refill it without rebuilding it.
     */
    val adapter = AppsListAdapter()
    /**
     * Id returned by DecoView.addSeries for the animated usage series; updateDataUsage stores it
     * so the ChartEvent targets that series and not the background one.
     */
    var chartSeriesId = 0

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** Closing the mobile/Wi-Fi selector redraws the screen for the kind just chosen. */
    fun showConnectionSelector(show: Boolean) {
        // Only the closing of the selector triggers a redraw, and it uses cached data (false), so
        // switching between mobile and Wi-Fi does not reload from the view model.
        if (!show) refreshContent(false)
    }

    /** Opens the plan configurator (the "configure" answer of the default-plan dialog). */
    fun openConfiguratorPlan() {
        // Goes through navigateToPlan, so the same visibility and current-destination guards
        // apply.
        navigateToPlan()
    }

    /**
     * Fills the app list from the view model's active consumptions and switches between the
     * list-with-count layout and the empty-state text.
     */
    fun updateAppsList() {
        // Does nothing until the excluded-package list has loaded, because the adapter's
        // filterSource below needs its value.
        if (viewModel.excludedPackages.value != null) {
            // The ordering comes from getActiveConsumptions; this method keeps the list in that
            // order.
            val sortedConsumptions: List<Consumption?> = viewModel.getActiveConsumptions()
            // The filter is set before the items so the adapter sees both together when notified
            // below.
            adapter.filterSource = viewModel.excludedPackages.value!!
            adapter.items = sortedConsumptions
            (binding.refreshCircleLayout as View).visibility = View.GONE
            // A non-empty list gets the adapter attached and a count label; for example 7 items
            // give num_apps formatted with 7. An empty list shows the alternative text and hides
            // the count views.
            if (adapter.items.size > 0) {
                (binding.contentLayout as RecyclerView).adapter = adapter
                (binding.technologyText as View).visibility = View.GONE
                (binding.maxValueLayout as View).visibility = View.VISIBLE
                (binding.maxValueText as View).visibility = View.VISIBLE
                (binding.minValueText as View).visibility = View.VISIBLE
                (binding.minValueText as CustomTextView).text =
                    requireContext().getString(R.string.num_apps, adapter.items.size)
            } else {
                (binding.technologyText as View).visibility = View.VISIBLE
                (binding.maxValueLayout as View).visibility = View.GONE
                (binding.maxValueText as View).visibility = View.GONE
                (binding.minValueText as View).visibility = View.GONE
            }
            // Runs in both branches, so an emptied list also clears rows that were showing before.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Opens the plan screen and logs the profile-plan analytics option first.
     */
    fun navigateToPlan() {
        // Skipped while the fragment is detached or hidden, where findNavController or the
        // activity cast could fail or navigate from the wrong screen.
        if (!isAdded || !isVisible) return
        val navController = NavHostFragment.findNavController(this)
        // Already on the plan destination means a second tap would push it twice, so navigation
        // happens only from other destinations.
        if (navController.currentDestination?.id != R.id.plan) {
            (requireActivity() as MainActivityMVVM).logEvent(
                AlertOption.TRE_PROFILE_OPTION_PLAN,
                "CONSUMPTION_SCREEN",
                ConsumptionFragment::class.java.simpleName
            )
            // Runs only after the event is logged, so every navigation taken from here is
            // recorded.
            NavHostFragment.findNavController(this).navigateFromTo(R.id.action_plan)
        }
    }

    /**
     * Inflates the layout and builds NetworkChartBinding by hand. Each required child is looked up
     * in turn, and the first one that is absent aborts with a named error instead of a later
     * ClassCastException or null dereference.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val nRoot = inflater.inflate(R.layout.mvvm_fragment_consumption, container, false)
        // id of the first required view that is missing from the layout
        var missingId = R.id.apps_label
        // Each lookup casts to the expected widget type; a view with that id but a different type
        // throws ClassCastException here rather than the missing-view error.
        val appsLabel = ViewBindings.findChildViewById<View>(nRoot, R.id.apps_label) as CustomTextView?
        if (appsLabel != null) {
            // missingId always advances to the next id before its lookup, so on failure it names
            // exactly the view that was not found.
            missingId = R.id.apps_list_container
            val appsListContainer = ViewBindings.findChildViewById<View>(nRoot, R.id.apps_list_container) as LinearLayout?
            if (appsListContainer != null) {
                missingId = R.id.apps_list_recycler
                val appsListRecycler = ViewBindings.findChildViewById<View>(nRoot, R.id.apps_list_recycler) as RecyclerView?
                if (appsListRecycler != null) {
                    missingId = R.id.apps_value_label
                    val appsValueLabel = ViewBindings.findChildViewById<View>(nRoot, R.id.apps_value_label) as CustomTextView?
                    if (appsValueLabel != null) {
                        // The chart is an included layout, so its own binding is created from that
                        // child before the remaining lookups.
                        missingId = R.id.circular_chart
                        val circularChart = ViewBindings.findChildViewById<View>(nRoot, R.id.circular_chart)
                        if (circularChart != null) {
                            // ChartSectionBinding.bind works on the included root; its inner views
                            // are checked by that binding, not by this chain.
                            val chartSection = ChartSectionBinding.bind(circularChart)
                            missingId = R.id.data_plan_label
                            val dataPlanLabel =
                                ViewBindings.findChildViewById<View>(nRoot, R.id.data_plan_label) as CustomTextView?
                            if (dataPlanLabel != null) {
                                // The divider is only checked for presence; it is not passed to
                                // the binding.
                                missingId = R.id.divider
                                if (ViewBindings.findChildViewById<View>(nRoot, R.id.divider) != null) {
                                    missingId = R.id.loading_container
                                    val loadingContainer =
                                        ViewBindings.findChildViewById<View>(nRoot, R.id.loading_container) as LinearLayout?
                                    if (loadingContainer != null) {
                                        missingId = R.id.loading_label
                                        val loadingLabel =
                                            ViewBindings.findChildViewById<View>(nRoot, R.id.loading_label) as CustomTextView?
                                        if (loadingLabel != null) {
                                            missingId = R.id.loading_progress
                                            val loadingProgress =
                                                ViewBindings.findChildViewById<View>(nRoot, R.id.loading_progress) as ProgressBar?
                                            if (loadingProgress != null) {
                                                missingId = R.id.mobile_button
                                                val mobileButton =
                                                    ViewBindings.findChildViewById<View>(nRoot, R.id.mobile_button) as ImageView?
                                                if (mobileButton != null) {
                                                    missingId = R.id.no_data_label
                                                    val noDataLabel = ViewBindings.findChildViewById<View>(
                                                        nRoot,
                                                        R.id.no_data_label
                                                    ) as CustomTextView?
                                                    if (noDataLabel != null) {
                                                        missingId = R.id.profile_button
                                                        val profileButton = ViewBindings.findChildViewById<View>(
                                                            nRoot,
                                                            R.id.profile_button
                                                        ) as ImageView?
                                                        if (profileButton != null) {
                                                            missingId = R.id.recharge_button
                                                            val rechargeButton = ViewBindings.findChildViewById<View>(
                                                                nRoot,
                                                                R.id.recharge_button
                                                            ) as Button?
                                                            if (rechargeButton != null) {
                                                                missingId = R.id.recharge_button_background
                                                                val rechargeButtonBackground = ViewBindings.findChildViewById<View>(
                                                                    nRoot,
                                                                    R.id.recharge_button_background
                                                                ) as ImageView?
                                                                if (rechargeButtonBackground != null) {
                                                                    missingId = R.id.wifi_button
                                                                    val wifiButton = ViewBindings.findChildViewById<View>(
                                                                        nRoot,
                                                                        R.id.wifi_button
                                                                    ) as ImageView?
                                                                    if (wifiButton != null) {
                                                                        // The root must be a ConstraintLayout for the
                                                                        // binding; any other root type fails this cast.
                                                                        val root = nRoot as ConstraintLayout
                                                                        // Arguments are positional, so the order must match
                                                                        // the NetworkChartBinding constructor exactly.
                                                                        binding = NetworkChartBinding(
                                                                            root,
                                                                            appsLabel,
                                                                            appsListContainer,
                                                                            appsListRecycler,
                                                                            appsValueLabel,
                                                                            chartSection,
                                                                            dataPlanLabel,
                                                                            loadingContainer,
                                                                            loadingLabel,
                                                                            loadingProgress,
                                                                            mobileButton,
                                                                            noDataLabel,
                                                                            profileButton,
                                                                            rechargeButton,
                                                                            rechargeButtonBackground,
                                                                            wifiButton
                                                                        )
                                                                        // The normal exit; every other path falls through to
                                                                        // the throw below.
                                                                        return root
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
        // Converts the failing id into its resource name so the exception names the missing view,
        // for example the wifi_button entry if only that view is absent.
        val resourceName = nRoot.resources.getResourceName(missingId)
        // A thrown NullPointerException aborts view creation, so no half-built binding is ever
        // stored.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The RecyclerView is recreated with each view, but the adapter field lives with the fragment.
     * Detaching it here before super lets the old view go with the destroyed view.
     */
    override fun onDestroyView() {
        (binding.contentLayout as RecyclerView).adapter = null
        super.onDestroyView()
    }

    /**
     * Reacts to settings changed on another screen through a flag on the activity.
     */
    override fun onResume() {
        super.onResume()
        // When the flag is set, the default range is rebuilt from the stored billing-cycle start
        // to the current time, and a full reload follows.
        if ((requireActivity() as MainActivityMVVM).preferencesChanged) {
            viewModel.defaultDateRange =
                DateRange(
                    DataPlanPrefs.getStartBillingMillis(),
                    Calendar.getInstance().timeInMillis
                )
            // The flag is cleared only after the reload has been started, so a failure in
            // refreshContent leaves it set for the next resume.
            refreshContent(true)
            (requireActivity() as MainActivityMVVM).preferencesChanged = false
        }
    }

    /**
     * Redraws the chart and list, then writes the billing-cycle notice and chooses which plan hint
     * to show.
     */
    override fun onStart() {
        super.onStart()
        // A null mobile total means nothing has loaded yet, so a full reload is requested;
        // otherwise the cached values are only redrawn.
        if (viewModel.mobileTotalBytes.value == null) refreshContent(true)
        else refreshContent(false)

        // Runs before daysUntilEnd so the day count below is computed after this check.
        DateUtils.checkRecurrence(RemoteConfigLoader.getInstance())
        // Zero means the cycle ends today, a negative value means it ended that many days ago, and
        // a positive value counts the days left.
        val daysUntilEnd =
            DateUtils.daysUntilEnd(RemoteConfigLoader.getInstance())
        val daysCycle: String?
        if (daysUntilEnd == 0) {
            // Example: daysUntilEnd 0 selects the end-today string.
            daysCycle = requireContext().getString(R.string.fragment_consumo_end_cycle_today)
        } else if (daysUntilEnd < 0) {
            // Example: -3 is shown through abs as 3 in the days-ago string.
            daysCycle =
                requireContext().getString(
                    R.string.fragment_consumo_end_cycle_days_ago,
                    abs(daysUntilEnd)
                )
        } else {
            // Example: 5 is passed as the text "5" to the remaining-days string.
            daysCycle =
                requireContext().getString(
                    R.string.fragment_consumo_end_cycle,
                    daysUntilEnd.toString()
                )
        }
        (binding.qualityText as TextView).text = daysCycle
        (binding.numbersChart as View).visibility = View.GONE
        (binding.relativeLayout as View).visibility = View.GONE
        (binding.guideline as View).visibility = View.VISIBLE
        RemoteConfigLoader.getInstance()
        // The defaults above hide both plan views and show guideline. A default plan or an ended
        // cycle changes that; otherwise the defaults stand.
        if (DataPlanPrefs.isDefaultPlan == true || daysUntilEnd < 0) {
            RemoteConfigLoader.getInstance()
            // A default plan appends an upper-cased go-to-plan hint to the notice, joined with " -
            // ".
            if (DataPlanPrefs.isDefaultPlan == true) {
                // Read back from the view so the hint is added to whichever cycle string was
                // chosen above.
                val currentText = (binding.qualityText as TextView).text.toString()
                // Locale.ROOT keeps the upper-casing independent of the device language.
                val goToPlanText = getString(R.string.go_to_plan).uppercase(Locale.ROOT)
                (binding.qualityText as TextView).text = "$currentText - $goToPlanText"
                // The span is built over the combined text, so the offsets below refer to that
                // full string.
                val spannable = SpannableString.valueOf((binding.qualityText as TextView).text)
                // splitText[0] is the cycle text plus its trailing space. With a 10-character
                // cycle text it has length 11. The spans then start at 12, the space after the
                // dash, and run to the end, covering only the hint.
                val splitText = (binding.qualityText as TextView).text.toString().split("-")
                // Counts the characters before the first dash, which fixes where the highlighted
                // part begins.
                val textWidth1 = splitText[0].length
                // highlight the appended plan hint in red and bold
                val rs = context?.resources
                // The colour span needs resources, so it is skipped when the fragment has no
                // context; the bold span below is applied either way.
                if (rs != null) spannable.setSpan(
                    ForegroundColorSpan(rs.getColor(R.color.bar_quality_bad)),
                    textWidth1 + 1,
                    (binding.qualityText as TextView).text.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The end offset equals the full text length, so the span always reaches the last
                // character of the hint.
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    textWidth1 + 1,
                    (binding.qualityText as TextView).text.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                (binding.qualityText as TextView).text = spannable
            } else {
                (binding.numbersChart as View).visibility = View.VISIBLE
                (binding.relativeLayout as View).visibility = View.VISIBLE
                (binding.guideline as View).visibility = View.GONE
            }
        }
    }

    /**
     * Takes the shared view model, subscribes to its three LiveData sources and attaches the click
     * handlers before anything is drawn.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MainActivityMVVM).consumptionViewModel.also { viewModel = it }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again with the next view, without piling up.
        viewModel.consumptions.observe(
            viewLifecycleOwner,
            ObserverFunctionWrapper(1, PlanCheckLambda(this, 0))
        )
        // The same wrapper type with index 1 is used for all three sources; the three sources
        // differ only in PlanCheckLambda's second argument.
        viewModel.mobileTotalBytes.observe(
            viewLifecycleOwner,
            ObserverFunctionWrapper(1, PlanCheckLambda(this, 1))
        )
        viewModel.wifiTotalBytes.observe(
            viewLifecycleOwner,
            ObserverFunctionWrapper(1, PlanCheckLambda(this, 2))
        )
        (binding.refreshImage as View).setOnClickListener(PlanSelectClickListener(this, binding, 0))
        (binding.warningAnimation as View).setOnClickListener(PlanSelectClickListener(this, binding, 1))
        ((binding.circleChartLayout as ChartSectionBinding).limitContainer as LinearLayout)
            .setOnClickListener(ConfiguratorNavClickListener(this, 0))
        (binding.qualityText as View).setOnClickListener(ConfiguratorNavClickListener(this, 1))
        (binding.numbersChart as Button).setOnClickListener(ConfiguratorNavClickListener(this, 2))
        (binding.guideline as ImageView).setOnClickListener(ConfiguratorNavClickListener(this, 3))
        // The layout manager is set here once; refreshContent and updateAppsList only swap the
        // adapter and its data.
        val recycler = binding.contentLayout as RecyclerView
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.setHasFixedSize(true)
        // Logs the screen view with the fragment's class name and the bottom tab as the source.
        AnalyticsTracker.logEvent(
            EventType.SCREEN,
            "CONSUMPTION", mapOf(
                Pair(
                    "screen_class",
                    ConsumptionFragment::class.java.simpleName
                ),
                Pair(
                    ParamKey.SOURCE.getName(),
                    ComponentType.BOTTOM_TAB.getName()
                )
            )
        )
        // The survey check runs on the third launch and on every launch count divisible by 20,
        // such as 20 and 40.
        if (DataPlanPrefs.getAppLaunches() == 3 || DataPlanPrefs.getAppLaunches() % 20 == 0) {
            AppConfig.showSurveyIfNeeded(requireActivity())
        }
    }

    /**
     * Updates the selector buttons and toolbar title for the current connection kind. With refresh
     * true it also resets the screen and reloads; with false it redraws from cached data.
     */
    fun refreshContent(refresh: Boolean) {
        // Branches on the enum ordinal; ordinal 0 is treated as Wi-Fi and 1 as mobile, and any
        // other ordinal leaves the buttons and title unchanged.
        when (binding.let { viewModel.dataType.ordinal }) {
            // In this state only refreshImage can be tapped; each case enables one button and
            // gives the two buttons opposite tints.
            0 -> {
                (binding.refreshImage as View).isEnabled = true;
                (binding.warningAnimation as View).isEnabled = false;
                (binding.refreshImage as View).backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.circle_shadow_dark
                    )
                )
                (binding.warningAnimation as View).backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.text_color_permission
                    )
                )
                (requireActivity() as MainActivityMVVM).logEvent(
                    AlertOption.TRE_WIFI_CONSUMPTION,
                    "CONSUMPTION_TYPE", NetworkChartBinding::class.java.simpleName
                )
                (requireActivity() as MainActivityMVVM).setToolbarTitle(R.string.title_consumo_wifi)
            }

            // The mirror of the case above: warningAnimation is enabled, the tints swap, and the
            // mobile title and event are used.
            1 -> {
                (binding.refreshImage as View).isEnabled = false;
                (binding.warningAnimation as View).isEnabled = true;
                (binding.refreshImage as View).backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.text_color_permission
                    )
                )
                (binding.warningAnimation as View).backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.circle_shadow_dark
                    )
                )
                (requireActivity() as MainActivityMVVM).logEvent(
                    AlertOption.TRE_MOBILE_CONSUMPTION,
                    "CONSUMPTION_TYPE", NetworkChartBinding::class.java.simpleName
                )
                (requireActivity() as MainActivityMVVM).setToolbarTitle(R.string.title_consumo)
            }
        }

        // The ring, its texts and the app list are cleared before the load, and the loading layout
        // is shown until updateAppsList hides it again.
        if (refresh) {
            ((binding.circleChartLayout as ChartSectionBinding).usedText as CustomTextView).text = ""
            ((binding.circleChartLayout as ChartSectionBinding).remainingText as CustomTextView).text = ""
            ((binding.circleChartLayout as ChartSectionBinding).limitText as CustomTextView).text = ""

            ((binding.circleChartLayout as ChartSectionBinding).decoView as DecoView).deleteAll()
            (binding.refreshCircleLayout as View).visibility = View.VISIBLE
            (binding.maxValueLayout as View).visibility = View.GONE
            (binding.technologyText as View).visibility = View.GONE
            (binding.maxValueText as View).visibility = View.GONE
            (binding.minValueText as View).visibility = View.GONE
            // An empty list replaces old rows at once, so data from the other connection kind is
            // not shown while loading.
            val apps: MutableList<Consumption> = ArrayList()
            // The filter is cleared together with the items, so no stale exclusions apply to the
            // empty list.
            adapter.filterSource = emptyList<String>()
            adapter.items = apps
            adapter.notifyDataSetChanged()
            // The LiveData observers registered in onViewCreated receive the results of this load.
            viewModel.loadConsumption(null)
        } else {
            // Redraws only when the mobile total has loaded; before the first load there is
            // nothing to show.
            if ((viewModel.mobileTotalBytes.value != null)) {
                updateDataUsage()
                updateAppsList()
            }
        }

    }

    /**
     * Draws the limit, remaining and used labels, then rebuilds the ring chart and animates it to
     * the share of the plan used.
     */
    fun updateDataUsage() {
        // A limit of -1 and Wi-Fi are both shown as unlimited; only mobile data with a set limit
        // gets limit and remaining figures.
        if (DataPlanPrefs.getDataPlanQuantityLimit() != -1L && viewModel.dataType !== ConnectionKind.WIFI) {

            val value: String =
                if (DataPlanPrefs.getDataPlanQuantityLimit() >= 1024 * 1024 * 1024) {
                    // Checks whether the limit is a whole number of GiB by testing the remainder.
                    val wholeGigabytes =
                        DataPlanPrefs.getDataPlanQuantityLimit() % (1024 * 1024 * 1024) == 0L
                    // Smaller limits become whole megabytes: 524288000 bytes gives "500<small>
                    // MB</small>".
                    AppConfig.formatBytes(
                        DataPlanPrefs.getDataPlanQuantityLimit(),
                        !wholeGigabytes,
                        if (wholeGigabytes) 0 else 1,
                        if (wholeGigabytes) 12 else 4
                    )
                } else String.format(
                    "%.0f",
                    DataPlanPrefs.getDataPlanQuantityLimit().toFloat() / 1024f / 1024f
                ) + "<small> MB</small>"
            // put the unit on its own line under the number
            val limitText = value.replace("<small> ", "<br><small>")
            ((binding.circleChartLayout as ChartSectionBinding).limitContainer as LinearLayout).isEnabled = true
            ((binding.circleChartLayout as ChartSectionBinding).limitText as CustomTextView).text =
                HtmlCompat.fromHtml(limitText, 0)
            ((binding.circleChartLayout as ChartSectionBinding).limitText as CustomTextView).textSize =
                if (limitText.contains(",")) 10.0f else 12.0f
            // The remaining figure is the limit minus the view model's total, converted to GiB.
            // For example, a 2 GiB limit with 0.5 GiB used shows 1.5.
            val totalBytes = viewModel.getTotalBytes()
            // Usage beyond the limit makes this negative, which selects the limit-reached text
            // instead of a negative number.
            val remainingBytes = DataPlanPrefs.getDataPlanQuantityLimit() - totalBytes
            // Both strings come from RemoteConfigLoader's getString.
            val remainingText: String =
                if (remainingBytes < 0L) {
                    RemoteConfigLoader.getInstance().getString(R.string.data_limit_reached)
                } else {
                    RemoteConfigLoader.getInstance().getString(
                        R.string.remaining_data,
                        remainingBytes / 1024f / 1024f / 1024f
                    )
                }
            ((binding.circleChartLayout as ChartSectionBinding).remainingText as CustomTextView).text = remainingText
            ((binding.circleChartLayout as ChartSectionBinding).remainingText as CustomTextView).visibility =
                View.VISIBLE
            ((binding.circleChartLayout as ChartSectionBinding).usedText as CustomTextView).gravity =
                Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        } else {
            ((binding.circleChartLayout as ChartSectionBinding).limitContainer as LinearLayout).isEnabled = false
            ((binding.circleChartLayout as ChartSectionBinding).limitText as CustomTextView).text =
                getString(R.string.fragment_consumo_infinite)
            ((binding.circleChartLayout as ChartSectionBinding).limitText as CustomTextView).textSize = 18.0f
            ((binding.circleChartLayout as ChartSectionBinding).remainingText as CustomTextView).visibility =
                View.GONE
            ((binding.circleChartLayout as ChartSectionBinding).usedText as CustomTextView).gravity = Gravity.CENTER
        }

        ((binding.circleChartLayout as ChartSectionBinding).usedText as CustomTextView).text = HtmlCompat.fromHtml(
            AppConfig.formatBytes(
                viewModel.getTotalBytes(),
                true,
                0,
                12
            ),
            0
        )
        // A linear interpolator for the usage series' movement.
        val pinpoint = LinearInterpolator()
        // Start and end colours for the usage series, passed together to SeriesBuilder below.
        val cantidad =
            ContextCompat.getColor(requireContext(), R.color.bar_quality_excellent)
        val cantidad2 = ContextCompat.getColor(requireContext(), R.color.bar_quality_low)

        // Each redraw starts from an empty chart. Removing queued handler messages keeps an
        // animation from an earlier call from landing on the new series.
        val decoView = (binding.circleChartLayout as ChartSectionBinding).decoView as DecoView
        // drop pending chart animations and the previous series
        decoView.eventManager?.handler?.removeCallbacksAndMessages(null)
        // Drops the old series before new ones are added; this relies on DecoView accepting null
        // here.
        decoView.series = null
        // Sets the ring's angles before any series is added, so both series use the same geometry.
        decoView.configureAngles(270, 0)

        // Background series set to 100 and added first, so the usage series is the second one on
        // the ring.
        val seriesShadow = SeriesBuilder(Color.parseColor("#00000000"))
        seriesShadow.setInitialValue(100.0f)
        seriesShadow.easing = SeriesBuilder.defaultEase()
        decoView.addSeries(SeriesItem(seriesShadow))

        // The usage series starts at 0 and grows to the computed position when the event below
        // runs.
        val secondSeries = SeriesBuilder(cantidad, cantidad2)
        secondSeries.setInitialValue(0.0f)
        secondSeries.interpolator = pinpoint
        secondSeries.easing = SeriesBuilder.defaultEase()
        // Spin duration in milliseconds for the series.
        secondSeries.setSpinDuration(3000L)
        secondSeries.fillSolid = true
        // The returned id is kept for the event below.
        chartSeriesId = decoView.addSeries(SeriesItem(secondSeries))

        // Read again through the binding; the check requires that the series above were added.
        val chartView = (binding.circleChartLayout as ChartSectionBinding).decoView as DecoView?
        check(chartView != null && !chartView.isEmpty()) { "Unable to add events to empty View" }
        // Resets the chart before the new event is queued.
        chartView.executeReset()
        // share of the plan used, capped at 100; a full ring when there is no limit
        var position = 100.0f
        // Uses the same conditions as the label branch above, so a ring marked unlimited stays at
        // 100.
        if (DataPlanPrefs.getDataPlanQuantityLimit() != -1L && viewModel.dataType !== ConnectionKind.WIFI) {
            // Integer percentage, capped at 100. For example, 0.5 GiB of a 2 GiB limit gives 25.
            // Usage at or above the limit keeps 100. max(1, limit) keeps a zero limit from
            // dividing by zero.
            val limit = DataPlanPrefs.getDataPlanQuantityLimit()
            // The multiply by 100 comes before the divide, so the percentage keeps its integer
            // precision.
            if (viewModel.getTotalBytes() * 100L / kotlin.math.max(1L, limit) < 100L) {
                position = (viewModel.getTotalBytes() * 100L / kotlin.math.max(1L, limit)).toFloat()
            }
        }
        // Moves the usage series to the computed position over 500 ms.
        val event = ChartEvent(position)
        event.seriesIndex = chartSeriesId
        event.duration = 500L
        // A new ChartEvent is built from the configured one before it is queued on the chart.
        chartView.addEvent(ChartEvent(event))
    }
}

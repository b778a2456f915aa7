/*
 * Lets the user pick a From and an Until date, loads data consumption for that range through a
 * view model held by the host activity, and shows the total, the number of days and a per-app
 * list. onCreateView builds the binding by hand from the inflated layout. onViewCreated takes the
 * view model, observes its LiveData and wires the kind toggles, date fields and calculate button.
 * onStart fills the dates and calls refreshData, which either clears the screen and starts a load
 * or redraws from data already held; the observers redraw through updateSummary and updateAppsList
 * once totals arrive. The two date fields and viewModel.label/subtitle are kept in step as shared
 * state.
 */
package consumption

import analytics.AlertOption
import analytics.AnalyticsTracker
import analytics.ComponentType
import analytics.EventType
import analytics.ParamKey
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import chart.ChartSectionBinding
import com.veldato.coco.mvvm.ui.custom.CustomTextView
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import com.veldato.treconesdk.utils.DateRange
import config.AppConfig
import com.veldato.mx.databinding.MvvmFragmentConsumptionCalculatorBinding
import app.period.DateUtils
import app.prefs.DataPlanPrefs
import app.permission.ConnectionKind
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The host activity must be MainActivityMVVM: onViewCreated and refreshData cast requireActivity()
 * to it, and the cast throws for any other activity.
 */
class ConsumptionCalculatorFragment : Fragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Set in onViewCreated from the activity, so it outlives this fragment's view and keeps the
     * chosen dates and loaded totals across view recreation.
     */
    lateinit var viewModel: ConsumptionViewModel
    /**
     * Assigned in onCreateView; any use before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MvvmFragmentConsumptionCalculatorBinding
    /**
     * Created with the fragment, not the view, so the same adapter is reused each time
     * updateAppsList attaches it.
     */
    val adapter = AppsListAdapter()
    /**
     * View id of the date field whose picker is open; -1 before any picker. onDateSet compares
     * only with actionPanel's id, so any other value, -1 included, fills the Until field.
     */
    @JvmField
    var pendingDateFieldId: Int = -1

    @JvmField
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    /**
     * Shows the list, or an empty state, from the view model's active consumptions, with its
     * excluded packages as the adapter's filter source; in both cases the loading view is hidden.
     */
    fun updateAppsList() {
        val listToShow = viewModel.getActiveConsumptions()
        // A null LiveData value is treated as no exclusions, so the adapter never receives null.
        val excluded: List<String> = viewModel.excludedPackages.value ?: emptyList()
        adapter.filterSource = excluded
        adapter.items = listToShow
        binding.loadingContainer.visibility = View.GONE

        // Empty list: only ratingText stays visible among the result views.
        if (adapter.items.size <= 0) {
            binding.descriptionText.visibility = View.GONE
            binding.appsListContainer.visibility = View.GONE
            binding.nameText.visibility = View.GONE
            binding.ratingText.visibility = View.VISIBLE
        } else {
            binding.ratingText.visibility = View.GONE
            // The adapter is attached on each non-empty redraw; it is always the same instance.
            binding.headerView.setAdapter(adapter)
            binding.appsListContainer.visibility = View.VISIBLE
            binding.nameText.visibility = View.VISIBLE
            binding.descriptionText.visibility = View.VISIBLE
            // For 3 items the num_apps string is formatted with 3.
            binding.descriptionText.text =
                getString(R.string.num_apps, adapter.items.size)
        }
        // Runs after both assignments and in both branches, so the RecyclerView never shows stale
        // rows.
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false: the fragment manager adds the returned view to the container.
        val root: View =
            inflater.inflate(R.layout.mvvm_fragment_consumption_calculator, container, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )

        val appsLabel = ViewBindings.findChildViewById<CustomTextView>(root, R.id.apps_label)
            ?: missingView(R.id.apps_label)
        val appsListContainer =
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.apps_list_container)
                ?: missingView(R.id.apps_list_container)
        val appsListRecycler =
            ViewBindings.findChildViewById<RecyclerView>(root, R.id.apps_list_recycler)
                ?: missingView(R.id.apps_list_recycler)
        val appsValueLabel =
            ViewBindings.findChildViewById<CustomTextView>(root, R.id.apps_value_label)
                ?: missingView(R.id.apps_value_label)
        val circularChart = ViewBindings.findChildViewById<View>(root, R.id.circular_chart)
            ?: missingView(R.id.circular_chart)
        // The chart section is bound as a nested binding on the view found as circular_chart.
        val chartBinding = ChartSectionBinding.bind(circularChart)
        val dateSelectorsContainer =
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.date_selectors_container)
                ?: missingView(R.id.date_selectors_container)
        val fromDateContainer =
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.from_date_container)
                ?: missingView(R.id.from_date_container)
        val fromDateInput = ViewBindings.findChildViewById<EditText>(root, R.id.from_date_input)
            ?: missingView(R.id.from_date_input)
        // The result is not kept: this only checks that the label exists.
        ViewBindings.findChildViewById<CustomTextView>(root, R.id.from_date_label)
            ?: missingView(R.id.from_date_label)
        val loadingContainer =
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.loading_container)
                ?: missingView(R.id.loading_container)
        val loadingLabel = ViewBindings.findChildViewById<CustomTextView>(root, R.id.loading_label)
            ?: missingView(R.id.loading_label)
        // Also only checked for presence; the progress bar is not kept.
        ViewBindings.findChildViewById<ProgressBar>(root, R.id.loading_progress)
            ?: missingView(R.id.loading_progress)
        val mobileButton = ViewBindings.findChildViewById<ImageView>(root, R.id.mobile_button)
            ?: missingView(R.id.mobile_button)
        val noDataLabel = ViewBindings.findChildViewById<CustomTextView>(root, R.id.no_data_label)
            ?: missingView(R.id.no_data_label)
        val untilDateContainer =
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.until_date_container)
                ?: missingView(R.id.until_date_container)
        val untilDateInput = ViewBindings.findChildViewById<EditText>(root, R.id.until_date_input)
            ?: missingView(R.id.until_date_input)
        val untilDateLabel =
            ViewBindings.findChildViewById<CustomTextView>(root, R.id.until_date_label)
                ?: missingView(R.id.until_date_label)
        val wifiButton = ViewBindings.findChildViewById<ImageView>(root, R.id.wifi_button)
            ?: missingView(R.id.wifi_button)

        // Arguments are positional and must follow the order of the MvvmFragmentConsumptionCalculatorBinding
        // constructor. The root must be a ConstraintLayout, or the cast throws.
        binding = MvvmFragmentConsumptionCalculatorBinding(
            root as ConstraintLayout,
            appsLabel,
            appsListContainer,
            appsListRecycler,
            appsValueLabel,
            chartBinding,
            dateSelectorsContainer,
            fromDateContainer,
            fromDateInput,
            loadingContainer,
            loadingLabel,
            mobileButton,
            noDataLabel,
            untilDateContainer,
            untilDateInput,
            untilDateLabel,
            wifiButton
        )
        // The same root the binding holds as its root view.
        return root
    }

    /**
     * Fills the primary circle: the total bytes with SI prefixes, parsed as HTML, as the title,
     * and the day count as the subtitle.
     */
    fun updateSummary() {
        binding.searchBar.primaryCircleTitleLabel.text = HtmlCompat.fromHtml(
            AppConfig.formatBytesWithUnit(
                viewModel.getTotalBytes(),
                useSIPrefixes = true
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // Days are counted inclusively: a range from midnight of one day to 23:59:59 two days
        // later spans 2 days 23:59:59, toDays truncates that to 2, and +1 gives 3.
        binding.searchBar.primaryCircleSubtitleLabel.text = "${
            TimeUnit.MILLISECONDS.toDays(viewModel.selectedDateRange.end - viewModel.selectedDateRange.start).toInt() + 1
        } ${getString(R.string.days_widget)}"

        // Re-enables the date fields that resetResults disabled while loading.
        binding.countText.isEnabled = true
        binding.actionPanel.isEnabled = true
    }

    /**
     * Sets the toggles, event and toolbar title for the current kind, then loads (mustLoad) or
     * redraws from held data.
     */
    fun refreshData(mustLoad: Boolean) {

        // Kinds other than WIFI and MOBILE leave the toggles, the event log and the title
        // unchanged.
        when (viewModel.treConsumptionType) {
            ConnectionKind.WIFI -> {
                binding.thumbnailImage.isEnabled = true
                binding.iconImage.isEnabled = false

                // The selected kind's toggle is tinted circle_shadow_dark and the other
                // text_color_permission; the MOBILE branch swaps the two.
                binding.thumbnailImage.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.circle_shadow_dark)
                )

                binding.iconImage.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.text_color_permission)
                )

                (requireActivity() as MainActivityMVVM).logEvent(
                    AlertOption.TRE_WIFI_CONSUMPTION,
                    "CONSUMPTION_TYPE",
                    MvvmFragmentConsumptionCalculatorBinding::class.java.simpleName
                )

                (requireActivity() as MainActivityMVVM).setToolbarTitle(R.string.title_consumo_wifi)
            }

            ConnectionKind.MOBILE -> {
                binding.thumbnailImage.isEnabled = false
                binding.iconImage.isEnabled = true

                binding.thumbnailImage.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.text_color_permission
                    )
                )
                binding.iconImage.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.circle_shadow_dark
                    )
                )

                (requireActivity() as MainActivityMVVM).logEvent(
                    AlertOption.TRE_MOBILE_CONSUMPTION,
                    "CONSUMPTION_TYPE",
                    MvvmFragmentConsumptionCalculatorBinding::class.java.simpleName
                )

                (requireActivity() as MainActivityMVVM).setToolbarTitle(R.string.title_consumo)
            }

            else -> {}
        }

        // Clears the old results first, then asks the view model to load the range from the date
        // fields; results come back through the observers in onViewCreated.
        if (mustLoad) {
            resetResults()
            viewModel.loadConsumption(getDateRange())

        } else {
            // Without a load, redraws only when a mobile total is already held; otherwise nothing
            // is drawn here.
            if (viewModel.mobileTotalBytes.value != null) {
                updateSummary()
                updateAppsList()
            }
        }
    }

    /**
     * Builds the range from the date fields: From at midnight, Until at 23:59:59, so the Until day
     * is counted in full.
     */
    fun getDateRange(): DateRange {

        // If either field is empty, the range falls back to start and end at the current time,
        // from two separate Calendar reads.
        return if (
            binding.actionPanel.text.toString().isNotEmpty() &&
            binding.countText.text.toString().isNotEmpty()
        ) {
            val start = DateUtils.parseDate(
                binding.actionPanel.text.toString(),
                "dd/MM/yyyy"
            )
            // The time is appended to the field text, so the pattern must cover both the date and
            // the time.
            val end = DateUtils.parseDate(
                "${binding.countText.text} 23:59:59",
                "dd/MM/yyyy HH:mm:ss"
            )

            DateRange(start = start, end = end)
        } else
            DateRange(
                Calendar.getInstance().timeInMillis,
                Calendar.getInstance().timeInMillis
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // force is true, so AppThemePreferences overrides matching attributes already on the
        // context's theme.
        requireContext().theme.applyStyle(R.style.AppThemePreferences, true)

        viewModel = (requireActivity() as MainActivityMVVM).consumptionCalculatorViewModel

        // A new list shows the results: the circle labels instead of the Calculate button, the
        // date fields enabled again and the app list.
        viewModel.consumptions.observe(viewLifecycleOwner, ObserverFunctionWrapper(1, PlanControlsLambda(this, 0)))

        // Both total observers act alike: null shows the loading view, and a value hides it and
        // redraws the summary and the list.
        viewModel.mobileTotalBytes
            .observe(viewLifecycleOwner) {
                if (it != null) {
                    binding.loadingContainer.visibility =
                        View.GONE
                    updateSummary()
                    updateAppsList()
                } else
                    binding.loadingContainer.visibility =
                        View.VISIBLE
            }

        // Same handling as the mobile total, for the Wi-Fi total.
        viewModel.wifiTotalBytes.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                binding.loadingContainer.visibility =
                    View.GONE
                updateSummary()
                updateAppsList()
            } else
                binding.loadingContainer.visibility =
                    View.VISIBLE
        }

        // The toggles set the shown kind (mobile, Wi-Fi) and redraw.
        binding.thumbnailImage.setOnClickListener(ConsumptionFilterClickListener(this, binding, 0))

        binding.iconImage.setOnClickListener(ConsumptionFilterClickListener(this, binding, 1))

        binding.searchBar.calculateButton.setOnClickListener(ConsumptionFilterClickListener(binding, this))

        // A layout manager is needed before the RecyclerView can lay out rows; fixed size tells it
        // that changes to its items do not resize it.
        binding.headerView.layoutManager = LinearLayoutManager(context)
        binding.headerView.setHasFixedSize(true)
        // Only the primary circle of the chart section is used on this screen.
        binding.searchBar.secondaryCircle.visibility = View.GONE
        binding.searchBar.dynamicArcView.visibility = View.GONE

        // Both date fields open the same picker, tagged with their own view id so onDateSet knows
        // which field to fill.
        binding.actionPanel.setOnClickListener {
            showDatePicker(binding.actionPanel.id)
        }

        binding.countText.setOnClickListener {
            showDatePicker(binding.countText.id)
        }

        // Logged once per view creation, with the bottom tab as the source.
        AnalyticsTracker.logEvent(
            EventType.SCREEN,
            "CONSUMPTION_CALCULATOR",
            mapOf(
                "screen_class" to ConsumptionCalculatorFragment::class.java.simpleName,
                ParamKey.SOURCE.getName() to ComponentType.BOTTOM_TAB.getName()
            )
        )
    }

    /**
     * Restores or sets default dates before each refresh, so the fields are filled before
     * refreshData reads them through getDateRange.
     */
    override fun onStart() {
        super.onStart()

        // A non-empty label means dates were set before; they are restored from the view model,
        // which outlives the view.
        if (viewModel.label.isNotEmpty()) {
            binding.actionPanel.setText(viewModel.label)
            binding.countText.setText(viewModel.subtitle)
        } else {
            // Default range: Until is today and From is the billing start from DataPlanPrefs.
            val dateString1 =
                Calendar.getInstance()

            binding.countText.setText(AppConfig.formatDate(dateString1))
            viewModel.subtitle = AppConfig.formatDate(dateString1)

            // One Calendar is reused, so Until must be formatted and stored before its time is
            // moved to the billing start.
            dateString1.timeInMillis =
                DataPlanPrefs.getStartBillingMillis()

            binding.actionPanel.setText(AppConfig.formatDate(dateString1))
            viewModel.label = AppConfig.formatDate(dateString1)
        }

        // Loads only when no mobile total is held yet; otherwise refreshData redraws what is
        // there.
        refreshData(viewModel.mobileTotalBytes.value == null)
    }

    /**
     * Opens a date picker on today's date, whatever the field holds, and records which field will
     * receive the choice.
     */
    fun showDatePicker(fieldId: Int) {
        pendingDateFieldId = fieldId

        val currentDate = Calendar.getInstance()

        val year = currentDate.get(Calendar.YEAR)
        val month = currentDate.get(Calendar.MONTH)
        val day = currentDate.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            this,
            year,
            month,
            day
        )

        datePickerDialog.setOnShowListener {
            // getButton may return null, so each call is null-safe.
            datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = true
            datePickerDialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.isEnabled = true
            datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.isEnabled = true
            // limits: From not after Until (nor today), Until not before From
            DatePickerOnShowListener(datePickerDialog, this).onShow(it)
        }

        datePickerDialog.show()
    }

    /**
     * Writes the picked date into the pending field and the matching view model value, then
     * switches the circle between results and the Calculate button.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {

        // set keeps the current time of day, but only the date is formatted; month is zero-based,
        // as Calendar expects.
        val calendar = Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }
        val dateString = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.time)

        // actionPanel is the From field (label); any other pending id writes Until (subtitle).
        if (pendingDateFieldId == binding.actionPanel.id) {
            viewModel.label = dateString
            binding.actionPanel.setText(dateString)
        } else {
            viewModel.subtitle = dateString
            binding.countText.setText(dateString)
        }

        // With both dates filled, the old results are hidden and the Calculate button is shown, so
        // a new load waits for a tap instead of starting on each pick.
        if (
            binding.actionPanel.text.toString().isNotEmpty() &&
            binding.countText.text.toString().isNotEmpty()
        ) {
            binding.searchBar.primaryCircleTitleLabel.visibility = View.GONE
            binding.searchBar.primaryCircleSubtitleLabel.visibility = View.GONE
            binding.searchBar.refreshIcon.visibility = View.VISIBLE
            binding.searchBar.calculateButton.visibility = View.VISIBLE
            binding.searchBar.calculateButton.isEnabled = true
            binding.searchBar.refreshIcon.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.text_color_permission)
                )
            // SRC_IN gives the refresh icon the tint colour while keeping the icon's own shape.
            binding.searchBar.refreshIcon.imageTintMode = PorterDuff.Mode.SRC_IN
        } else {
            // If a field is empty, the circle labels come back and the Calculate button is hidden
            // and disabled.
            binding.searchBar.primaryCircleTitleLabel.visibility = View.VISIBLE
            binding.searchBar.primaryCircleSubtitleLabel.visibility = View.VISIBLE
            binding.searchBar.refreshIcon.visibility = View.GONE
            binding.searchBar.calculateButton.visibility = View.GONE
            binding.searchBar.calculateButton.isEnabled = false
        }
    }

    /**
     * Clears the shown results and puts the screen into its loading state before a new load.
     */
    fun resetResults() {

        binding.searchBar.primaryCircleTitleLabel.text = ""
        binding.searchBar.primaryCircleSubtitleLabel.text = ""
        binding.searchBar.detailLabel.text = ""
        binding.loadingContainer.visibility = View.VISIBLE
        binding.appsListContainer.visibility = View.GONE
        binding.ratingText.visibility = View.GONE
        binding.nameText.visibility = View.GONE
        binding.descriptionText.visibility = View.GONE
        // The adapter is emptied and redrawn so old rows do not show behind the loading view.
        adapter.filterSource = emptyList<String>()
        adapter.items = ArrayList<Consumption>()
        adapter.notifyDataSetChanged()
        // Dates cannot change while loading; updateSummary enables the fields again when results
        // arrive.
        binding.actionPanel.isEnabled = false
        binding.countText.isEnabled = false
    }
}

/*
 * Shows mobile and WiFi consumption for a chosen period as two bar charts with byte totals, and
 * manages a battery-optimisation alert. Choosing a spinner period works out a date range, stores
 * the period and its label in the HistoryViewModel shared through the activity, and starts a
 * background load. The view model's observed result then goes to populateCharts, which builds the
 * bars and passes them to setupChart. The view model also holds the label and the flags behind the
 * previous and next buttons, so onStart can rebuild the screen when the view returns.
 * updateBatteryAlert runs from populateCharts, from preference changes and from its own 3-second
 * repost.
 */
package app.consumption

import analytics.AnalyticsTracker
import analytics.ComponentType
import analytics.EventType
import analytics.ParamKey
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.activity.DispatchRunnable
import config.AppConfig
import app.period.DateUtils
import app.permission.DatePeriod
import app.prefs.DataPlanPrefs
import clipboard.ClipboardMarker
import clipboard.MarkerType
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import com.veldato.mx.databinding.MvvmFragmentConsumptionHistoryBinding
import com.veldato.treconesdk.api.model.ConsumptionBucket
import com.veldato.treconesdk.api.provider.ConsumptionProvider
import com.veldato.treconesdk.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fragmento que muestra el historial de consumo de datos móviles y WiFi mediante gráficas de barras.
 */
class ConsumptionHistoryFragment : Fragment(), AdapterView.OnItemSelectedListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Assigned in onCreateView; every method that touches views expects it to be set already.
     */
    lateinit var binding: MvvmFragmentConsumptionHistoryBinding
    /**
     * SimpleDateFormat is not thread-safe, and this instance is only used from main-thread
     * callbacks such as onItemSelected.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    /**
     * Formats range bounds that carry a time, which loadConsumption parses with the same
     * "dd/MM/yyyy HH:mm:ss" pattern.
     */
    @JvmField
    val dateTimeFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
    /**
     * Taken from the activity in onViewCreated rather than created here, so the period, label and
     * button flags outlive this fragment's view.
     */
    lateinit var viewModel: HistoryViewModel
    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Set in onStart when restoring the spinner and cleared by the else branch of onItemSelected.
     */
    var suppressSpinnerEvent: Boolean = false
    /**
     * Runs on the main looper, so the reposted check can touch binding and the activity's views.
     */
    private val batteryCheckHandler = Handler(Looper.getMainLooper())
    /**
     * Reposted by updateBatteryAlert itself, so it forms a 3-second polling loop that
     * onDestroyView cancels.
     */
    private val batteryCheckRunnable = Runnable { updateBatteryAlert() }

    /**
     * Analiza una cadena de fecha (formato dd/MM/yyyy) y la convierte a un objeto [Calendar].
     *
     * @param dateStr Cadena de fecha en el formato esperado.
     * @return Fecha convertida en [Calendar].
     */
    fun parseDate(dateStr: String): Calendar {
        val calendar = Calendar.getInstance()
        // Throws ParseException if the string does not start with a dd/MM/yyyy date.
        calendar.time = dateFormat.parse(dateStr)
        return calendar
    }

    /**
     * Carga los datos de consumo del rango indicado.
     *
     * @param minDate Fecha mínima (se interpreta como dd/MM/yyyy).
     * @param maxDate Fecha máxima.
     * @param format Formato de la fecha máxima.
     */
    fun loadConsumption(minDate: String, maxDate: String, format: String) {
        // Hidden again at the end of populateCharts once a result is drawn.
        binding.layLoading.visibility = View.VISIBLE
        val historyViewModel = viewModel
        // The minimum is parsed with the date-only pattern, and only the maximum uses the format
        // argument.
        val minDateTime = DateUtils.parseDate(minDate, "dd/MM/yyyy")
        val maxDateTime = DateUtils.parseDate(maxDate, format)

        // Callers must set viewModel.period before calling this, because the period picks the
        // granularity: TODAY gets hourly buckets, which populateCharts groups by four hours, and
        // any other period gets daily buckets.
        val granularity = when (historyViewModel.period) {
            DatePeriod.TODAY -> ConsumptionProvider.Granularity.HOURLY
            else -> ConsumptionProvider.Granularity.DAILY
        }

        // Runs on the IO dispatcher in the view model's scope, so the query is not tied to this
        // fragment's view. Its outcome reaches the screen only through the result observer set up
        // in onViewCreated.
        historyViewModel.viewModelScope.launch(Dispatchers.IO) {
            historyViewModel.loadConsumptionFromDatabase(minDateTime, maxDateTime, granularity)
        }
    }

    /**
     * Configura una gráfica de barras con los datos proporcionados.
     *
     * @param chart Gráfica de barras.
     * @param data Conjunto de datos de consumo.
     * @param labels Etiquetas para la gráfica.
     */
    fun setupChart(chart: BarChart, data: ArrayList<BarEntry>, labels: List<String>) {
        with (chart) {
            description.isEnabled = false
            // Above 60 drawn entries, the library stops drawing value labels on the bars.
            setMaxVisibleValueCount(60)
            setPinchZoom(false)
            setDrawBarShadow(true)
            setDrawGridBackground(false)

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textSize = 7.0f
                // One axis label per bar. The same labels list is shared by both charts, so the
                // mobile and WiFi series must have equal length.
                labelCount = data.size
                // Maps each bar's x value, used as an index, to labels[x]. That is why
                // populateCharts gives bars consecutive x positions starting at 0.
                valueFormatter = IndexAxisValueFormatter(labels)
            }

            axisRight.isEnabled = false
            axisLeft.apply {
                setDrawGridLines(true)
                gridColor = 0x506179AB
                setDrawAxisLine(true)
                // Consumption is never negative, so the left axis starts at zero.
                axisMinimum = 0.0f
            }

            // The marker shows entry details when a bar is tapped; it needs a back reference to
            // its chart.
            val markerView = ClipboardMarker(this@ConsumptionHistoryFragment.context, MarkerType.CONSUMPTION)
            markerView.chartView = chart
            marker = markerView
            // The data swap and redraw are posted to the UI thread. If this is called while
            // already on it, runOnUiThread runs the block at once.
            requireActivity().runOnUiThread {
                // The empty string is the dataset label. Each call replaces the chart's whole data
                // set.
                chart.data = BarData(BarDataSet(data, ""))
                chart.invalidate()
            }
        }
    }

    /**
     * Configuración al iniciar el fragmento.
     */
    override fun onStart() {
        super.onStart()
        val label = viewModel.periodLabel

        if (label.isNotEmpty()) {
            // Compares before calling setSelection, since the call changes selectedItemPosition.
            val selectionChanges = binding.elapsedDateSpinner.selectedItemPosition != viewModel.period.ordinal
            binding.elapsedDateSpinner.setSelection(viewModel.period.ordinal)
            // When the position changes, the selection callback that follows setSelection is ignored
            // once, so restoring the spinner does not start a new load; onItemSelected resets the flag.
            suppressSpinnerEvent = selectionChanges
            // Re-applies the saved label to the new view; setRangeLabel also writes it back to the
            // view model unchanged.
            setRangeLabel(viewModel.periodLabel)
            // Redraws from the cached result so returning to the screen does not wait for a new
            // load.
            if (viewModel.result.value != null && viewModel.result.value?.isNotEmpty() == true) {
                populateCharts(viewModel.result.value!!)
            }
            // The flags in the view model mirror the buttons' last visibility, so calling show or
            // hide here rebuilds the same button state.
            if (viewModel.isLoading)
                showPreviousButton()
            else
                hidePreviousButton()

            if (viewModel.hasError)
                showNextButton()
            else
                hideNextButton()
        }
        // Only preference changes made while the fragment is started reach
        // onSharedPreferenceChanged.
        DataPlanPrefs.registerListener(this)
    }

    /**
     * Limpieza al detener el fragmento.
     */
    override fun onStop() {
        super.onStop()
        DataPlanPrefs.preferences.unregisterOnSharedPreferenceChangeListener(this)

        // When the restriction is still active and the message was already shown, the navigation
        // colours are handed back to the activity's applyNavigationColors. updateBatteryAlert also
        // makes that call once the restriction is lifted.
        if (!DataPlanPrefs.getUnrestrictedBatteryUtilisation()) {
            if (DataPlanPrefs.showedBatteryPermissionMessage) {
                val mainActivity = requireActivity() as MainActivityMVVM
                mainActivity.applyNavigationColors()
            }
        }
    }

    /**
     * Popula las gráficas con los datos de consumo.
     *
     * @param data Mapa con los datos de consumo.
     */
    fun populateCharts(data: Map<Long, ConsumptionBucket>) {
        val mobileUsage = ArrayList<BarEntry>()
        val wifiUsage = ArrayList<BarEntry>()
        val labels = ArrayList<String>()
        // Running totals over every bucket, shown as text below the charts.
        var totalMobileBytes = 0L
        var totalWifiBytes = 0L
        // Bytes acumulados del grupo de horas en curso
        var groupMobileBytes = 0L
        var groupWifiBytes = 0L

        // Entries are taken in the map's iteration order, and the index gives each bar its x
        // position.
        data.entries.withIndex().forEach { indexed ->
            val key = indexed.value.key
            val bucket = indexed.value.value

            // For TODAY, buckets after the last closed four-hour group still count toward the
            // totals, though no bar is added for them.
            totalMobileBytes += bucket.mobileConsumption.totalBytes()
            totalWifiBytes += bucket.wifiConsumption.totalBytes()
            groupMobileBytes += bucket.mobileConsumption.totalBytes()
            groupWifiBytes += bucket.wifiConsumption.totalBytes()

            val mobileBucketTotalBytes = bucket.mobileConsumption.totalBytes()
            val wifiBucketTotalBytes = bucket.wifiConsumption.totalBytes()
            when (viewModel.period) {
                DatePeriod.TODAY -> {
                    // Si es hoy se agrupa de 4 en 4
                    val time = TimeUtils.getFormattedDateTime(key)
                    val hour = time.substring(11, 13) // Obtener la hora en formato "HH"
                    // Hour 3, 7, 11, 15, 19 or 23 closes a group. For example, the bucket at index
                    // 7 with hour "07" gives group index 1, the label "4h - 8h", and the bytes
                    // added since hour 4.
                    if (hour.toInt() % 4 == 3) {
                        val groupIndex = indexed.index / 4
                        mobileUsage.add(
                            BarEntry(
                                groupIndex.toFloat(),
                                ((groupMobileBytes / 1024f) / 1024f) / 1024f
                            )
                        )
                        wifiUsage.add(
                            BarEntry(
                                groupIndex.toFloat(),
                                ((groupWifiBytes / 1024f) / 1024f) / 1024f
                            )
                        )
                        labels.add(
                            ("${hour.toInt() - 3}h - ${hour.toInt() + 1}h")
                        )
                        // Resets only the group sums, not the totals, so the next group starts
                        // from zero.
                        groupMobileBytes = 0L
                        groupWifiBytes = 0L
                    }
                }
                else -> {
                    // Each daily bucket gets its own bar, placed at its position in the map.
                    mobileUsage.add(
                        BarEntry(
                            indexed.index.toFloat(),
                            ((mobileBucketTotalBytes / 1024f) / 1024f) / 1024f
                        )
                    )//GB
                    wifiUsage.add(
                        BarEntry(
                            indexed.index.toFloat(),
                            ((wifiBucketTotalBytes / 1024f) / 1024f) / 1024f
                        )
                    )//GB
                    val time = TimeUtils.getFormattedYearMonthDay(key)
                    // Takes the text from index 8 on as the day; toInt drops a leading zero, so
                    // "05" becomes the label "5".
                    val day = time.substring(8) // Obtener el día
                    labels.add(day.toInt().toString())
                }
            }
        }

        setupChart(binding.chartMobile, mobileUsage, labels)
        setupChart(binding.chartWifi, wifiUsage, labels)

        // formatBytes returns HTML, which is why fromHtml renders it.
        val formatMobileBytes = AppConfig.formatBytes(totalMobileBytes, true)
        binding.txtHistoryMobileData.text = HtmlCompat.fromHtml(formatMobileBytes, HtmlCompat.FROM_HTML_MODE_LEGACY)

        val formatWifiBytes = AppConfig.formatBytes(totalWifiBytes, true)
        binding.txtHistoryWifiData.text = HtmlCompat.fromHtml(formatWifiBytes, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.layLoading.visibility = View.GONE

        // Checks the battery state again each time new data is drawn.
        updateBatteryAlert()
    }

    /**
     * Muestra el botón de siguiente y actualiza su estado.
     */
    fun showNextButton() {
        binding.nextDateRangeButton.isClickable = true
        binding.nextDateRangeButton.visibility = View.VISIBLE
        // Recorded in the view model as hasError, which onStart reads to decide whether the next
        // button is shown.
        viewModel.hasError = true
    }

    /**
     * Oculta el botón de siguiente y actualiza su estado.
     */
    fun hideNextButton() {
        binding.nextDateRangeButton.isClickable = false
        binding.nextDateRangeButton.visibility = View.INVISIBLE
        // Cleared with the button, so a restored screen keeps the button hidden.
        viewModel.hasError = false
    }

    /**
     * Muestra el botón de anterior y actualiza su estado.
     */
    fun showPreviousButton() {
        binding.previousDateRangeButton.isClickable = true
        binding.previousDateRangeButton.visibility = View.VISIBLE
        // Recorded as isLoading, which onStart reads to decide whether the previous button is
        // shown.
        viewModel.isLoading = true
    }

    /**
     * Oculta el botón de anterior y actualiza su estado.
     */
    fun hidePreviousButton() {
        binding.previousDateRangeButton.isClickable = false
        binding.previousDateRangeButton.visibility = View.INVISIBLE
        // Cleared with the button, so a restored screen keeps the button hidden.
        viewModel.isLoading = false
    }

    /**
     * Actualiza la etiqueta de rango de fechas.
     *
     * @param range Etiqueta con el rango de fechas.
     */
    fun setRangeLabel(range: String) {
        // Stored first because onStart and onItemSelected treat a non-empty label as "a period is
        // already shown".
        viewModel.periodLabel = range
        binding.dateRangeLabel.text = range
    }

    /**
     * Nothing to do: the previous selection and its data stay on screen.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Reacts to just one key; any other preference change is ignored.
        if (sharedPreferences != null && key == "com.veldato.coco.UNRESTRICTED_BATTERY_UTILISATION") {
            updateBatteryAlert()
        }
    }

    /**
     * Maneja la selección de un elemento en el Spinner.
     *
     * @param parent Adaptador padre del Spinner.
     * @param view Vista seleccionada.
     * @param position Posición del elemento seleccionado.
     * @param id ID del elemento seleccionado.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The restored spinner may report its position more than once as it is laid out; the period
        // already shown keeps its range.
        if (!suppressSpinnerEvent && !(position == viewModel.period.ordinal && viewModel.periodLabel.isNotEmpty())) {
            // Spinner positions must match DatePeriod ordinals. If no entry matches the position,
            // first throws NoSuchElementException.
            when (DatePeriod.entries.first { it.ordinal == position }) {
                DatePeriod.TODAY -> {
                    // The period is set before loadConsumption, which uses it to choose hourly
                    // granularity.
                    viewModel.period = DatePeriod.TODAY
                    val today = Calendar.getInstance()
                    today.set(Calendar.HOUR_OF_DAY, 0)
                    today.set(Calendar.MINUTE, 0)
                    today.set(Calendar.SECOND, 0)
                    today.set(Calendar.MILLISECOND, 0)
                    // The range runs from local midnight of the current day to now, both with
                    // their time of day.
                    val minDate = dateTimeFormat.format(today.time)
                    val maxDate = dateTimeFormat.format(Calendar.getInstance().time)
                    val todayStr = dateFormat.format(Calendar.getInstance().time)
                    setRangeLabel(todayStr.toString())

                    loadConsumption(minDate, maxDate, "dd/MM/yyyy HH:mm:ss")
                    // Today has no neighbouring range to page to, so both buttons are hidden.
                    hidePreviousButton()
                    hideNextButton()
                }

                DatePeriod.WEEKLY -> {
                    viewModel.period = DatePeriod.WEEKLY
                    val weekStart = Calendar.getInstance()
                    weekStart.time = Date()
                    // The first day of the week must be set before DAY_OF_WEEK so the week runs
                    // Monday to Sunday. On a Wednesday, this gives the Monday two days before and
                    // the Sunday four days after.
                    weekStart.firstDayOfWeek = Calendar.MONDAY
                    weekStart[Calendar.DAY_OF_WEEK] = Calendar.MONDAY

                    val minDate = dateFormat.format(weekStart.time)
                    // Moving the same Calendar to Sunday stays in the Monday-first week set above,
                    // so the result falls after the Monday.
                    weekStart[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
                    val maxDate = dateFormat.format(weekStart.time)

                    setRangeLabel("$minDate - $maxDate")

                    // The range ends at the close of its last day, so that day's consumption counts.
                    loadConsumption(minDate, "$maxDate 23:59:59", "dd/MM/yyyy HH:mm:ss")
                    // Previous is offered, but next is hidden because the current week has no
                    // later range yet.
                    showPreviousButton()
                    hideNextButton()
                }

                DatePeriod.MONTHLY -> {
                    binding.layLoading.visibility = View.VISIBLE
                    viewModel.period = DatePeriod.MONTHLY
                    val monthStart = Calendar.getInstance()
                    monthStart.time = Date()
                    // The first day of the current month is the range minimum.
                    monthStart[Calendar.DAY_OF_MONTH] = 1

                    val minDate = dateFormat.format(monthStart.time)
                    monthStart.add(Calendar.MONTH, 1)
                    // One month forward then one day back gives the month's last day. For a 30-day
                    // month the range is day 01 to day 30.
                    monthStart.add(Calendar.DAY_OF_YEAR, -1)
                    val maxDate = dateFormat.format(monthStart.time)

                    setRangeLabel("$minDate - $maxDate")

                    loadConsumption(minDate, "$maxDate 23:59:59", "dd/MM/yyyy HH:mm:ss")
                    showPreviousButton()
                    hideNextButton()
                }

                DatePeriod.CURRENT_CYCLE -> {
                    viewModel.period = DatePeriod.CURRENT_CYCLE
                    val billingStart = DataPlanPrefs.getStartBillingMillis()
                    val billingEnd = DataPlanPrefs.getEndBillingMillis()

                    // SimpleDateFormat formats a Long as epoch milliseconds; the label shows only
                    // the dates.
                    val minDate = dateFormat.format(billingStart)
                    val maxDate = dateFormat.format(billingEnd)

                    setRangeLabel("$minDate - $maxDate")

                    // The load uses the full billing-cycle bounds, including time of day, unlike
                    // the date-only label.
                    loadConsumption(
                        dateTimeFormat.format(billingStart),
                        dateTimeFormat.format(billingEnd),
                        "dd/MM/yyyy HH:mm:ss"
                    )

                    // Previous is hidden only when the stored plan type equals "Prepago".
                    if (DataPlanPrefs.getDataPlanType() == "Prepago")
                        hidePreviousButton()
                    else
                        showPreviousButton()

                    hideNextButton()
                }
            }

            // Logs the chosen period's enum name in lower case, only when a selection actually
            // triggered a load.
            AnalyticsTracker.logEvent(
                EventType.CUSTOM_EVENT,
                "SELECT_HISTORY_PERIOD",
                mapOf(
                    ParamKey.PERIOD.getName() to
                        DatePeriod.entries.first { it.ordinal == position }.name.lowercase()
                )
            )
        } else {
            // Consumes the one skipped callback. This branch also runs when the user re-selects
            // the period already shown.
            suppressSpinnerEvent = false
        }

    }

    /**
     * Crea y gestiona la vista del fragmento.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here; the fragment manager attaches the root view.
        binding = MvvmFragmentConsumptionHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the 3-second repost so the runnable does not touch binding after the view is gone.
        batteryCheckHandler.removeCallbacks(batteryCheckRunnable)
    }

    /**
     * Actualiza la alerta según la configuración de ahorro de batería.
     */
    fun updateBatteryAlert() {
        // Three cases: restricted and the message not yet shown, which keeps polling; restricted
        // and the message shown, which shows the alert and tints the navigation; unrestricted,
        // which hides the alert and restores the navigation colours.
        if (!DataPlanPrefs.getUnrestrictedBatteryUtilisation()) {
            if (!DataPlanPrefs.showedBatteryPermissionMessage) {
                // Removing before posting keeps at most one pending check, however many callers
                // trigger this.
                batteryCheckHandler.removeCallbacks(batteryCheckRunnable)
                batteryCheckHandler.postDelayed(batteryCheckRunnable, 3000) // Verificar cada 3 segundos
            } else {
                binding.batteryOptimisationAlert.visibility = View.VISIBLE
                // Guards requireActivity, which throws when the fragment is detached; a delayed
                // call can arrive after detachment.
                if (isAdded && activity != null) {
                    val mainActivity = requireActivity() as MainActivityMVVM

                    // Checked items use the error colour, and all other items use the light
                    // background colour.
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    )

                    val colors = intArrayOf(
                        ContextCompat.getColor(mainActivity, R.color.design_default_color_error),
                        ContextCompat.getColor(mainActivity, R.color.background_light)
                    )

                    val colorStateList = ColorStateList(states, colors)

                    mainActivity.binding.navView.itemTextColor = colorStateList
                    mainActivity.binding.navView.itemIconTintList = colorStateList
                }
            }
        } else {
            // Unrestricted battery use hides the alert and hands the navigation colours back to
            // the activity.
            binding.batteryOptimisationAlert.visibility = View.GONE
            if (isAdded && activity != null) {
                val mainActivity = requireActivity() as MainActivityMVVM
                mainActivity.applyNavigationColors()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Nos aseguramos de estar utilizando el objeto compartido sobre la activity
        val mainActivity = (requireActivity() as MainActivityMVVM)
        // Shares the activity's instance so the period, label, cached result and button flags
        // survive this fragment being recreated.
        viewModel = mainActivity.consumptionHistoryViewModel
        // Bound to the view lifecycle, so charts are only drawn while binding refers to a live
        // view.
        viewModel.result.observe(viewLifecycleOwner) { resultData ->
            if (resultData != null) {
                populateCharts(resultData)
            }
        }

        val cyclingEndDate = DataPlanPrefs.getEndBillingMillis()
        val currentDate = Calendar.getInstance().timeInMillis
        // When the stored billing end is already in the past, the spinner gets the prepaid option
        // list.
        val spinnerArrayResource = if (cyclingEndDate < currentDate) {
            R.array.elapsed_history_data_prepaid
        } else {
            R.array.elapsed_history_data
        }

        // Crear un adaptador desde un array de recursos de cadenas
        val spinnerArrayAdapter  = ArrayAdapter.createFromResource(
            requireContext(),
            spinnerArrayResource,
            R.layout.spinner_item
        )

        // Agrega el adaptador al control y establece el listener
        spinnerArrayAdapter .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.elapsedDateSpinner.adapter = spinnerArrayAdapter
        // Setting the listener can lead to an initial onItemSelected call. That call loads the
        // first period, or is skipped when that period's label is already stored.
        binding.elapsedDateSpinner.onItemSelectedListener = this

        // The third argument distinguishes the two buttons: 0 for previous and 1 for next.
        binding.previousDateRangeButton.setOnClickListener(PeriodClickListener(this, binding, 0))
        binding.nextDateRangeButton.setOnClickListener(PeriodClickListener(this, binding, 1)) // Siguiente fecha
        binding.batteryOptimisationAlert.setOnClickListener{(activity as MainActivityMVVM).requestBatteryOptimizationExemption()}
        // The battery reminder dialog is offered once, after 5 s, if this tab is still in front then.
        if (!DataPlanPrefs.getUnrestrictedBatteryUtilisation() && !DataPlanPrefs.showedBatteryPermissionMessage) {
            // Posted on a new main-thread Handler, not batteryCheckHandler, so onDestroyView does
            // not remove it.
            Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(20, this), 5000L)
        }

        // Logs the screen view each time the view is created, tagged as reached from the bottom
        // tab.
        AnalyticsTracker.logEvent(
            EventType.SCREEN,
            "CONSUMPTION_HISTORY",
            mapOf(
                "screen_class" to ConsumptionHistoryFragment::class.java.simpleName,
                ParamKey.SOURCE.getName() to ComponentType.BOTTOM_TAB.getName()
            )
        )
    }
}

/*
 * Runs the coverage screen: it wires the inflated layout into hand-built view bindings, then shows
 * the current mobile signal on an animated arc chart, four per-technology progress bars in dBm or
 * percent mode, and a Wi-Fi signal readout. onCreateView fills binding and root; onViewCreated
 * caches more views, checks permissions and calls setupViews, which hooks up the spinner, click
 * listeners, a LiveData observer and coroutines. The bars read shared dBm, amount and total
 * fields, and chartInitialized decides whether updateDbmChart builds the arc chart or only queues
 * an update. refreshJob holds a ticker channel that onResume replaces and onPause cancels.
 */
package app.coverage

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.veldato.circularchart.DecoView
import com.veldato.coco.mvvm.data.model.DateRange
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityEntity
import com.veldato.coco.mvvm.ui.custom.ButtonFont
import com.veldato.coco.mvvm.ui.custom.CustomTextView
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import com.veldato.mx.databinding.CircleChartSectionsBinding
import com.veldato.mx.databinding.FragmentCoverageBinding
import com.veldato.mx.databinding.IncludeDeviceBinding
import com.veldato.mx.databinding.IncludeLocationInfoBinding

import analytics.AlertOption
import analytics.Analytics
import androidx.core.content.ContextCompat
import app.ui.binding.NetworkChartBinding
import events.ChartEvent
import app.permission.AppPermission
import app.permission.ConnectionKind
import app.permission.GsmSignalRange
import app.permission.LteSignalRange
import app.permission.NetworkType
import app.permission.NrSignalRange
import app.permission.SignalMetric
import app.permission.UmtsSignalRange
import app.util.CoroutineUtils as PermissionState
import settings.SettingsStore
import app.di.NetworkSignalHelper
import app.telephony2.TelephonyState
import series.SeriesBuilder
import series.SeriesItem
import series.SeriesLabel

import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

/**
 * Serves as the spinner's item listener, because setupViews passes this, and as a dialog dismiss
 * listener. The lateinit view fields can be used only after onViewCreated assigns them, and
 * binding only after onCreateView.
 */
class CoverageFragment : BaseFragment(), DialogInterface.OnDismissListener, AdapterView.OnItemSelectedListener, CoverageScreen {

    /**
     * Latest dBm value per technology. In signal mode updateProgressBars passes each one to
     * signalColor and signalPercent and prints it with the main_activity_dbm format.
     */
    var dbm5G = 0
    var dbm4G = 0
    var dbm3G = 0
    var dbm2G = 0
    /**
     * Per-technology amounts shown in coverage mode. formatPercent divides each one by total, so
     * percent4G = 30 with total = 120 shows as 25.0, or 25,0 in a locale that uses a decimal
     * comma.
     */
    var percent5G = 0f
    var percent4G = 0f
    var percent3G = 0f
    var percent2G = 0f
    /**
     * Shared divisor for the four percent fields. While both it and a percent are 0, formatPercent
     * returns "0,00", which parseFloatValue turns into 0.
     */
    var total = 0f
    private val DEFAULT_INT = 0
    lateinit var txtPermissionType: CustomTextView
    var signalValue = 0f
    /**
     * Stays false until the first updateDbmChart run that passes the min/max check. That run
     * rebuilds the arc chart from scratch and sets the flag to true; after that each call only
     * queues one animation event.
     */
    var chartInitialized = false
    lateinit var txtMedium: CustomTextView
    lateinit var txtLow: CustomTextView
    lateinit var txtGood: CustomTextView
    lateinit var txtExcellent: CustomTextView
    lateinit var warningAnim: LottieAnimationView
    lateinit var warningAnimMin: LottieAnimationView
    lateinit var permissionNeededAlert: ConstraintLayout
    lateinit var layRefreshCircle: LinearLayout
    lateinit var txtPermissionNeededBlurred: CustomTextView
    lateinit var fragWifiContainer: FragmentContainerView
    lateinit var techSpinner: Spinner
    lateinit var layLocationPermissionInfo: LinearLayout
    /**
     * onItemSelected sets it to binding.txtQuality for position 0 and to binding.txtTech for
     * position 1. Other positions leave it unchanged.
     */
    var selectedLabel: CustomTextView? = null
    var entries: List<ConnectivityEntity>? = null
    /**
     * Created when the fragment object is constructed and emits Unit every 2000 ms. onResume
     * cancels it and stores a 1000 ms ticker instead, so from the first resume on the period is
     * one second.
     */
    var refreshJob: ReceiveChannel<Unit> = ticker(2000L)
    var paused = false
    lateinit var connectivityViewModel: ConnectivityViewModel
    lateinit var root: View
    lateinit var hostActivity: FragmentActivity

    lateinit var binding: FragmentCoverageBinding

    lateinit var presenter: AppContextHolder

    var pendingItems: List<ConnectivityEntity>? = null
    /**
     * Empty override; nothing happens when a refresh starts or stops.
     */
    override fun onRefreshStarted() {
    }

    override fun onRefreshStopped() {
    }

    /**
     * SIGNAL puts the bars in dBm mode, shows the device block and the single arc chart, and uses
     * word legends. COVERAGE puts the bars in percent mode with numeric legends but leaves the
     * chart and device-block visibility as they were. Any other metric changes nothing.
     */
    fun switchMode(metric: SignalMetric) {
        when (metric) {
            SignalMetric.SIGNAL -> {
                binding.includeDevice.txtQualitysignal.text = getString(R.string.main_activity_tech)
                updateProgressBars(false)
                binding.includeDevice.root.visibility = View.VISIBLE
                toggleChartVisibility(R.layout.circle_chart)
                updateLegend(SignalMetric.SIGNAL)
            }

            SignalMetric.COVERAGE -> {
                updateProgressBars(true)
                binding.includeDevice.txtQualitysignal.text = getString(R.string.main_activity_coverage_by_tech)
                updateLegend(SignalMetric.COVERAGE)
            }

            else -> return
        }
    }


    /**
     * Sets the four legend labels. SIGNAL takes quality words from string resources, COVERAGE
     * writes fixed percentages, and any other metric leaves the labels as they are.
     */
    fun updateLegend(metric: SignalMetric) {
        when (metric) {

            SignalMetric.SIGNAL -> {
                txtLow.text = requireContext().getString(R.string.main_activity_low_lower)
                txtMedium.text = requireContext().getString(R.string.main_activity_bad_lower)
                txtGood.text = requireContext().getString(R.string.main_activity_good_lower)
                txtExcellent.text = requireContext().getString(R.string.main_activity_excellent_lower)
            }

            SignalMetric.COVERAGE -> {
                txtLow.text = "0%"
                txtMedium.text = "25%"
                txtGood.text = "75%"
                txtExcellent.text = "100%"
            }

            else -> return
        }
    }

    /**
     * Makes exactly one of the three chart includes visible and hides the other two. A value that
     * matches none of the cases leaves all three as they are.
     */
    fun toggleChartVisibility(screen: Int) {

        when (screen) {

            R.layout.circle_chart -> {
                binding.includeChart.root.visibility = View.VISIBLE
                binding.includeChartSections.root.visibility = View.GONE
                binding.includeWifiChart.root.visibility = View.GONE
            }

            R.layout.circle_chart_sections -> {
                binding.includeChart.root.visibility = View.GONE
                binding.includeChartSections.root.visibility = View.VISIBLE
                binding.includeWifiChart.root.visibility = View.GONE
            }

            // This compares a small enum ordinal against layout resource ids, which are large
            // values, so no layout case can match it.
            ConnectionKind.WIFI.ordinal -> {
                binding.includeWifiChart.root.visibility = View.VISIBLE
                binding.includeChart.root.visibility = View.GONE
                binding.includeChartSections.root.visibility = View.GONE
            }
        }
    }

    /**
     * Sets one bar's value, label text, label color and fill color. idColorTech is a color
     * resource id that is resolved here, not a color int.
     */
    fun updateProgressBar(
        idColorTech: Int,
        progress: TextRoundCornerProgressBar,
        doubleValue: Float,
        textValue: String
    ) {
        progress.progress = doubleValue
        progress.setProgressText(textValue)

        // The label takes the light color at 90 and above and the dark color below. For example,
        // 95 gets background_light_white and 89.9 gets text_color_dark.
        if (doubleValue >= 90f) {
            progress.setTextProgressColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.background_light_white
                )
            )
        } else {
            progress.setTextProgressColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_color_dark
                )
            )
        }

        progress.progressColor = ContextCompat.getColor(requireActivity(), idColorTech)
    }

    /**
     * Maps a dBm string to a 0 to 100 position between the current technology's MAX and MIN bounds
     * and draws it on the arc chart. value must parse as an Int, otherwise toInt throws out of
     * this method. The bounds come from TelephonyState.techType, while the techType parameter only
     * feeds the color lookup.
     */
    fun updateDbmChart(techType: NetworkType, value: String) {

        var min: Int
        var max: Int
        var value1: Float

        // The color resource chosen for this reading tints the circle background and also colors
        // the arc.
        val color = NetworkSignalHelper.signalColor(techType, value.toInt())

        // Each call triggers a signal refresh and queues two more delayed runnables before
        // anything is drawn. This happens even when the min/max check below returns early.
        startRefreshTimers()


        val arcViewBackground: Drawable? =
            AppCompatResources.getDrawable(requireContext(), R.drawable.circle_shape_main_color)

        DrawableCompat.setTint(
            arcViewBackground!!,
            ContextCompat.getColor(requireActivity(), color)
        )

        binding.includeChart.refreshCircleLayout.background = arcViewBackground

        // Only the four mobile technologies have their own bounds. Any other type falls back to
        // -25 for both max and min.
        when (TelephonyState.techType) {
            NetworkType.CONNECTION_5G -> {
                max = NrSignalRange.MAX.type
            }

            NetworkType.CONNECTION_2G -> {
                max = GsmSignalRange.MAX.type
            }

            NetworkType.CONNECTION_3G -> {
                max = UmtsSignalRange.MAX.type
            }

            NetworkType.CONNECTION_4G -> {
                max = LteSignalRange.MAX.type
            }

            else -> {
                max = -25
            }
        }

        max = abs(max) // convert negative to positive: -20 => 20

        val dbmDiffMinMax: Int
        when (TelephonyState.techType) {
            NetworkType.CONNECTION_5G -> {
                min = NrSignalRange.MIN.type
            }

            NetworkType.CONNECTION_2G -> {
                min = GsmSignalRange.MIN.type
            }

            NetworkType.CONNECTION_3G -> {
                min = UmtsSignalRange.MIN.type
            }

            NetworkType.CONNECTION_4G -> {
                min = LteSignalRange.MIN.type
            }

            else -> {
                min = -25
            }
        }

        min = abs(min) // convert negative to positive: -20 => 20
        // Width of the dBm scale in positive units. With the -25/-25 fallback, or any two equal
        // bounds, it is 0 and the method stops here before dividing, so the chart keeps its
        // previous state.
        dbmDiffMinMax = abs(min - max)
        if (dbmDiffMinMax == 0) return

        // Distance of the reading from the max bound. For example, with bounds that become 44 and
        // 140 after abs, a reading of -92 gives 92 - 44 = 48 and 48 / 96 * 100 = 50, so the arc is
        // drawn at 100 - 50 = 50. A reading of -40 gives -4.17, and the arc value becomes about
        // 104.
        val regulatedValue: Float = abs(value.toInt().toFloat()) - max.toFloat()
        value1 = (regulatedValue / dbmDiffMinMax) * 100

        // First drawing: the DecoView in the fragment view is cleared and rebuilt.
        // chartInitialized is set after this block even when getView() returned null, so later
        // calls take the update branch.
        if (!chartInitialized) {
            val interpolator = LinearInterpolator()

            val color1: Int = ContextCompat.getColor(requireActivity(), color)
            val timeValue = (100.0f - value1)
            // A local list that shadows the entries field and always holds the single reading
            // added next, so the size check below always passes.
            val entries: MutableList<SignalReading> = ArrayList()

            entries.add(SignalReading(color1, timeValue))

            if (entries.size != 0) {
                val fragmentView: View? = getView()

                if (fragmentView != null) {
                    val decoView = fragmentView.findViewById<View>(R.id.dynamicArcView1) as DecoView
                    // All pending chart messages are removed and the series are cleared before the
                    // chart is reconfigured. This keeps a rebuild from running on top of
                    // animations that are already queued.
                    decoView.eventManager?.handler?.removeCallbacksAndMessages(null)
                    decoView.series = null
                    decoView.configureAngles(270, DEFAULT_INT)

                    // A transparent series is added first at index 0 with value 100, so the
                    // reading series start at index 1. The event loop below depends on this by
                    // starting i3 at 1.
                    val series1 = SeriesBuilder(Color.parseColor("#00000000"))

                    series1.setInitialValue(100f)
                    series1.lineWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        7f,
                        resources.displayMetrics
                    )
                    decoView.addSeries(SeriesItem(series1))

                    for (entry1 in entries) {
                        Log.d("CocoLogDebug", "")

                        // One animated series per reading. It starts at 0 with a linear
                        // interpolator, a 3000 ms spin duration and the same 7 dp width as the
                        // background series. An empty label means no SeriesLabel is created.
                        val series = SeriesBuilder(entry1.type)

                        series.setInitialValue(0f)
                        series.interpolator = interpolator
                        series.lineWidth = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            7f,
                            resources.displayMetrics
                        )
                        series.setSpinDuration(3000L)
                        series.fillSolid = true
                        series.seriesLabel =
                            if (entry1.label == "") null else SeriesLabel(
                                    entry1.label
                                ).also {
                                    it.color = entry1.type
                                    it.textColor = Color.argb(255, 255, 255, 255)
                                }

                        decoView.addSeries(SeriesItem(series))
                    }

                    val eventsView: View? = getView()

                    if (eventsView != null) {
                        val seriesList = eventsView.findViewById<View>(R.id.dynamicArcView1) as DecoView

                        // Throws when the DecoView has no series. The code above has just added at
                        // least two series to this same view.
                        if (seriesList.isEmpty()) {
                            throw IllegalStateException("Unable to add events to empty DecoView")
                        }

                        // The chart is reset before events are queued. Each event carries its
                        // reading's strength, targets the series at i3, waits 300 ms (200 * 1.5)
                        // and runs for 1500 ms.
                        seriesList.executeReset()
                        val time = (200L * 1.5).toLong()

                        var i3 = 1
                        for (item in entries) {
                            seriesList.addEvent(
                                ChartEvent(
                                    ChartEvent(
                                        item.strength
                                    ).also {
                                        it.seriesIndex = i3
                                        it.delay = time
                                        it.duration = 1500L
                                    })
                            )
                            i3++
                        }
                    }
                }
            }

            chartInitialized = true
        } else {

            // Update path: one event sets series 1, the first series after the transparent one, to
            // the new arc value. It starts after 100 ms, runs for 1000 ms and recolors the arc for
            // the new reading.
            val series: DecoView = binding.includeChart.arcView as DecoView
            val colorMain: Int = ContextCompat.getColor(requireActivity(), color)
            val timingInSr = 1000L
            val delay = 100L

            val dec = ChartEvent(100f - value1)
            dec.seriesIndex = 1
            dec.delay = delay
            dec.duration = timingInSr
            dec.color = colorMain

            series.addEvent(ChartEvent(dec))
        }
    }

    /**
     * Shows a dBm reading in the chart center, then updates the arc and the quality text. A null
     * value clears the text. Null or non-numeric input makes updateDbmChart throw; the exception
     * is caught and only logged.
     */
    fun showDbmData(value: String?) {
        try {
            if (value != null) {
                val formatted: Spanned =
                    HtmlCompat.fromHtml((value + "<small> dBm</small>"), HtmlCompat.FROM_HTML_MODE_LEGACY)

                binding.includeChart.signalText.text = formatted
            } else {
                binding.includeChart.signalText.text = ""
            }

            updateDbmChart(techType = TelephonyState.techType, value = value.orEmpty())

            // Reached only after updateDbmChart returned normally, so the quality text changes
            // only when the reading also parsed there.
            binding.includeChart.qualityText.text = NetworkSignalHelper.signalQuality(
                TelephonyState.techType,
                Integer.parseInt(value)
            )
        } catch (e: Exception) {
            Log.d("CocoLogDebug", "DataFragment - setDataDbm - Horror")
        }
    }

    /**
     * This runs from onViewCreated and again on RESULT_OK in onActivityResult. Each run launches
     * new coroutines, replaces the LiveData observer and sets every click listener again.
     */
    fun setupViews() {
        // Every setupViews call starts another collectSignalMedia coroutine. It is tied to the
        // fragment's lifecycleScope and is cancelled at the latest when the fragment is destroyed.
        lifecycleScope.launch { collectSignalMedia() }

        // ViewModelProvider(this) scopes the ViewModel to the fragment, so a second setupViews run
        // gets the same instance back.
        connectivityViewModel = ViewModelProvider(this).get(ConnectivityViewModel::class.java)


        // Spinner de técnicas
        val spinnerAdapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.tech_entries,
            R.layout.spinner_item
        )
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        techSpinner.adapter = spinnerAdapter
        // Selecting a spinner row calls onItemSelected, which switches between signal and coverage
        // modes based on the row's position.
        techSpinner.onItemSelectedListener = this

        showDbmData("")
        // Must run after connectivityViewModel is assigned above, because observeConnectivity
        // reads its connectivityData.
        observeConnectivity()
        startRefreshTimers()
        // The null range is passed through to loadSignalAverages. loadCoverageData only launches
        // the work and returns at once.
        loadCoverageData(null)

        // Each view gets its own CoverageClickListener with a distinct code from 1 to 7. Code 0 is
        // used only for btnActivate, in onViewCreated.
        binding.txtCalendar.setOnClickListener(CoverageClickListener(this, 1))
        binding.includeChart.refreshCircleLayout.setOnClickListener(CoverageClickListener(this, 2))
        binding.imgMobileData.setOnClickListener(CoverageClickListener(this, 3))
        binding.imgWifiData.setOnClickListener(CoverageClickListener(this, 4))
        binding.imgCompare.setOnClickListener(CoverageClickListener(this, 5))
        binding.includeLocationInfo.imgCloseLocationInfo.setOnClickListener(CoverageClickListener(this, 6))
        binding.includeLocationInfo.btnGoToSettings.setOnClickListener(CoverageClickListener(this, 7))
    }

    /**
     * Starts loadSignalAverages on lifecycleScope and returns without waiting. The caller gets no
     * result, and several calls can run at the same time.
     */
    fun loadCoverageData(dateRange: DateRange?) {
        lifecycleScope.launch { loadSignalAverages(dateRange) }
    }

    /**
     * Starts loadTotalsAndUpdateText in its own coroutine, then attaches the list observer to the
     * view lifecycle.
     */
    fun observeConnectivity() {
        lifecycleScope.launch { loadTotalsAndUpdateText() }
        // Establecer observadores del ConnectivityViewModel
        connectivityViewModel.connectivityData.removeObservers(viewLifecycleOwner)
        // Removing the view-owner observers first keeps repeated setupViews runs from stacking
        // observers. It also drops any other observer registered with viewLifecycleOwner on this
        // LiveData.
        connectivityViewModel.connectivityData.observe(viewLifecycleOwner, ConnectivityListObserver(this))
    }

    /**
     * With wifi = false the four bars get dBm text and signal colors. With wifi = true they get
     * each technology's share of total and fixed per-technology colors. Nothing happens unless the
     * fragment is added and visible.
     */
    fun updateProgressBars(wifi: Boolean) {

        // Establecer los valores en cada barra
        if (isAdded && isVisible) {
            // Also requires the host to be MainActivityMVVM with this exact class as its current
            // fragment. A subclass of CoverageFragment does not match.
            if ((requireActivity() as MainActivityMVVM).currentFragment != null && (requireActivity() as MainActivityMVVM).currentFragment!!
                    .javaClass == CoverageFragment::class.java) {
                try {
                    binding.includeDevice.progressBar5G.enableAnimation()
                    binding.includeDevice.progressBar4G.enableAnimation()
                    binding.includeDevice.progressBar3G.enableAnimation()
                    binding.includeDevice.progressBar2G.enableAnimation()

                    val doubleValue5G: Float = NetworkSignalHelper.signalPercent(NetworkType.CONNECTION_5G, dbm5G)
                    val doubleValue4G: Float = NetworkSignalHelper.signalPercent(NetworkType.CONNECTION_4G, dbm4G)
                    val doubleValue3G: Float = NetworkSignalHelper.signalPercent(NetworkType.CONNECTION_3G, dbm3G)
                    val doubleValue2G: Float = NetworkSignalHelper.signalPercent(NetworkType.CONNECTION_2G, dbm2G)
                    // Bars are filled in the order 2G, 3G, 4G, 5G. In dBm mode each value comes
                    // from signalPercent and each color from signalColor for that technology's
                    // reading.
                    if (!wifi) {
                        var idColorTech = DEFAULT_INT
                        var textValue: String
                        var progress: TextRoundCornerProgressBar
                        var doubleValue: Float

                        idColorTech = NetworkSignalHelper.signalColor(NetworkType.CONNECTION_2G, dbm2G)
                        progress = binding.includeDevice.progressBar2G
                        textValue = String.format(
                            getString(R.string.main_activity_dbm),
                            dbm2G.toString()
                        )
                        doubleValue = doubleValue2G
                        updateProgressBar(idColorTech, progress, doubleValue, textValue)

                        idColorTech = NetworkSignalHelper.signalColor(NetworkType.CONNECTION_3G, dbm3G)
                        progress = binding.includeDevice.progressBar3G
                        textValue = String.format(
                            getString(R.string.main_activity_dbm),
                            dbm3G.toString()
                        )
                        doubleValue = doubleValue3G
                        updateProgressBar(idColorTech, progress, doubleValue, textValue)

                        idColorTech = NetworkSignalHelper.signalColor(NetworkType.CONNECTION_4G, dbm4G)
                        progress = binding.includeDevice.progressBar4G
                        textValue = String.format(
                            getString(R.string.main_activity_dbm),
                            dbm4G.toString()
                        )
                        doubleValue = doubleValue4G
                        updateProgressBar(idColorTech, progress, doubleValue, textValue)

                        idColorTech = NetworkSignalHelper.signalColor(NetworkType.CONNECTION_5G, dbm5G)
                        progress = binding.includeDevice.progressBar5G
                        textValue = String.format(
                            getString(R.string.main_activity_dbm),
                            dbm5G.toString()
                        )
                        doubleValue = doubleValue5G
                        updateProgressBar(idColorTech, progress, doubleValue, textValue)
                    } else {
                        var idColorTech = DEFAULT_INT
                        var textValue: String
                        var progress: TextRoundCornerProgressBar
                        var doubleValue: Float

                        // Percent mode: formatPercent builds the text, and parseFloatValue turns
                        // it back into a number used for both the label and the bar. The label
                        // therefore shows the already rounded value.
                        idColorTech = R.color.bar_2g_tech
                        progress = binding.includeDevice.progressBar2G
                        textValue = String.format(
                            getString(R.string.main_activity_percent),
                            parseFloatValue(formatPercent(percent2G, total))
                        )
                        doubleValue = parseFloatValue(formatPercent(percent2G, total))
                        updateProgressBar(idColorTech, progress, doubleValue, textValue)

                        idColorTech = R.color.bar_3g_tech
                        progress = binding.includeDevice.progressBar3G
                        textValue = String.format(
                            getString(R.string.main_activity_percent),
                            parseFloatValue(formatPercent(percent3G, total))
                        )
                        doubleValue = parseFloatValue(formatPercent(percent3G, total))
                        updateProgressBar(idColorTech, progress, doubleValue, textValue)

                        idColorTech = R.color.bar_4g_tech
                        progress = binding.includeDevice.progressBar4G
                        textValue = String.format(
                            getString(R.string.main_activity_percent),
                            parseFloatValue(formatPercent(percent4G, total))
                        )
                        doubleValue = parseFloatValue(formatPercent(percent4G, total))
                        updateProgressBar(idColorTech, progress, doubleValue, textValue)

                        idColorTech = R.color.bar_5g_tech
                        progress = binding.includeDevice.progressBar5G
                        textValue = String.format(
                            getString(R.string.main_activity_percent),
                            parseFloatValue(formatPercent(percent5G, total))
                        )
                        doubleValue = parseFloatValue(formatPercent(percent5G, total))
                        updateProgressBar(idColorTech, progress, doubleValue, textValue)
                    }
                } catch (ex: NullPointerException) {
                    // Only NullPointerException is caught here, and this log line is the only
                    // trace of a missing bar.
                    Log.e("CocoLogDebug", "setProgressBarsData - The bars is null")
                }
            }
        }
    }

    /**
     * Converts formatPercent output back into a Float. Every minus sign is dropped, so "-12,5"
     * becomes 12.5, and a decimal comma becomes a dot. Text that is still not a number makes
     * toFloat throw NumberFormatException.
     */
    fun parseFloatValue(value1: String): Float {
        val value = value1.replace("-", "")
        return value.replace(",", ".").toFloat()
    }

    /**
     * Calls NetworkSignalHelper.refreshSignal, then posts ViewAnimationRunnable code 1 after 500
     * ms and code 2 after 10 s on the main looper. Nothing here removes them, so every call adds
     * two more pending runnables, including the call made on each updateDbmChart run.
     */
    fun startRefreshTimers() {
        NetworkSignalHelper.refreshSignal()

        Handler(Looper.getMainLooper()).postDelayed(ViewAnimationRunnable(this, 1), 500)

        Handler(Looper.getMainLooper()).postDelayed(ViewAnimationRunnable(this, 2), 10 * 1000L)
    }

    /**
     * true hides viewContainerLinear; false empties fragWifiContainer and shows
     * viewContainerLinear. In both cases toggleChartVisibility receives the Wi-Fi ordinal.
     */
    fun setWifiVisible(visible: Boolean) {
        val includeWifi = binding.viewContainerLinear

        if (visible) {
            includeWifi.visibility = View.GONE
        } else {
            fragWifiContainer.removeAllViews()
            includeWifi.visibility = View.VISIBLE
        }
        toggleChartVisibility(ConnectionKind.WIFI.ordinal)
    }

    /**
     * Fills the Wi-Fi chart include from WifiManager's current connection info. It sets the
     * technology title, then the RSSI text and quality, and hides the refresh circle and the
     * max-value row.
     */
    fun updateWifiChart() {
        val wifiContainer: View = requireRoot().findViewById(R.id.includeWifiChart)

        val txtTech = wifiContainer.findViewById<CustomTextView>(R.id.txtTechnology)
        val txtSignal = wifiContainer.findViewById<CustomTextView>(R.id.txtSignal)
        val txtQuality = wifiContainer.findViewById<CustomTextView>(R.id.txtQualityCircle)
        val txtMin = wifiContainer.findViewById<CustomTextView>(R.id.txtMinValue)
        val txtMax = wifiContainer.findViewById<CustomTextView>(R.id.txtMaxValue)
        val decoView = wifiContainer.findViewById<DecoView>(R.id.dynamicArcView1)
        val layRefresh = wifiContainer.findViewById<LinearLayout>(R.id.layRefreshCircle)
        val layMaxValue = wifiContainer.findViewById<LinearLayout>(R.id.layMaxValue)

        txtTech.text = getString(R.string.main_activity_plus_info_wifi)
        layRefresh.visibility = View.GONE
        layMaxValue.visibility = View.GONE

        val wm = requireContext()
            .getSystemService(Context.WIFI_SERVICE) as WifiManager

        val wifiInfo: WifiInfo = wm.connectionInfo
        val dbm = wifiInfo.rssi

        // A reading of 127 or -127 shows the upper-cased no-data text instead of a number. In that
        // case the quality text keeps its previous value.
        if (abs(dbm) == 127) {
            txtSignal.text = getString(R.string.main_activity_no_data)
                .uppercase(Locale.getDefault())
        } else {
            txtSignal.text = HtmlCompat.fromHtml(
                "$dbm<small> dBm</small>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            txtQuality.text = NetworkSignalHelper.signalQuality(
                NetworkType.WIFI,
                dbm
            )
        }
    }

    /**
     * Only requestCode 101 is handled. RESULT_OK runs setupViews again, RESULT_CANCELED opens a
     * dialog that can be closed only through its buttons, and other result codes do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    setupViews()
                }

                Activity.RESULT_CANCELED -> {
                    val dialogActivity = requireActivity()
                    val title = getString(R.string.location_enabled_dialog_title)
                    val description = getString(R.string.location_enabled_dialog_description)
                    val dialogBuilder = AlertDialog.Builder(
                        dialogActivity,
                        android.R.style.Theme_Material_Light_Dialog_Alert
                    )
                    dialogBuilder.setTitle(title)
                    dialogBuilder.setMessage(description)
                    // Both buttons use PermissionDialogClickListener, with code 0 for accept and 1
                    // for cancel.
                    dialogBuilder.setPositiveButton(activity?.getString(R.string.dialog_accept), PermissionDialogClickListener(this, 0))
                    dialogBuilder.setNegativeButton(activity?.getString(R.string.dialog_cancel), PermissionDialogClickListener(this, 1))
                    // setCancelable(false) keeps back presses and outside taps from dismissing the
                    // dialog.
                    dialogBuilder.setCancelable(false)
                    dialogBuilder.create().show()
                }
            }
        }
    }

    // Looks up a required child view; a missing one fails like generated view binding code
    private fun requireChild(parent: View, id: Int): View =
        ViewBindings.findChildViewById<View>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    /**
     * Builds every binding by hand. Each child is looked up with requireChild and cast, so a
     * layout missing a required id throws NullPointerException with the resource name. A view of
     * the wrong class throws ClassCastException. Both failures happen while the view is being
     * created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false; the fragment manager adds the returned view to the container.
        val rootView: View = inflater.inflate(R.layout.fragment_coverage, container, false)

        // Buscar vistas
        val fragDeviceContainer = requireChild(rootView, R.id.fragDeviceContainer) as FragmentContainerView

        val fragWifiContainerView = requireChild(rootView, R.id.fragWifiContainer) as FragmentContainerView

        val imgCompare = requireChild(rootView, R.id.imgCompare) as CustomTextView

        val imgLocationInfo = requireChild(rootView, R.id.imgLocationInfo) as CustomTextView

        val imgMobileData = requireChild(rootView, R.id.imgMobileData) as ImageView

        val imgWifiData = requireChild(rootView, R.id.imgWifiData) as ImageView

        val includeChart = requireChild(rootView, R.id.includeChart)
        val includeChartBinding = NetworkChartBinding.bind(includeChart)

        val includeChartSections = requireChild(rootView, R.id.includeChartSections)
        val dynamicArcViewSections = requireChild(includeChartSections, R.id.dynamicArcViewSections) as DecoView
        val imgRefresh = requireChild(includeChartSections, R.id.imgRefresh) as ImageView
        val layCircleChart = requireChild(includeChartSections, R.id.layCircleChart) as ConstraintLayout
        val sectionsLayRefreshCircle = requireChild(includeChartSections, R.id.layRefreshCircle) as LinearLayout
        val relativeLayout2 = requireChild(includeChartSections, R.id.relativeLayout2) as RelativeLayout
        val txtMaxValueSections = requireChild(includeChartSections, R.id.txtMaxValueSections) as CustomTextView
        val txtMinValue = requireChild(includeChartSections, R.id.txtMinValue) as CustomTextView
        val txtPercentNoMobile = requireChild(includeChartSections, R.id.txtPercentNoMobile) as CustomTextView
        val txtPercentTotal = requireChild(includeChartSections, R.id.txtPercentTotal) as CustomTextView
        val includeChartSectionsBinding = CircleChartSectionsBinding(
            includeChartSections as ConstraintLayout,
            dynamicArcViewSections,
            imgRefresh,
            layCircleChart,
            sectionsLayRefreshCircle,
            relativeLayout2,
            txtMaxValueSections,
            txtMinValue,
            txtPercentNoMobile,
            txtPercentTotal
        )

        val includeDevice = requireChild(rootView, R.id.includeDevice)
        val btnActivate = requireChild(includeDevice, R.id.btnActivate) as ButtonFont
        // These lookups keep no reference. They only check that the ids exist in the device
        // include with the expected types.
        requireChild(includeDevice, R.id.constraintLayout) as ConstraintLayout
        requireChild(includeDevice, R.id.constraintLayout10) as ConstraintLayout
        requireChild(includeDevice, R.id.constraintLayout6) as ConstraintLayout
        requireChild(includeDevice, R.id.guideline5) as Guideline
        requireChild(includeDevice, R.id.imgLocation) as ImageView
        requireChild(includeDevice, R.id.layConsBarsContainer) as ConstraintLayout
        requireChild(includeDevice, R.id.laySections) as ConstraintLayout
        requireChild(includeDevice, R.id.linearLayout) as LinearLayout
        requireChild(includeDevice, R.id.linearLayout5) as LinearLayout
        requireChild(includeDevice, R.id.linearLayout6) as LinearLayout
        requireChild(includeDevice, R.id.linearLayout7) as LinearLayout
        requireChild(includeDevice, R.id.linearLayout8) as LinearLayout
        requireChild(includeDevice, R.id.permissionNeededAlert) as ConstraintLayout
        val progressBar2G = requireChild(includeDevice, R.id.progressBar2G) as TextRoundCornerProgressBar
        val progressBar3G = requireChild(includeDevice, R.id.progressBar3G) as TextRoundCornerProgressBar
        val progressBar4G = requireChild(includeDevice, R.id.progressBar4G) as TextRoundCornerProgressBar
        val progressBar5G = requireChild(includeDevice, R.id.progressBar5G) as TextRoundCornerProgressBar
        requireChild(includeDevice, R.id.techSpinner) as Spinner
        requireChild(includeDevice, R.id.txt2G) as CustomTextView
        requireChild(includeDevice, R.id.txt3G) as CustomTextView
        requireChild(includeDevice, R.id.txt4G) as CustomTextView
        requireChild(includeDevice, R.id.txt5G) as CustomTextView
        requireChild(includeDevice, R.id.txtByTech) as CustomTextView
        val deviceTxtExcellent = requireChild(includeDevice, R.id.txtExcellent) as CustomTextView
        val deviceTxtGood = requireChild(includeDevice, R.id.txtGood) as CustomTextView
        val deviceTxtLow = requireChild(includeDevice, R.id.txtLow) as CustomTextView
        val deviceTxtMedium = requireChild(includeDevice, R.id.txtMedium) as CustomTextView
        requireChild(includeDevice, R.id.txtPermissionNeededBlurred) as CustomTextView
        requireChild(includeDevice, R.id.txtPermissionType) as CustomTextView
        val txtQualitysignal = requireChild(includeDevice, R.id.txtQualitysignal) as CustomTextView
        requireChild(includeDevice, R.id.view10)
        requireChild(includeDevice, R.id.view11)
        requireChild(includeDevice, R.id.view12)
        requireChild(includeDevice, R.id.view13)
        requireChild(includeDevice, R.id.view2)
        requireChild(includeDevice, R.id.view9)
        requireChild(includeDevice, R.id.warningAnimMin) as LottieAnimationView
        // Only the views listed here are reachable through binding.includeDevice. Others, such as
        // techSpinner and the permission views, are found by id in onViewCreated.
        val includeDeviceBinding = IncludeDeviceBinding(
            includeDevice as ConstraintLayout,
            btnActivate,
            progressBar2G,
            progressBar3G,
            progressBar4G,
            progressBar5G,
            deviceTxtExcellent,
            deviceTxtGood,
            deviceTxtLow,
            deviceTxtMedium,
            txtQualitysignal
        )

        val includeLocationInfo = requireChild(rootView, R.id.includeLocationInfo)
        val btnGoToSettings = requireChild(includeLocationInfo, R.id.btnGoToSettings) as ButtonFont
        val imgCloseLocationInfo = requireChild(includeLocationInfo, R.id.imgCloseLocationInfo) as ImageView
        val txtSummary = requireChild(includeLocationInfo, R.id.txtSummary) as CustomTextView
        val txtSummary1 = requireChild(includeLocationInfo, R.id.txtSummary1) as CustomTextView
        val view10 = requireChild(includeLocationInfo, R.id.view10)
        val includeLocationInfoBinding = IncludeLocationInfoBinding(
            includeLocationInfo as ConstraintLayout,
            btnGoToSettings,
            imgCloseLocationInfo,
            txtSummary,
            txtSummary1,
            view10
        )

        val includeWifiChart = requireChild(rootView, R.id.includeWifiChart)
        val includeWifiChartBinding = NetworkChartBinding.bind(includeWifiChart)

        val layLocationPermission = requireChild(rootView, R.id.layLocationPermissionInfo) as LinearLayout

        requireChild(rootView, R.id.layTabs) as ConstraintLayout

        requireChild(rootView, R.id.linearLayout2) as ConstraintLayout

        requireChild(rootView, R.id.linearLayout9) as LinearLayout

        val txtCalendar = requireChild(rootView, R.id.txtCalendar) as CustomTextView

        val txtQuality = requireChild(rootView, R.id.txtQuality) as CustomTextView

        val txtTech = requireChild(rootView, R.id.txtTech) as CustomTextView

        val viewContainerLinear = requireChild(rootView, R.id.viewContainerLinear) as LinearLayout

        val viewStubcontainer = requireChild(rootView, R.id.viewStubcontainer) as ConstraintLayout

        requireChild(rootView, R.id.warningAnimWifi) as LottieAnimationView

        // Combines the three include bindings and the top-level views. binding must be assigned
        // before anything calls getContentRoot, which reads it.
        binding = FragmentCoverageBinding(
            rootView as ConstraintLayout,
            fragDeviceContainer,
            fragWifiContainerView,
            imgCompare,
            imgLocationInfo,
            imgMobileData,
            imgWifiData,
            includeChartBinding,
            includeChartSectionsBinding,
            includeDeviceBinding,
            includeLocationInfoBinding,
            includeWifiChartBinding,
            layLocationPermission,
            txtCalendar,
            txtQuality,
            txtTech,
            viewContainerLinear,
            viewStubcontainer
        )

        // inicializar presenter
        presenter = AppContextHolder(requireContext(), this)


        // root and binding are both set before initBaseView runs. requireRoot and getContentRoot
        // read them and would throw UninitializedPropertyAccessException if called earlier.
        root = binding.root

        initBaseView()

        setupViewsAndTrack()

        return binding.root
    }

    /**
     * Logs two screen views. Both are logged under the screen name DataFragment, since neither
     * label contains "PERMISSIONS".
     */
    fun setupViewsAndTrack() {
        trackScreen(AlertOption.TRE_TAB_COVERAGE, "COVERAGE_TAB")
        trackScreen(AlertOption.TRE_MOBILE_COVERAGE, "COVERAGE_TYPE")
    }

    /**
     * Does nothing; it exists to satisfy DialogInterface.OnDismissListener.
     */
    override fun onDismiss(di: DialogInterface) {
    }

    /**
     * Position indexes into R.array.tech_entries, which setupViews loads into the spinner. 0
     * selects signal mode and 1 coverage mode; other positions return without any change.
     */
    override fun onItemSelected(v: AdapterView<*>?, view: View?, position: Int, id: Long) {
        Log.d("CocoLogDebug", "")

        when (position) {
            0 -> {
                switchMode(SignalMetric.SIGNAL)
                selectedLabel = binding.txtQuality
            }

            1 -> {
                switchMode(SignalMetric.COVERAGE)
                selectedLabel = binding.txtTech
            }

            else -> return
        }
    }

    override fun onNothingSelected(v: AdapterView<*>?) {
        Log.d("CocoLogDebug", "")
    }

    override fun onPause() {
        super.onPause()
        // This cancels only the job currently held, which ends the refresh loop reading it;
        // onResume creates a fresh one.
        refreshJob.cancel(null)
        // paused is set to true here and back to false in onResume.
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // The ticker created with the fragment or in the last onResume is stopped first, so only
        // one refresh loop runs, on the new ticker.
        refreshJob.cancel(null)
        refreshJob = ticker(1000L)
        paused = false
        // Each resume launches another collectSignalMedia coroutine, in addition to the one
        // setupViews started.
        lifecycleScope.launch { collectSignalMedia() }
    }

    /**
     * Runs after onCreateView, so binding and root are ready. The lateinit view fields must be
     * assigned before setupViews, because spinner selection reaches updateLegend and
     * updateProgressBars through them and setupViews uses techSpinner directly.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment is not attached to an activity.
        hostActivity = activity!!
        warningAnim = requireRoot().findViewById<LottieAnimationView>(R.id.warningAnim)
        warningAnimMin = requireRoot().findViewById<LottieAnimationView>(R.id.warningAnimMin)
        val warningAnimWifi: LottieAnimationView = requireRoot().findViewById<LottieAnimationView>(R.id.warningAnimWifi)
        val layBarsContainer: ConstraintLayout = requireRoot().findViewById<ConstraintLayout>(R.id.layConsBarsContainer)
        permissionNeededAlert = requireRoot().findViewById<ConstraintLayout>(R.id.permissionNeededAlert)
        txtPermissionNeededBlurred = requireRoot().findViewById<CustomTextView>(R.id.txtPermissionNeededBlurred)
        txtPermissionType = requireRoot().findViewById<CustomTextView>(R.id.txtPermissionType)
        val btnActivate: ButtonFont = requireRoot().findViewById<ButtonFont>(R.id.btnActivate)
        // These lookups search the whole root. R.id.layRefreshCircle occurs both in the sections
        // include and in the Wi-Fi chart include, so this gets whichever match the search finds
        // first.
        layRefreshCircle = requireRoot().findViewById<LinearLayout>(R.id.layRefreshCircle)
        val fragDeviceContainer: FragmentContainerView = requireRoot().findViewById<FragmentContainerView>(R.id.fragDeviceContainer)
        fragWifiContainer = requireRoot().findViewById<FragmentContainerView>(R.id.fragWifiContainer)
        techSpinner = requireRoot().findViewById<Spinner>(R.id.techSpinner)
        layLocationPermissionInfo = binding.layLocationPermissionInfo
        txtLow = binding.includeDevice.txtLow
        txtMedium = binding.includeDevice.txtMedium
        txtGood = binding.includeDevice.txtGood
        txtExcellent = binding.includeDevice.txtExcellent

        // Sets the calendar label to the formatted "today" text. If formatting fails, the error is
        // logged and the label keeps its layout text.
        try {
            binding.txtCalendar.text = java.lang.String.format(
                getString(R.string.main_activity_elapsed_time_dialog),
                getString(R.string.main_activity_elapsed_time_dialog_today)
            )
        } catch (e: Exception) {
            Log.d("CocoLogDebug", "HORROR!")
        }

        // Permission checks
        if (!PermissionState.isGranted(AppPermission.BACKGROUND_LOCATION) || !SettingsStore.isLocationEnabled(hostActivity)) {

            // ocultar
            layRefreshCircle.visibility = View.INVISIBLE

            // delay (500ms)
            Handler(Looper.getMainLooper())
                .postDelayed(ViewAnimationRunnable(this, 0), 500)

            // mostrar alerta
            permissionNeededAlert.visibility = View.VISIBLE

            // decidir mensaje principal
            if (!PermissionState.isGranted(AppPermission.READ_PHONE_STATE)) {
                // Reached when background location is missing or the location setting is off. The
                // refresh circle is hidden but keeps its space, the alert is shown, and
                // btnActivate gets listener code 0. The phone-state message takes precedence over
                // the location message; if both permissions are granted, the texts keep their
                // layout values.
                txtPermissionNeededBlurred.text = getString(R.string.permission_needed_in_main_phone)
                txtPermissionType.text = getString(R.string.permission_needed_in_main_activate_phone)

            } else if (!PermissionState.isGranted(AppPermission.BACKGROUND_LOCATION)) {
                txtPermissionNeededBlurred.text = getString(R.string.permission_needed_in_main_location)
                txtPermissionType.text = getString(R.string.permission_needed_in_main_activate_location)
            }

            // click del botón
            binding.includeDevice.btnActivate.setOnClickListener(
                CoverageClickListener(this, 0)
            )

        }

        // Runs whether or not permissions are missing, so the screen is always wired up.
        setupViews()

        // The reporter coroutine starts once per view creation, after setupViews.
        lifecycleScope.launch { scheduleNetworkReporter() }

    }

    /**
     * Returns the root ConstraintLayout from binding; valid only after onCreateView.
     */
    override fun getContentRoot(): ConstraintLayout {
        return binding.root
    }

    /**
     * Empty override; nothing happens when data becomes ready or is cleared.
     */
    override fun onDataReady() {
    }

    override fun onDataCleared() {

    }

    /**
     * Returns value as a percentage of total in the default locale. Exactly 100 gets no decimals,
     * anything else gets one: 1 of 3 gives "33.3" (or "33,3"), and 3 of 3 gives "100". When value
     * and total are both 0 the result is NaN, which formats as "NaN", and "0,00" is returned
     * instead.
     */
    fun formatPercent(value: Float, total: Float): String {
        val number = (value / total) * 100
        val result = when (number) {
            100f -> String.format("%.0f", number)
            else -> String.format("%.1f", number)
        }
        // "0,00" uses a comma, so callers must pass the result through parseFloatValue, which
        // converts the comma, rather than calling toFloat directly.
        return if (result == "NaN") "0,00" else result
    }

    /**
     * Throws UninitializedPropertyAccessException until onCreateView sets root.
     */
    fun requireRoot(): View {
        return root
    }

    companion object {
        /**
         * Labels that contain the exact, case-sensitive text "PERMISSIONS" are logged under
         * PermissionRequestGrouped, and all others under DataFragment. The event name comes from
         * the AlertOption's type.
         */
        fun trackScreen(type: AlertOption, screen: String) {
            val screenName = if (screen.contains("PERMISSIONS", ignoreCase = false))
                "PermissionRequestGrouped"
            else
                "DataFragment"

            Analytics.logScreen(screenName, screen)
            Analytics.logEvent(type.type)
        }
    }
}

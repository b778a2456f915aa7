package app.coverage

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.permission.AppPermission
import app.permission.DateRangeType
import app.util.CoroutineUtils
import com.veldato.coco.mvvm.data.model.DateRange
import com.veldato.mx.R
import java.util.Calendar

/**
 * Clicks of the coverage screen: 0 activate (permissions or location), 1 period dialog, 2 refresh,
 * 3 mobile chart, 4 Wi-Fi chart, 5 Wi-Fi/mobile share chart, 6 close the location info, 7 location
 * settings (request 101).
 */
class CoverageClickListener(private val fragment: CoverageFragment, private val kind: Int) : View.OnClickListener {

    @Suppress("DEPRECATION")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val missing = listOf(AppPermission.READ_PHONE_STATE, AppPermission.FINE_LOCATION, AppPermission.BACKGROUND_LOCATION)
                    .filter { !CoroutineUtils.isGranted(it) }
                if (missing.isEmpty()) {
                    fragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 101)
                } else {
                    fragment.requestPermissions(missing.map { it.toAndroidId() }.toTypedArray(), missing.first().getRequestCode())
                }
            }
            1 -> showPeriodDialog()
            2 -> {
                fragment.startRefreshTimers()
                fragment.loadCoverageData(null)
            }
            3 -> {
                fragment.binding.viewContainerLinear.visibility = View.VISIBLE
                fragment.toggleChartVisibility(R.layout.circle_chart)
            }
            4 -> {
                fragment.updateWifiChart()
                fragment.setWifiVisible(true)
            }
            5 -> fragment.toggleChartVisibility(R.layout.circle_chart_sections)
            6 -> fragment.layLocationPermissionInfo.visibility = View.GONE
            7 -> fragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 101)
        }
    }

    /**
     * Lists the periods; the chosen one labels txtCalendar and reloads the averages for its range.
     */
    private fun showPeriodDialog() {
        val context = fragment.requireContext()
        val items = arrayListOf(
            ValueHolder(context.getString(R.string.main_activity_elapsed_time_dialog_today), DateRangeType.TODAY),
            ValueHolder(context.getString(R.string.coverage_period_yesterday), DateRangeType.YESTERDAY),
            ValueHolder(context.getString(R.string.coverage_period_last_seven_days), DateRangeType.LAST_SEVEN_DAYS),
            ValueHolder(context.getString(R.string.coverage_period_last_month), DateRangeType.LAST_MONTH),
            ValueHolder(context.getString(R.string.coverage_period_last_three_months), DateRangeType.LAST_THREE_MONTH)
        )
        AlertDialog.Builder(context)
            .setAdapter(ElapsedTimeAdapter(context, items)) { dialog, which ->
                val item = items[which]
                fragment.binding.txtCalendar.text =
                    context.getString(R.string.main_activity_elapsed_time_dialog, item.name)
                fragment.loadCoverageData(rangeOf(item.valueType))
                dialog.dismiss()
            }
            .show()
    }

    private fun rangeOf(type: DateRangeType): DateRange {
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        var end = System.currentTimeMillis()
        when (type) {
            DateRangeType.YESTERDAY -> {
                end = start.timeInMillis - 1
                start.add(Calendar.DAY_OF_YEAR, -1)
            }
            DateRangeType.LAST_SEVEN_DAYS -> start.add(Calendar.DAY_OF_YEAR, -6)
            DateRangeType.LAST_MONTH -> start.add(Calendar.MONTH, -1)
            DateRangeType.LAST_THREE_MONTH -> start.add(Calendar.MONTH, -3)
            else -> {}
        }
        return DateRange(start.timeInMillis, end)
    }
}

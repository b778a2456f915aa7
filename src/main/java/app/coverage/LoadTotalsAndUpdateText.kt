/*
 * Reloads every connectivity row and sums elapsed time per connection type: type 1 goes into
 * signalValue and types 2 to 5 into percent2G to percent5G. It then writes three chart labels: the
 * mobile share, a fixed maximum of 100, and the type 1 share of all time.
 */
package app.coverage

import com.veldato.coco.mvvm.ui.custom.CustomTextView
import com.veldato.mx.R

suspend fun CoverageFragment.loadTotalsAndUpdateText() {
    // The sums start from zero on every load.
    pendingItems = connectivityViewModel.connectivityRepository.getAllData()
    signalValue = 0f
    percent2G = 0f
    percent3G = 0f
    percent4G = 0f
    percent5G = 0f
    // Sum the elapsed time per connection type
    pendingItems!!.forEach { entity ->
        when (entity.connectionType) {
            1 -> {
                // Type 1 time is kept out of total and shown on its own in the Wi-Fi connection
                // label.
                signalValue += entity.elapsedTime
            }
            2 -> {
                percent2G += entity.elapsedTime
            }
            3 -> {
                percent3G += entity.elapsedTime
            }
            4 -> {
                percent4G += entity.elapsedTime
            }
            5 -> {
                percent5G += entity.elapsedTime
            }
        }
    }

    // total counts only types 2 to 5, so type 1 time is added back when taking shares. Commas in
    // formatPercent's text are turned into dots so that toFloat can parse decimal commas. If
    // formatPercent gives "25,0", the mobile label shows 75.0.
    total = percent2G + percent3G + percent4G + percent5G
    (binding.includeChartSections.txtPercentTotal as CustomTextView).text =
        getString(R.string.main_activity_percent).format(
            String.format("%.1f", 100 - formatPercent(signalValue, total + signalValue).replace(",", ".").toFloat()),
        )
    (binding.includeChartSections.txtMaxValueSections as CustomTextView).text = getString(R.string.main_activity_percent).format("100")
    (binding.includeChartSections.txtPercentNoMobile as CustomTextView).text =
        getString(R.string.main_activity_percent_wifi_connection).format(
            formatPercent(
                signalValue,
                total + signalValue,
            ),
        )
}

package app.coverage

import com.veldato.coco.mvvm.ui.custom.CustomTextView
import com.veldato.mx.R

suspend fun CoverageFragment.loadTotalsAndUpdateText() {
    // Sums are added onto the current field values, which are not zeroed here.
    pendingItems = connectivityViewModel.connectivityRepository.getAllData()
    // Sum the elapsed time per connection type
    pendingItems!!.forEach { entity ->
        when (entity.connectionType) {
            1 -> {
                // Type 1 is kept out of total and shown as the wifi percentage.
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

    // The denominator is total + signalValue. With signalValue 30 and total 70, wifi shows 30 and
    // remaining shows 70.0. The comma is swapped for a dot so toFloat can parse it.
    total = percent2G + percent3G + percent4G + percent5G
    (binding.guidelineOne.remainingPercent as CustomTextView).text =
        getString(R.string.main_activity_percent).format(
            String.format("%.1f", 100 - formatPercent(signalValue, total + signalValue).replace(",", ".").toFloat()),
        )
    (binding.guidelineOne.fullPercent as CustomTextView).text = getString(R.string.main_activity_percent).format("100")
    (binding.guidelineOne.wifiPercent as CustomTextView).text =
        getString(R.string.main_activity_percent_wifi_connection).format(
            formatPercent(
                signalValue,
                total + signalValue,
            ),
        )
}

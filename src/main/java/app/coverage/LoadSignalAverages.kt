/*
 * Loads media rows into entries, either all of them or only those in a date range. It averages
 * signalMedia for each connection type from 2 to 5 into the dbm fields and then redraws the
 * progress bars to match the selected label.
 */
package app.coverage

import com.veldato.coco.mvvm.data.model.DateRange

suspend fun CoverageFragment.loadSignalAverages(dateRange: DateRange? = null) {
    // entries is replaced on every call, so a call without a range drops any earlier range filter.
    entries = if (dateRange == null) {
        connectivityViewModel.connectivityRepository.getAllMediaData()
    } else {
        connectivityViewModel.connectivityRepository.getAllMediaByRange(dateRange)
    }

    // Mean signal per connection type over the loaded rows; 0 means no value
    val sum = IntArray(6)
    val count = IntArray(6)
    // Rows of any other connection type, such as 1, are skipped, so they add nothing to any
    // average.
    entries!!.forEach { entity ->
        when (entity.connectionType) {
            2 -> {
                sum[2] += entity.signalMedia; count[2]++
            }
            3 -> {
                sum[3] += entity.signalMedia; count[3]++
            }
            4 -> {
                sum[4] += entity.signalMedia; count[4]++
            }
            5 -> {
                sum[5] += entity.signalMedia; count[5]++
            }
        }
    }
    // Integer division truncates toward zero, so sums of -150 and -151 over two rows both give
    // -75.
    dbm2G = if (count[2] != 0) sum[2] / count[2] else 0
    dbm3G = if (count[3] != 0) sum[3] / count[3] else 0
    dbm4G = if (count[4] != 0) sum[4] / count[4] else 0
    dbm5G = if (count[5] != 0) sum[5] / count[5] else 0
    // Only txtTech passes true; any other selection behaves like txtQuality.
    when (selectedLabel) {
        binding.txtQuality -> {
            updateProgressBars(false)
        }
        binding.txtTech -> {
            updateProgressBars(true)
        }
        else -> {
            updateProgressBars(false)
        }
    }
}

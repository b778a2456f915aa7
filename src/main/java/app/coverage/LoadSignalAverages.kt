package app.coverage

import com.veldato.coco.mvvm.data.model.DateRange

suspend fun CoverageFragment.loadSignalAverages(dateRange: DateRange? = null) {
    entries = if (dateRange == null) {
        connectivityViewModel.connectivityRepository.getAllMediaData()
    } else {
        connectivityViewModel.connectivityRepository.getAllMediaByRange(dateRange)
    }

    // Running average of the signal per connection type; 0 means no value yet
    entries!!.forEach { entity ->
        when (entity.connectionType) {
            2 -> {
                // This weights later readings more than a true mean: -90, -80, -70 gives -85, then
                // -155/2 = -77 after truncation. A reading of exactly 0 also counts as "no value".
                dbm2G = if (dbm2G != 0) (dbm2G + entity.signalMedia) / 2 else entity.signalMedia
            }
            3 -> {
                dbm3G = if (dbm3G != 0) (dbm3G + entity.signalMedia) / 2 else entity.signalMedia
            }
            4 -> {
                dbm4G = if (dbm4G != 0) (dbm4G + entity.signalMedia) / 2 else entity.signalMedia
            }
            5 -> {
                dbm5G = if (dbm5G != 0) (dbm5G + entity.signalMedia) / 2 else entity.signalMedia
            }
        }
    }
    // Only footerLabel passes true; any other selection behaves like unitLabel.
    when (selectedLabel) {
        binding.unitLabel -> {
            updateProgressBars(false)
        }
        binding.footerLabel -> {
            updateProgressBars(true)
        }
        else -> {
            updateProgressBars(false)
        }
    }
}

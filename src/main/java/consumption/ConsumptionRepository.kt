package consumption

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.veldato.coco.CocoApp
import com.veldato.treconesdk.api.util.RequestResult
import com.veldato.treconesdk.utils.DateRange

/**
 * Reads the per-app and total consumption of one date range from the SDK and posts it. The
 * queries block, so load and refresh run off the main thread.
 */
class ConsumptionRepository {
    val consumptions = MutableLiveData<List<Consumption>>()
    val mobileTotalBytes = MutableLiveData<Long?>()
    val wifiTotalBytes = MutableLiveData<Long?>()
    var dateRange: DateRange? = null

    fun load(range: DateRange) {
        dateRange = range
        refresh()
    }

    /** Queries the last loaded range again; nothing happens before the first load. */
    fun refresh() {
        val range = dateRange ?: return
        val sdkManager = CocoApp.instance.initializer
        val apps = when (val result = sdkManager.sdk.consumptionProvider.getAppConsumptions(range)) {
            is RequestResult.Success -> result.data
            is RequestResult.Failure -> {
                Log.e("VELDATO_SDK_API", result.error)
                emptyList()
            }
        }
        var mobile = 0L
        var wifi = 0L
        when (val total = sdkManager.getTotalConsumption(range)) {
            is RequestResult.Success -> {
                mobile = total.data.mobileConsumption.totalBytes()
                wifi = total.data.wifiConsumption.totalBytes()
            }
            is RequestResult.Failure -> Log.e("VELDATO_SDK_API", total.error)
        }
        // The list goes first: the total observers read it to leave the excluded apps out.
        consumptions.postValue(apps)
        wifiTotalBytes.postValue(wifi)
        mobileTotalBytes.postValue(mobile)
    }
}

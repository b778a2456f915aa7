package consumption

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.permission.ConnectionKind
import app.prefs.DataPlanPrefs
import com.veldato.coco.CocoApp
import com.veldato.treconesdk.utils.DateRange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ExcludedAppRepository
import java.util.Calendar

/**
 * The consumption of one date range for the home tab and for the calculator (one instance each):
 * per-app rows, mobile and Wi-Fi totals and the excluded apps. The shown connection kind is the
 * shared preference, so both instances follow it; the calculator keeps its dates in label
 * (from) and subtitle (until).
 */
class ConsumptionViewModel : ViewModel() {
    val consumptionRepository = ConsumptionRepository()
    val excludedPackages = MutableLiveData<List<String>>()
    val consumptions: LiveData<List<Consumption>> = consumptionRepository.consumptions
    val mobileTotalBytes: LiveData<Long?> = consumptionRepository.mobileTotalBytes
    val wifiTotalBytes: LiveData<Long?> = consumptionRepository.wifiTotalBytes

    /** From the billing start to now. */
    var defaultDateRange = DateRange(DataPlanPrefs.getStartBillingMillis(), Calendar.getInstance().timeInMillis)
    var selectedDateRange = defaultDateRange

    @JvmField
    var label: String = ""

    @JvmField
    var subtitle: String = ""

    var dataType: ConnectionKind
        get() = ConnectionKind.values()[DataPlanPrefs.getConsumptionDataType2()]
        set(value) = DataPlanPrefs.consumptionDataType.setValue(DataPlanPrefs.properties[14], value.ordinal)

    val treConsumptionType: ConnectionKind
        get() = dataType

    fun setConnectionKind(kind: ConnectionKind) {
        dataType = kind
    }

    /** The rows with traffic of the shown kind, the largest first. */
    fun getActiveConsumptions(): List<Consumption?> =
        (consumptions.value ?: emptyList())
            .filter { bytesOf(it) > 0L }
            .sortedByDescending { bytesOf(it) }

    /** Total of the shown kind; the excluded apps do not count against the mobile plan. */
    fun getTotalBytes(): Long = when (dataType) {
        ConnectionKind.WIFI -> wifiTotalBytes.value ?: 0L
        ConnectionKind.MOBILE -> {
            val excluded = excludedPackages.value ?: emptyList()
            val excludedBytes = (consumptions.value ?: emptyList())
                .filter { it.appInfo.packageName in excluded }
                .sumOf { it.mobileConsumption.totalBytes() }
            ((mobileTotalBytes.value ?: 0L) - excludedBytes).coerceAtLeast(0L)
        }
    }

    /** Loads [range], or the default range when null; the totals are null while it loads. */
    fun loadConsumption(range: DateRange?) {
        selectedDateRange = range ?: defaultDateRange
        consumptionRepository.mobileTotalBytes.value = null
        consumptionRepository.wifiTotalBytes.value = null
        viewModelScope.launch { fetchConsumption() }
    }

    suspend fun fetchConsumption() {
        val excludedApps = ExcludedAppRepository(CocoApp.instance.localDB.excludedAppDao()).getExcludedApps()
        excludedPackages.value = excludedApps.map { it.packageName }
        withContext(Dispatchers.IO) { consumptionRepository.load(selectedDateRange) }
    }

    /** Queries the loaded range again, e.g. after the shown connection kind changed. */
    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) { consumptionRepository.refresh() }
    }

    private fun bytesOf(consumption: Consumption): Long =
        if (dataType == ConnectionKind.WIFI) consumption.wifiConsumption.totalBytes()
        else consumption.mobileConsumption.totalBytes()
}

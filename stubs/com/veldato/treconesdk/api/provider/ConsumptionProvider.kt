// Stand-in for the Veldato data SDK's ConsumptionProvider (com.veldato.treconesdk.api.provider),
// which is not served: reads the device's own traffic counters from Android's NetworkStatsManager.
package com.veldato.treconesdk.api.provider

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import com.veldato.treconesdk.api.model.AppConsumption
import com.veldato.treconesdk.api.model.AppInfo
import com.veldato.treconesdk.api.model.ConsumptionBucket
import com.veldato.treconesdk.api.model.DataConsumption
import com.veldato.treconesdk.api.util.RequestResult
import com.veldato.treconesdk.utils.DateRange
import com.veldato.treconesdk.utils.PermissionUtils
import com.veldato.treconesdk.utils.TimeUtils

class ConsumptionProvider(private val context: Context) {

    /** Bucket size of getConsumptionOverTime. */
    enum class Granularity { HOURLY, DAILY }

    private val networkTypes = intArrayOf(ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI)

    private fun manager(): NetworkStatsManager =
        context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager

    private fun noAccess(): RequestResult.Failure? =
        if (PermissionUtils.hasPermissionToReadNetworkHistory(context)) null
        else RequestResult.Failure("Usage access is not granted")

    /** Device totals for mobile and Wi-Fi in the range. */
    fun getTotalConsumption(range: DateRange): RequestResult<ConsumptionBucket> {
        noAccess()?.let { return it }
        return try {
            val totals = networkTypes.map { type ->
                val bucket = manager().querySummaryForDevice(type, null, range.start, range.end)
                DataConsumption().apply { if (bucket != null) update(bucket) }
            }
            RequestResult.Success(ConsumptionBucket(range.start, range.end, totals[0], totals[1]))
        } catch (e: Exception) {
            RequestResult.Failure("Error reading network stats: ${e.message}")
        }
    }

    /** Mobile and Wi-Fi bytes per app (by uid) in the range, largest mobile use first. */
    fun getAppConsumptions(range: DateRange): RequestResult<List<AppConsumption>> {
        noAccess()?.let { return it }
        return try {
            val byUid = LinkedHashMap<Int, Array<DataConsumption>>()
            networkTypes.forEachIndexed { index, type ->
                val stats = manager().querySummary(type, null, range.start, range.end)
                val bucket = NetworkStats.Bucket()
                while (stats.hasNextBucket()) {
                    stats.getNextBucket(bucket)
                    byUid.getOrPut(bucket.uid) { arrayOf(DataConsumption(), DataConsumption()) }[index]
                        .update(bucket)
                }
                stats.close()
            }
            RequestResult.Success(
                byUid.map { (uid, pair) -> AppConsumption(appInfo(uid), pair[0], pair[1]) }
                    .sortedByDescending { it.mobileConsumption.totalBytes() }
            )
        } catch (e: Exception) {
            RequestResult.Failure("Error reading network stats: ${e.message}")
        }
    }

    /** One device-total bucket per hour or per day of the range. */
    fun getConsumptionOverTime(range: DateRange, granularity: Granularity): RequestResult<Map<Long, ConsumptionBucket>> {
        val slots = when (granularity) {
            Granularity.HOURLY -> TimeUtils.getListOfHours(range)
            Granularity.DAILY -> TimeUtils.getListOfDays(range)
        }
        val result = LinkedHashMap<Long, ConsumptionBucket>()
        for (slot in slots) {
            when (val bucket = getTotalConsumption(slot)) {
                is RequestResult.Success -> result[slot.start] = bucket.data
                is RequestResult.Failure -> return bucket
            }
        }
        return RequestResult.Success(result)
    }

    private fun appInfo(uid: Int): AppInfo {
        val pm = context.packageManager
        val packageName = pm.getPackagesForUid(uid)?.firstOrNull() ?: ""
        val (name, icon) = try {
            val info = pm.getApplicationInfo(packageName, 0)
            pm.getApplicationLabel(info).toString() to pm.getApplicationIcon(info)
        } catch (e: PackageManager.NameNotFoundException) {
            "" to null
        }
        return AppInfo(uid, packageName, name, icon)
    }
}

/*
 * Fetches consumption between startTime and endTime at the given granularity through the SDK's
 * consumption provider and, on success, hands the whole RequestResult to the cache through its
 * infix onSuccess on the main dispatcher.
 */
package app.consumption

import android.util.Log
import com.veldato.coco.CocoApp
import com.veldato.treconesdk.api.util.RequestResult
import com.veldato.treconesdk.utils.DateRange
import com.veldato.treconesdk.api.provider.ConsumptionProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConsumptionOverTimeLoader(
    private val startTime: Long,
    private val endTime: Long,
    private val granularity: ConsumptionProvider.Granularity,
    private val cache: MenuCategory
) {

    suspend fun load() {
        val veldatoSdkManager = CocoApp.instance.initializer
        // A failure is only logged under VELDATO_SDK_API; cache is left untouched.
        when (val result = veldatoSdkManager.sdk.consumptionProvider
            .getConsumptionOverTime(DateRange(startTime, endTime), granularity)) {
            is RequestResult.Success -> {
                // Only the delivery to the cache moves to the main dispatcher; the request itself
                // runs on whatever dispatcher called load.
                withContext(Dispatchers.Main) {
                    cache onSuccess result
                }
            }
            is RequestResult.Failure ->
                Log.e("VELDATO_SDK_API", result.error)
        }
    }
}

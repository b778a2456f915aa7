/*
 * Loads usage history for the app entry whose package matches the store's selected package, then
 * on success hands the result to the store on the main thread; failures are only logged. The
 * entity is null when no app with targets matches.
 */
package app.sync

import android.util.Log
import app.service.Frequency
import app.service.UsageStatsLoader
import com.veldato.coco.mvvm.data.model.DateRange
import com.veldato.treconesdk.api.util.RequestResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppSyncCoroutine(
    private val range: DateRange,
    private val service: Frequency,
    private val store: UsageViewModel
) {
    suspend fun invoke() {
        val entity = store.getAppsWithTargets().firstOrNull { it.packageName == store.selectedPackage }
        val result = UsageStatsLoader.getUsageHistory(range, service, entity)
        when (result) {
            is RequestResult.Success -> {
                withContext(Dispatchers.Main) {
                    PostUsageMapJob(store, result, null).invokeSuspend(Unit)
                }
            }
            is RequestResult.Failure -> Log.e("VELDATO_SDK_API", result.error)
        }
    }
}

/*
 * Fetches daily usage history for the view model's range and, on success, maps it to hours on the
 * main thread; a failure only logs the error.
 */
package ui.profile

import android.util.Log
import com.veldato.treconesdk.api.util.RequestResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.service.Frequency
import app.service.UsageStatsLoader

suspend fun UsageViewModel.syncSdkUsage() {
    when (val history = UsageStatsLoader.getUsageHistory(range, Frequency.DAILY, null)) {
        is RequestResult.Success -> {
            withContext(Dispatchers.Main) { MapUsageToHours(this@syncSdkUsage, history, null).invokeSuspend(Unit) }
        }

        is RequestResult.Failure -> {
            Log.e("VELDATO_SDK_API", history.error)
        }
    }
}

/*
 * Sets the per-type signal averages to zero and clears all connectivity rows on the IO dispatcher.
 * It then enqueues the unique NetworkReporterWorker job to run every 900000 ms, which is 15
 * minutes.
 */
package app.coverage

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityRepository
import com.veldato.coco.mvvm.ui.screens.coverage.NetworkReporterWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

suspend fun CoverageFragment.resetAndScheduleNetworkReporter() {
    dbm2G = 0
    dbm3G = 0
    dbm4G = 0
    dbm5G = 0
    withContext(Dispatchers.IO) {
        CocoApp.instance.getDatabase().let { cocoDatabase ->
            ConnectivityRepository(cocoDatabase.connectivityDao()).clearAll()
        }
    }
    // withContext suspends until the clear finishes, so scheduling always follows it. REPLACE
    // cancels any job with the same name, which leaves only one schedule.
    WorkManager.getInstance(requireContext()).enqueueUniquePeriodicWork(
        "NetworkReporterWorker",
        ExistingPeriodicWorkPolicy.REPLACE,
        PeriodicWorkRequestBuilder<NetworkReporterWorker>(900000L, TimeUnit.MILLISECONDS).build(),
    )
}

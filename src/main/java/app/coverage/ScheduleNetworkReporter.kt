/*
 * Enqueues NetworkReporterWorker as a unique periodic job every 900000 ms, which is 15 minutes.
 * REPLACE swaps out any job with the same name, so repeated calls keep a single schedule.
 */
package app.coverage

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.veldato.coco.mvvm.ui.screens.coverage.NetworkReporterWorker
import java.util.concurrent.TimeUnit

suspend fun CoverageFragment.scheduleNetworkReporter() {
    val periodicWorkRequest = PeriodicWorkRequestBuilder<NetworkReporterWorker>(900000L, TimeUnit.MILLISECONDS).build()
    WorkManager.getInstance(requireContext()).enqueueUniquePeriodicWork("NetworkReporterWorker", ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest)
}

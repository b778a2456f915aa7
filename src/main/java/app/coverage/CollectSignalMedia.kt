/*
 * Each tick read from refreshJob, while not paused, fetches the newest connectivity row for the
 * signal state from the app database. If a row exists, it redraws the Wi-Fi chart, shows that
 * row's signalMedia, restarts the refresh timers and reloads the coverage data.
 */
package app.coverage

import app.telephony2.TelephonyState
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityRepository

suspend fun CoverageFragment.collectSignalMedia() {
    // Refresh the screen on every tick unless paused
    for (tick in refreshJob) {
        if (!paused) {
            // When no row exists, nothing is updated and the screen keeps its last values.
            CocoApp.instance.getDatabase().let { cocoDatabase ->
                ConnectivityRepository(cocoDatabase.connectivityDao()).getLastData(TelephonyState.signal.ordinal).firstOrNull()?.let { connectivityEntity ->
                    updateWifiChart()
                    showDbmData(connectivityEntity.signalMedia.toString())
                    startRefreshTimers()
                    loadCoverageData(null)
                }
            }
        }
    }
}

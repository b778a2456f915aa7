package coverage

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.veldato.coco.mvvm.ui.screens.coverage.NetworkReporterWorker

/**
 * Default-network callback of NetworkReporterWorker: reports the capabilities of the default
 * network once, then unregisters itself. Kind 0 is registered on API 31 and later, kind 1 on API
 * 29-30; both behave the same.
 */
class ReporterNetworkCallback(private val kind: Int, private val worker: NetworkReporterWorker) :
    ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        worker.reportConnection(networkCapabilities)
        unregister()
    }

    override fun onLost(network: Network) {
        worker.reportConnection(null)
        unregister()
    }

    private fun unregister() {
        val manager = worker.appContext.getSystemService(ConnectivityManager::class.java)
        try {
            manager.unregisterNetworkCallback(this)
        } catch (e: IllegalArgumentException) {
            // already unregistered by an earlier report
        }
    }
}

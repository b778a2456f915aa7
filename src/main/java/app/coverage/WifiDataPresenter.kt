package app.coverage

import android.content.Context
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityEntity

/**
 * Presenter of the Wi-Fi signal panel: the connectivity view model it reads, the newest Wi-Fi rows
 * it loaded, and the panel it fills.
 */
class WifiDataPresenter(val context: Context, val view: WifiSignalView) {
    lateinit var viewModel: ConnectivityViewModel
    var items: List<ConnectivityEntity>? = null

    val connectivityViewModel: ConnectivityViewModel
        get() = viewModel
}

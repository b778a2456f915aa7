package app.coverage

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityEntity
import kotlinx.coroutines.launch

/**
 * Redraws the totals and the averages whenever the connectivity table changes.
 */
class ConnectivityListObserver(private val fragment: CoverageFragment) : Observer<List<ConnectivityEntity>> {
    override fun onChanged(value: List<ConnectivityEntity>) {
        if (!fragment.isAdded) return
        fragment.lifecycleScope.launch { fragment.loadTotalsAndUpdateText() }
        fragment.loadCoverageData(null)
    }
}

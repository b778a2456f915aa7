package app.coverage

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityEntity
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityRepository

/**
 * Holds the repository of the connectivity samples and the live list of every stored row.
 */
class ConnectivityViewModel : ViewModel() {
    val connectivityRepository = ConnectivityRepository(CocoApp.instance.getDatabase().connectivityDao())

    @Suppress("UNCHECKED_CAST")
    val connectivityData: LiveData<List<ConnectivityEntity>> =
        connectivityRepository.getAllWords() as LiveData<List<ConnectivityEntity>>
}

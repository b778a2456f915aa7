package repository

import com.veldato.coco.mvvm.data.model.ExcludedAppEntity
import dao.ExcludedAppDao

/**
 * Repository of the apps left out of the consumption totals.
 */
class ExcludedAppRepository(private val excludedAppDao: ExcludedAppDao) {

    suspend fun getExcludedApps(): List<ExcludedAppEntity> = excludedAppDao.getExcludedApps()
}

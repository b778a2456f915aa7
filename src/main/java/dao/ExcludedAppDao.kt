package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.veldato.coco.mvvm.data.model.ExcludedAppEntity

/**
 * Apps the user leaves out of the consumption totals (excluded_apps_table).
 */
@Dao
interface ExcludedAppDao {

    @Query("SELECT * FROM excluded_apps_table")
    suspend fun getExcludedApps(): List<ExcludedAppEntity>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(excludedApp: ExcludedAppEntity)

    @Query("DELETE FROM excluded_apps_table")
    fun deleteAll()
}

package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.veldato.coco.mvvm.data.model.AppEntity;

import java.util.List;

/**
 * Apps known to the usage screens (apps_table). A removed app keeps its row with its
 * uninstallDate set, so its past usage still has a name.
 */
@Dao
public interface AppsDao {

    @Query("SELECT * FROM apps_table")
    List<AppEntity> getApps();

    @Query("SELECT * FROM apps_table")
    List<AppEntity> getAllApps();

    /**
     * Apps whose uninstallDate is still 0.
     */
    @Query("SELECT * FROM apps_table WHERE uninstallDate = 0")
    List<AppEntity> getInstalledApps();

    /**
     * Insert the given apps ignoring the existing ones.
     *
     * @param apps Apps to be inserted; an id of 0 gets a generated one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(AppEntity... apps);

    /**
     * Sets the uninstall date of every row of the package; 0 marks it installed again.
     */
    @Query("UPDATE apps_table SET uninstallDate = :uninstallDate WHERE packageName = :packageName")
    void setUninstallDate(String packageName, long uninstallDate);
}

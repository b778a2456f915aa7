/*
 * Room insert adapter that serves three tables from one class, picked by kind. createQuery returns
 * the SQL for connectivity (0), apps (1) or excluded apps (any other value), and bind routes each
 * item to the matching binder. The kind passed to the constructor must agree with the type of the
 * items inserted.
 */
package app.prefs;

import com.veldato.coco.mvvm.data.model.AppEntity;
import com.veldato.coco.mvvm.data.model.ExcludedAppEntity;
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * 0 means ConnectivityEntity, 1 AppEntity, anything else ExcludedAppEntity; createQuery and
     * bind branch on it the same way.
     */
    public final int kind;
    public EntityInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 0:
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. For
                // example id 0 inserts as the next id, while id 7 inserts as 7, or is skipped
                // under OR IGNORE if row 7 exists.
                return "INSERT OR IGNORE INTO `connectivity_table` (`id`,`connectionType`,`dateStampStart`,`dateStampEnd`,`elapsedTime`,`signalMedia`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 1:
                return "INSERT OR IGNORE INTO `apps_table` (`id`,`uid`,`packageName`,`name`,`installDate`,`uninstallDate`,`versionCode`,`versionName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            default:
                return "INSERT OR IGNORE INTO `excluded_apps_table` (`id`,`packageName`,`dataQuantity`,`checked`) VALUES (nullif(?, 0),?,?,?)";
        }
    }

    /**
     * The item is cast in each binder, so an item whose type does not match kind throws
     * ClassCastException before anything is bound.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, Object item) {
        switch (kind) {
            case 0: {
                bindConnectivity(statement, item);
                return;
            }
            case 1: {
                bindApp(statement, item);
                return;
            }
            default: {
                bindExcludedApp(statement, item);
            }
        }
    }

    private void bindConnectivity(SupportSQLiteStatement statement, Object item) {
        ConnectivityEntity entity = (ConnectivityEntity)item;
        statement.bindLong(1, ((long)entity.getId()));
        statement.bindLong(2, ((long)entity.getConnectionType()));
        statement.bindLong(3, entity.getDateStampStart());
        statement.bindLong(4, entity.getDateStampEnd());
        statement.bindLong(5, entity.getElapsedTime());
        statement.bindLong(6, ((long)entity.getSignalMedia()));
    }

    private void bindApp(SupportSQLiteStatement statement, Object item) {
        AppEntity entity = (AppEntity)item;
        statement.bindLong(1, ((long)entity.getId()));
        statement.bindLong(2, ((long)entity.getUid()));
        // The three string columns are bound as NULL when absent, because bindString does not take
        // null.
        if (entity.getPackageName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getPackageName());
        }

        if (entity.getName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getName());
        }

        statement.bindLong(5, entity.getInstallDate());
        statement.bindLong(6, entity.getUninstallDate());
        statement.bindLong(7, ((long)entity.getVersionCode()));
        if (entity.getVersionName() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getVersionName());
        }
    }

    /**
     * Placeholders 1 to 4 follow the column order of the default branch in createQuery.
     */
    private void bindExcludedApp(SupportSQLiteStatement statement, Object item) {
        ExcludedAppEntity entity = (ExcludedAppEntity)item;
        statement.bindLong(1, ((long)entity.getId()));
        if (entity.getPackageName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getPackageName());
        }

        statement.bindLong(3, entity.getDataQuantity());
        // The int checked flag is widened to long, the only integer bind the statement offers.
        statement.bindLong(4, ((long)entity.getChecked()));
    }
}

package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldato.coco.mvvm.data.model.coverage.ConnectivityUpdateEntity;

import java.util.Collections;
import java.util.List;

import app.prefs.EntityDeleteAdapter;
import app.prefs.EntityInsertAdapter;

/**
 * Room access pieces of connectivity_table: the database, the INSERT OR IGNORE adapter, the
 * partial update (id, elapsedTime, signalMedia) and the statement that empties the table.
 */
public final class ConnectivityDao_Impl implements ConnectivityDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter<ConnectivityUpdateEntity> updateAdapter;
    public final EntityDeleteAdapter clearStatement;

    public ConnectivityDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 0);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ConnectivityUpdateEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `connectivity_table` SET `id` = ?,`elapsedTime` = ?,`signalMedia` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ConnectivityUpdateEntity entity) {
                // The id fills both the SET and the WHERE clause; a null id matches no row.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                statement.bindLong(2, entity.getElapsedTime());
                statement.bindLong(3, entity.getSignalMedia());
                if (entity.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getId());
                }
            }
        };
        this.clearStatement = new EntityDeleteAdapter(database, 0);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

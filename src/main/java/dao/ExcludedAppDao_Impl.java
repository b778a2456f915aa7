package dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldato.coco.mvvm.data.model.ExcludedAppEntity;

import java.util.Collections;
import java.util.List;

import app.prefs.EntityDeleteAdapter;
import app.prefs.EntityInsertAdapter;
import app.prefs.EntityQueryCallable;
import kotlin.coroutines.Continuation;

/**
 * Room access to excluded_apps_table. Reads map rows through EntityQueryCallable type 3.
 */
public final class ExcludedAppDao_Impl implements ExcludedAppDao {
    public final RoomDatabase database;
    private final EntityInsertAdapter insertAdapter;
    private final EntityDeleteAdapter deleteAllStatement;

    public ExcludedAppDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 2);
        this.deleteAllStatement = new EntityDeleteAdapter(database, 1);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getExcludedApps(Continuation<? super List<ExcludedAppEntity>> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM excluded_apps_table", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new EntityQueryCallable(this, statement, 3), continuation);
    }

    @Override
    public void insert(ExcludedAppEntity excludedApp) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(excludedApp);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(statement);
        }
    }
}

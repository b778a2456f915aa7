package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldato.coco.mvvm.data.model.AppEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.prefs.EntityInsertAdapter;

/**
 * Room access to apps_table. Inserts go through EntityInsertAdapter kind 1 (INSERT OR IGNORE).
 */
public final class AppsDao_Impl implements AppsDao {
    private final RoomDatabase database;
    private final EntityInsertAdapter insertAdapter;
    private final SharedSQLiteStatement uninstallDateStatement;

    public AppsDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 1);
        this.uninstallDateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE apps_table SET uninstallDate = ? WHERE packageName = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<AppEntity> getApps() {
        return readApps(RoomSQLiteQuery.acquire("SELECT * FROM apps_table", 0));
    }

    @Override
    public List<AppEntity> getAllApps() {
        return readApps(RoomSQLiteQuery.acquire("SELECT * FROM apps_table", 0));
    }

    @Override
    public List<AppEntity> getInstalledApps() {
        return readApps(RoomSQLiteQuery.acquire("SELECT * FROM apps_table WHERE uninstallDate = 0", 0));
    }

    @Override
    public void insertAll(AppEntity... apps) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(apps);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void setUninstallDate(String packageName, long uninstallDate) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.uninstallDateStatement.acquire();
        statement.bindLong(1, uninstallDate);
        if (packageName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, packageName);
        }
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.uninstallDateStatement.release(statement);
        }
    }

    /**
     * Reads every row of the query into an AppEntity; the cursor is closed and the query released
     * on every path.
     */
    private ArrayList<AppEntity> readApps(RoomSQLiteQuery statement) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int installDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "installDate");
            int uninstallDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uninstallDate");
            int versionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "versionCode");
            int versionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "versionName");
            ArrayList<AppEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new AppEntity(cursor.getLong(idIndex), cursor.getInt(uidIndex), cursor.getString(packageNameIndex), cursor.getString(nameIndex), cursor.getLong(installDateIndex), cursor.getLong(uninstallDateIndex), cursor.getLong(versionCodeIndex), cursor.getString(versionNameIndex)));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}

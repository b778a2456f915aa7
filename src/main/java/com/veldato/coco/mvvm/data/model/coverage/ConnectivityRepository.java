package com.veldato.coco.mvvm.data.model.coverage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import cb.Continuation;

import com.bumptech.glide.e_2;
import com.veldato.coco.mvvm.data.model.DateRange;

import dao.AppsDao;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import app.prefs.AppDatabase;
import app.prefs.EntityQueryCallable;

import livedata.LiveDataContainer;

import persistence.InsertAdapter;
import persistence.QueryLiveData;
import persistence.SharedStatement;
import persistence.SqlDatabase;
import persistence.SqlQuery;
import persistence.TableTracker;
import persistence.UpdateAdapter;

import sqlite.SqlStatement;

import tasks.TaskAwaiter;

import util.Checks;

import lang.Unit;

/**
 * Every call casts the given AppDatabase to AppsDao, so a database that is not an AppsDao fails
 * with ClassCastException.
 */
public final class ConnectivityRepository {
    private final LiveData allWords;
    private final AppDatabase databaseDao;

    public ConnectivityRepository(AppDatabase appDatabase) {
        this.databaseDao = appDatabase;
        AppsDao appsDao = (AppsDao) appDatabase;
        SqlQuery query = SqlQuery.obtain(0, "SELECT * FROM connectivity_table ORDER BY id ASC");
        TableTracker tracker = ((SqlDatabase) appsDao.database).tracker;
        String[] tableNames = tracker.resolveTableNames(new String[]{"connectivity_table"});
        // Every observed table has to be known to the tracker.
        for (String tableName : tableNames) {
            Map tableIds = tracker.tableIds;
            Locale locale = Locale.US;
            // Lowercased in Locale.US so the lookup does not depend on the device locale.
            String lowerCaseName = tableName.toLowerCase(locale);
            if (!tableIds.containsKey(lowerCaseName)) {
                String concat = "There is no table with name ".concat(tableName);
                throw new IllegalArgumentException(concat.toString());
            }
        }
        LiveDataContainer container = tracker.liveDataContainer;
        // The resolved table names are passed on so the LiveData is tied to connectivity_table.
        this.allWords = new QueryLiveData((SqlDatabase) container.database, container, new EntityQueryCallable(appsDao, query, 6), tableNames);

    }

    /**
     * Runs synchronously and must be off the main thread. If the delete throws,
     * setTransactionSuccessful is skipped. The shared statement is released on every path.
     */
    public final Object clearAll(Continuation continuation) {
        AppsDao appsDao = (AppsDao) this.databaseDao;
        ((SqlDatabase) appsDao.database).assertNotMainThread();
        SqlStatement statement = ((SharedStatement) appsDao.clearStatement).acquire();
        try {
            ((SqlDatabase) appsDao.database).beginTransaction();
            try {
                statement.executeUpdateDelete();
                ((SqlDatabase) appsDao.database).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                ((SqlDatabase) appsDao.database).endTransaction();
            }
        } finally {
            ((SharedStatement) appsDao.clearStatement).release(statement);
        }
    }

    public final Object getAllData(Continuation continuation) {
        AppsDao appsDao = (AppsDao) this.databaseDao;
        // Returns only rows with a nonzero elapsedTime, oldest id first.
        return Checks.execute((SqlDatabase) appsDao.database, new CancellationSignal(), new EntityQueryCallable(appsDao, SqlQuery.obtain(0, "SELECT * from connectivity_table WHERE elapsedTime !=0 ORDER BY id ASC"), 7), continuation);
    }

    public final Object getAllMediaByRange(DateRange dateRange, Continuation continuation) {
        AppDatabase databaseDao = this.databaseDao;
        long start = dateRange.getStart();
        // The range bounds are truncated to seconds, so 90,500 ms becomes 90. Both bounds are
        // inclusive and only dateStampStart is tested, so a row that starts inside the range but
        // ends after it is still returned.
        long millisPerSecond = ((long) 1000);
        long startSeconds = start / millisPerSecond;
        long end = dateRange.getEnd() / millisPerSecond;
        AppsDao appsDao = (AppsDao) databaseDao;
        SqlQuery query = SqlQuery.obtain(2, "SELECT * from connectivity_table WHERE dateStampStart>=? AND dateStampStart<=? AND elapsedTime !=0");
        query.bindLong(1, startSeconds);
        query.bindLong(2, end);
        return Checks.execute((SqlDatabase) appsDao.database, new CancellationSignal(), new EntityQueryCallable(appsDao, query, 2), continuation);
    }

    public final Object getAllMediaData(Continuation continuation) {
        AppsDao appsDao = (AppsDao) this.databaseDao;
        // Excludes rows with a zero signalMedia as well as a zero elapsedTime.
        return Checks.execute((SqlDatabase) appsDao.database, new CancellationSignal(), new EntityQueryCallable(appsDao, SqlQuery.obtain(0, "SELECT * from connectivity_table  WHERE elapsedTime !=0 AND signalMedia != 0 ORDER BY id ASC"), 1), continuation);
    }


    public final LiveData getAllWords() {
        return this.allWords;
    }

    public final Object getAllWifiData(Continuation continuation) {
        AppsDao appsDao = (AppsDao) this.databaseDao;
        // Returns at most one row: the newest with connectionType 1.
        return Checks.execute((SqlDatabase) appsDao.database, new CancellationSignal(), new EntityQueryCallable(appsDao, SqlQuery.obtain(0, "SELECT * from connectivity_table WHERE connectionType == 1 ORDER BY id DESC LIMIT 1"), 0), continuation);
    }

    /**
     * Blocking read of the newest row: an empty list when the table is empty, otherwise one
     * element.
     */
    public final Object getDataLast(Continuation continuation) {
        AppsDao appsDao = (AppsDao) this.databaseDao;
        SqlQuery query = SqlQuery.obtain(0, "SELECT * FROM connectivity_table ORDER BY id DESC LIMIT 1;");
        ((SqlDatabase) appsDao.database).assertNotMainThread();
        Cursor cursor = TaskAwaiter.query((SqlDatabase) appsDao.database, query, false);
        try {
            int idIndex = e_2.z(cursor, "id");
            int connectionTypeIndex = e_2.z(cursor, "connectionType");
            int dateStampStartIndex = e_2.z(cursor, "dateStampStart");
            int dateStampEndIndex = e_2.z(cursor, "dateStampEnd");
            int elapsedTimeIndex = e_2.z(cursor, "elapsedTime");
            int signalMediaIndex = e_2.z(cursor, "signalMedia");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new ConnectivityEntity(cursor.getInt(idIndex), cursor.getInt(connectionTypeIndex), cursor.getLong(dateStampStartIndex), cursor.getLong(dateStampEndIndex), cursor.getLong(elapsedTimeIndex), cursor.getInt(signalMediaIndex)));
            }
            // On success and on failure alike, the cursor is closed and the query released before
            // returning or rethrowing.
            cursor.close();
            query.release();
            return arrayList;
        } catch (Throwable th) {
            cursor.close();
            query.release();
            throw th;
        }
    }

    public final Object getLastData(int connectionType, Continuation continuation) {
        AppsDao appsDao = (AppsDao) this.databaseDao;
        SqlQuery query = SqlQuery.obtain(1, "SELECT * from connectivity_table WHERE connectionType == ? ORDER BY id DESC LIMIT 1");
        // The int is widened to long for binding and matched with ==.
        query.bindLong(1, (long) connectionType);
        return Checks.execute((SqlDatabase) appsDao.database, new CancellationSignal(), new EntityQueryCallable(appsDao, query, 5), continuation);
    }

    /**
     * Blocking write that must not run on the main thread. The transaction is marked successful
     * only if the insert returns normally.
     */
    public final void insert(ConnectivityEntity connectivityEntity) {
        AppsDao appsDao = (AppsDao) this.databaseDao;
        ((SqlDatabase) appsDao.database).assertNotMainThread();
        ((SqlDatabase) appsDao.database).beginTransaction();
        try {
            ((InsertAdapter) appsDao.insertAdapter).insert(connectivityEntity);
            ((SqlDatabase) appsDao.database).setTransactionSuccessful();
        } finally {
            ((SqlDatabase) appsDao.database).endTransaction();
        }
    }

    /**
     * Same rules as insert: off the main thread, and marked successful only if the update returns.
     */
    public final void update(ConnectivityUpdateEntity connectivityEntity) {
        AppsDao appsDao = (AppsDao) this.databaseDao;
        ((SqlDatabase) appsDao.database).assertNotMainThread();
        ((SqlDatabase) appsDao.database).beginTransaction();
        try {
            ((UpdateAdapter) appsDao.updateAdapter).handle(connectivityEntity);
            ((SqlDatabase) appsDao.database).setTransactionSuccessful();
        } finally {
            ((SqlDatabase) appsDao.database).endTransaction();
        }
    }
}

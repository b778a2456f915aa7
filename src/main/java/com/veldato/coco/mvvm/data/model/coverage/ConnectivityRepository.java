/*
 * Reads and writes connectivity_table rows through the Room database and prepared statements held
 * by the DAO implementation. Five reads hand an EntityQueryCallable to CoroutinesRoom.execute
 * together with the caller's continuation. getDataLast, clearAll, insert and update run directly
 * on the calling thread, which must not be the main thread. The allWords LiveData is built once in
 * the constructor and is then reused.
 */
package com.veldato.coco.mvvm.data.model.coverage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldato.coco.mvvm.data.model.DateRange;

import app.database.ConnectivityDao;
import app.database.ConnectivityDao_Impl;

import java.util.ArrayList;
import java.util.List;

import app.prefs.EntityQueryCallable;

import kotlin.Unit;

/**
 * Every call casts the given ConnectivityDao to ConnectivityDao_Impl, whose database and
 * statements it runs on.
 */
public final class ConnectivityRepository implements ConnectivityQueries {
    /**
     * Emits all rows in id order and re-runs its query whenever the invalidation tracker reports a
     * change to connectivity_table. The false argument keeps that query out of a transaction.
     */
    private final LiveData allWords;
    private final ConnectivityDao databaseDao;

    public ConnectivityRepository(ConnectivityDao appDatabase) {
        this.databaseDao = appDatabase;
        ConnectivityDao_Impl appsDao = (ConnectivityDao_Impl) appDatabase;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM connectivity_table ORDER BY id ASC", 0);
        // The invalidation tracker checks that connectivity_table is known and ties the LiveData
        // to it.
        this.allWords = appsDao.database.getInvalidationTracker().createLiveData(new String[]{"connectivity_table"}, false, new EntityQueryCallable(appsDao, query, 6));

    }

    /**
     * Runs the DAO's shared clear statement inside a transaction. The inner finally ends the
     * transaction even if the delete throws, and the outer finally hands the statement back for
     * reuse, so a failure leaves neither of them open. The work finishes before Unit is returned,
     * and the continuation is not used.
     */
    public final Object clearAll(Continuation<? super Unit> continuation) {
        ConnectivityDao_Impl appsDao = (ConnectivityDao_Impl) this.databaseDao;
        appsDao.database.assertNotMainThread();
        SupportSQLiteStatement statement = appsDao.clearStatement.acquire();
        try {
            appsDao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                appsDao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                appsDao.database.endTransaction();
            }
        } finally {
            appsDao.clearStatement.release(statement);
        }
    }

    /**
     * Returns rows whose elapsedTime is non-zero, lowest id first. The CancellationSignal lets the
     * query stop when the coroutine is cancelled.
     */
    public final Object getAllData(Continuation<? super List<ConnectivityEntity>> continuation) {
        ConnectivityDao_Impl appsDao = (ConnectivityDao_Impl) this.databaseDao;
        return CoroutinesRoom.execute(appsDao.database, false, new CancellationSignal(), new EntityQueryCallable(appsDao, RoomSQLiteQuery.acquire("SELECT * from connectivity_table WHERE elapsedTime !=0 ORDER BY id ASC", 0), 7), continuation);
    }

    public final Object getAllMediaByRange(DateRange dateRange, Continuation<? super List<ConnectivityEntity>> continuation) {
        ConnectivityDao databaseDao = this.databaseDao;
        long start = dateRange.getStart();
        // The rows are stamped in milliseconds, so the range bounds are used as they are. Both
        // bounds are inclusive and only dateStampStart is tested, so a row that starts inside the
        // range but ends after it is still returned.
        long startSeconds = start;
        long end = dateRange.getEnd();
        ConnectivityDao_Impl appsDao = (ConnectivityDao_Impl) databaseDao;
        // For a range of 1,000 to 5,000, a row with dateStampStart 5,000 and elapsedTime 3 is
        // returned. A row with dateStampStart 999, or one with elapsedTime 0, is not.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from connectivity_table WHERE dateStampStart>=? AND dateStampStart<=? AND elapsedTime !=0", 2);
        query.bindLong(1, startSeconds);
        query.bindLong(2, end);
        return CoroutinesRoom.execute(appsDao.database, false, new CancellationSignal(), new EntityQueryCallable(appsDao, query, 2), continuation);
    }

    public final Object getAllMediaData(Continuation<? super List<ConnectivityEntity>> continuation) {
        ConnectivityDao_Impl appsDao = (ConnectivityDao_Impl) this.databaseDao;
        // Uses the same filter as getAllData and also drops rows whose signalMedia is 0.
        return CoroutinesRoom.execute(appsDao.database, false, new CancellationSignal(), new EntityQueryCallable(appsDao, RoomSQLiteQuery.acquire("SELECT * from connectivity_table  WHERE elapsedTime !=0 AND signalMedia != 0 ORDER BY id ASC", 0), 1), continuation);
    }


    public final LiveData getAllWords() {
        return this.allWords;
    }

    public final Object getAllWifiData(Continuation<? super List<ConnectivityEntity>> continuation) {
        ConnectivityDao_Impl appsDao = (ConnectivityDao_Impl) this.databaseDao;
        // Returns at most one row: the highest-id row with connectionType 1, or an empty list if
        // no row has that type.
        return CoroutinesRoom.execute(appsDao.database, false, new CancellationSignal(), new EntityQueryCallable(appsDao, RoomSQLiteQuery.acquire("SELECT * from connectivity_table WHERE connectionType == 1 ORDER BY id DESC LIMIT 1", 0), 0), continuation);
    }

    /**
     * Unlike the other reads, this one skips CoroutinesRoom, queries on the calling thread and
     * maps each column by name, failing if any of the six is absent. The result is at most the
     * single highest-id row, and it is empty for an empty table.
     */
    public final Object getDataLast(Continuation<? super List<ConnectivityEntity>> continuation) {
        ConnectivityDao_Impl appsDao = (ConnectivityDao_Impl) this.databaseDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM connectivity_table ORDER BY id DESC LIMIT 1;", 0);
        appsDao.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(appsDao.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int connectionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectionType");
            int dateStampStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateStampStart");
            int dateStampEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateStampEnd");
            int elapsedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "elapsedTime");
            int signalMediaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "signalMedia");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new ConnectivityEntity(cursor.getInt(idIndex), cursor.getInt(connectionTypeIndex), cursor.getLong(dateStampStartIndex), cursor.getLong(dateStampEndIndex), cursor.getLong(elapsedTimeIndex), cursor.getInt(signalMediaIndex)));
            }
            // The cursor and the acquired query are released on both the normal path and the
            // failure path, and the failure path then rethrows the original error.
            cursor.close();
            query.release();
            return arrayList;
        } catch (Throwable th) {
            cursor.close();
            query.release();
            throw th;
        }
    }

    /**
     * Works like getAllWifiData but for any connectionType, bound as a long parameter.
     */
    public final Object getLastData(int connectionType, Continuation<? super List<ConnectivityEntity>> continuation) {
        ConnectivityDao_Impl appsDao = (ConnectivityDao_Impl) this.databaseDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from connectivity_table WHERE connectionType == ? ORDER BY id DESC LIMIT 1", 1);
        query.bindLong(1, (long) connectionType);
        return CoroutinesRoom.execute(appsDao.database, false, new CancellationSignal(), new EntityQueryCallable(appsDao, query, 5), continuation);
    }

    /**
     * Inserts through the DAO's insert adapter inside a transaction on the calling thread. If the
     * insert throws, endTransaction runs without setTransactionSuccessful and the change is rolled
     * back.
     */
    public final void insert(ConnectivityEntity connectivityEntity) {
        ConnectivityDao_Impl appsDao = (ConnectivityDao_Impl) this.databaseDao;
        appsDao.database.assertNotMainThread();
        appsDao.database.beginTransaction();
        try {
            appsDao.insertAdapter.insert(connectivityEntity);
            appsDao.database.setTransactionSuccessful();
        } finally {
            appsDao.database.endTransaction();
        }
    }

    /**
     * Follows the same transaction pattern as insert, applying the update adapter to the given
     * entity.
     */
    public final void update(ConnectivityUpdateEntity connectivityEntity) {
        ConnectivityDao_Impl appsDao = (ConnectivityDao_Impl) this.databaseDao;
        appsDao.database.assertNotMainThread();
        appsDao.database.beginTransaction();
        try {
            appsDao.updateAdapter.handle(connectivityEntity);
            appsDao.database.setTransactionSuccessful();
        } finally {
            appsDao.database.endTransaction();
        }
    }
}

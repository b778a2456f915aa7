/*
 * Stores and reads app usage events and per-app usage targets in two SQLite tables through a Room
 * database. Events are appended with INSERT OR IGNORE and targets are upserted with INSERT OR
 * REPLACE, while two shared UPDATE statements reset the notified or blocked column on every
 * target. Read methods either map whole rows to entities or take one value from the first row of a
 * query ordered by timestamp with LIMIT 1. When no row exists, these single-value queries return 0
 * or null. Every method checks that it is off the main thread first, and every write runs inside a
 * transaction.
 */
package com.veldato.coco.mvvm.data.model.usage;

import android.app.usage.UsageEvents;
import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UsageDao_Impl implements UsageDao {
    /**
     * Room database behind every transaction, thread check and query in this class.
     */
    private final RoomDatabase __db;

    /**
     * Created once and shared by all insertAll calls; it binds packageName, eventType and
     * timestamp in that order.
     */
    private final EntityInsertionAdapter __insertionAdapterOfAppUsageEventEntity;

    /**
     * Created once and shared by all saveAppUsageTarget calls; it binds the six target columns in
     * the order given by its insert SQL.
     */
    private final EntityInsertionAdapter __insertionAdapterOfAppUsageTargetEntity;

    /**
     * Compiled once; dealertAll borrows it with acquire and returns it with release after each
     * use.
     */
    private final SharedSQLiteStatement __preparedStmtOfDealertAll;

    /**
     * Compiled once and borrowed by unblockAll in the same acquire/release pattern.
     */
    private final SharedSQLiteStatement __preparedStmtOfUnblockAll;

    public UsageDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppUsageEventEntity = new EntityInsertionAdapter<AppUsageEventEntity>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips an event that breaks one of the table's unique constraints
                // without raising an error, so importing the same events again neither fails nor
                // adds duplicates.
                return "INSERT OR IGNORE INTO `app_usage_events` (`packageName`,`eventType`,`timestamp`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final AppUsageEventEntity value) {
                if (value.getPackageName() == null) {
                    stmt.bindNull(1);
                }
                else {
                    stmt.bindString(1, value.getPackageName());
                }
                // eventType and timestamp are primitives, so they are bound directly and never
                // need a null branch.
                stmt.bindLong(2, value.getEventType());
                stmt.bindLong(3, value.getTimestamp());
            }
        };
        this.__insertionAdapterOfAppUsageTargetEntity = new EntityInsertionAdapter<AppUsageTargetEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes the conflicting row and writes a new one, so saving a target
                // overwrites all six stored columns at once.
                return "INSERT OR REPLACE INTO `app_usage_targets` (`packageName`,`targetTime`,`active`,`blocked`,`notified`,`notifiedTime`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final AppUsageTargetEntity value) {
                if (value.getPackageName() == null) {
                    stmt.bindNull(1);
                }
                else {
                    stmt.bindString(1, value.getPackageName());
                }
                // All numeric target fields are bound as longs; the read methods below get them
                // back with getInt.
                stmt.bindLong(2, value.getTargetTime());
                stmt.bindLong(3, value.getActive());
                stmt.bindLong(4, value.getBlocked());
                stmt.bindLong(5, value.getNotified());
                stmt.bindLong(6, value.getNotifiedTime());
            }
        };
        this.__preparedStmtOfDealertAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so notified is reset to 0 on every target row.
                final String _query = "UPDATE app_usage_targets SET notified = 0";
                return _query;
            }
        };
        this.__preparedStmtOfUnblockAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so blocked is reset to 0 on every target row; getBlockedApps
                // then returns an empty list.
                final String _query = "UPDATE app_usage_targets SET blocked = 0";
                return _query;
            }
        };
    }

    @Override
    public void dealertAll() {
        // Rejects main-thread calls unless the database allows them.
        __db.assertNotMainThread();
        // The statement is acquired outside the transaction, and the outer finally returns it even
        // when the update or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDealertAll.acquire();
        try {
            __db.beginTransaction();
            try {
                // Returns how many rows changed; the count is ignored here.
                _stmt.executeUpdateDelete();
                // Without this call, endTransaction rolls back the update.
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDealertAll.release(_stmt);
        }
    }

    @Override
    public void insertAll(final AppUsageEventEntity... appUsageEvents) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAppUsageEventEntity.insert(appUsageEvents);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void saveAppUsageTarget(final AppUsageTargetEntity appUsageTarget) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Replaces any existing row that conflicts with this target, so the caller must pass
            // complete values, because fields left at defaults overwrite what was stored.
            __insertionAdapterOfAppUsageTargetEntity.insert(appUsageTarget);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void unblockAll() {
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnblockAll.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUnblockAll.release(_stmt);
        }
    }

    /**
     * Empty because every column maps directly to a String, int or long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<AppUsageTargetEntity> getAlertedApps() {
        // Any positive notified value counts as alerted; getNumOfAlertedApps in UsageRepository
        // counts these rows.
        final String _sql = "SELECT * from app_usage_targets WHERE notified > 0";
        // No bind arguments, so the pooled statement is acquired with zero slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name, before the loop; a missing column
            // throws.
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfTargetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTime");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
            final int _cursorIndexOfNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "notified");
            final int _cursorIndexOfNotifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notifiedTime");
            // Sized from the row count; returns an empty list, not null, when no target is
            // alerted.
            final List<AppUsageTargetEntity> _result = new ArrayList<AppUsageTargetEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppUsageTargetEntity _item;
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                }
                else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final int _tmpTargetTime;
                // The numeric target columns are read as int values.
                _tmpTargetTime = _cursor.getInt(_cursorIndexOfTargetTime);
                final int _tmpActive;
                _tmpActive = _cursor.getInt(_cursorIndexOfActive);
                final int _tmpBlocked;
                _tmpBlocked = _cursor.getInt(_cursorIndexOfBlocked);
                final int _tmpNotified;
                _tmpNotified = _cursor.getInt(_cursorIndexOfNotified);
                final int _tmpNotifiedTime;
                _tmpNotifiedTime = _cursor.getInt(_cursorIndexOfNotifiedTime);
                // Arguments follow the constructor order packageName, targetTime, active, blocked,
                // notified, notifiedTime.
                _item = new AppUsageTargetEntity(_tmpPackageName,_tmpTargetTime,_tmpActive,_tmpBlocked,_tmpNotified,_tmpNotifiedTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the statement to the pool even if reading a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AppUsageTargetEntity> getAllAppUsageTargets() {
        // No filter, so every stored target is returned, whatever its flags.
        final String _sql = "SELECT * from app_usage_targets";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfTargetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTime");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
            final int _cursorIndexOfNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "notified");
            final int _cursorIndexOfNotifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notifiedTime");
            final List<AppUsageTargetEntity> _result = new ArrayList<AppUsageTargetEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppUsageTargetEntity _item;
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                }
                else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final int _tmpTargetTime;
                _tmpTargetTime = _cursor.getInt(_cursorIndexOfTargetTime);
                final int _tmpActive;
                _tmpActive = _cursor.getInt(_cursorIndexOfActive);
                final int _tmpBlocked;
                _tmpBlocked = _cursor.getInt(_cursorIndexOfBlocked);
                final int _tmpNotified;
                _tmpNotified = _cursor.getInt(_cursorIndexOfNotified);
                final int _tmpNotifiedTime;
                _tmpNotifiedTime = _cursor.getInt(_cursorIndexOfNotifiedTime);
                _item = new AppUsageTargetEntity(_tmpPackageName,_tmpTargetTime,_tmpActive,_tmpBlocked,_tmpNotified,_tmpNotifiedTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AppUsageEventEntity> getAllEvents() {
        // No WHERE and no ORDER BY, so every event is returned in whatever order SQLite yields.
        final String _sql = "SELECT * FROM app_usage_events";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final List<AppUsageEventEntity> _result = new ArrayList<AppUsageEventEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppUsageEventEntity _item;
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                }
                else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final int _tmpEventType;
                _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
                final long _tmpTimestamp;
                // Read with getLong, so the full 64-bit timestamp is kept.
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item = new AppUsageEventEntity(_tmpPackageName,_tmpEventType,_tmpTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AppUsageTargetEntity> getBlockedApps() {
        // Any positive blocked value counts as blocked; unblockAll sets the column to 0 on every
        // row, which empties this result.
        final String _sql = "SELECT * from app_usage_targets WHERE blocked > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfTargetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTime");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
            final int _cursorIndexOfNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "notified");
            final int _cursorIndexOfNotifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notifiedTime");
            final List<AppUsageTargetEntity> _result = new ArrayList<AppUsageTargetEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppUsageTargetEntity _item;
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                }
                else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final int _tmpTargetTime;
                _tmpTargetTime = _cursor.getInt(_cursorIndexOfTargetTime);
                final int _tmpActive;
                _tmpActive = _cursor.getInt(_cursorIndexOfActive);
                final int _tmpBlocked;
                _tmpBlocked = _cursor.getInt(_cursorIndexOfBlocked);
                final int _tmpNotified;
                _tmpNotified = _cursor.getInt(_cursorIndexOfNotified);
                final int _tmpNotifiedTime;
                _tmpNotifiedTime = _cursor.getInt(_cursorIndexOfNotifiedTime);
                _item = new AppUsageTargetEntity(_tmpPackageName,_tmpTargetTime,_tmpActive,_tmpBlocked,_tmpNotified,_tmpNotifiedTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getCurrentForegroundPackage() {
        // The ACTIVITY_RESUMED constant is joined into the SQL text rather than bound, so there
        // are no bind arguments; the newest resumed event decides which package is returned.
        final String _sql = "SELECT packageName FROM app_usage_events WHERE eventType = " + UsageEvents.Event.ACTIVITY_RESUMED + " ORDER BY timestamp DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // If no resumed event is stored, moveToFirst fails and the method returns null; a
            // stored NULL package name also gives null.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                }
                else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long getFirstTimestamp() {
        // Returns the earliest stored timestamp, or 0 when the table is empty; UsageRepository
        // reads 0 as meaning there are no events.
        final String _sql = "SELECT timestamp FROM app_usage_events ORDER BY timestamp ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                // The query selects a single column, so index 0 is the timestamp.
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AppUsageEventEntity> getForegroundAppUsageEvents(final long starTimestamp,
            final long endTimestamp) {
        // Both bounds are inclusive: with start 100 and end 200, events at exactly 100 and 200 are
        // included. Events of every type are returned, oldest first.
        final String _sql = "SELECT * FROM app_usage_events WHERE timestamp >= ? AND timestamp <= ? ORDER BY timestamp ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The start value fills the first placeholder and the end value fills the second; if start
        // is after end, no row matches and the list is empty.
        _statement.bindLong(_argIndex, starTimestamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endTimestamp);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final List<AppUsageEventEntity> _result = new ArrayList<AppUsageEventEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppUsageEventEntity _item;
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                }
                else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final int _tmpEventType;
                _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item = new AppUsageEventEntity(_tmpPackageName,_tmpEventType,_tmpTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long getLastEvent(final String packageName) {
        // Newest timestamp of any event type for the package, or 0 when the package has no events;
        // a null name binds NULL and therefore matches nothing.
        final String _sql = "SELECT timestamp FROM app_usage_events WHERE packageName=? ORDER BY timestamp DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (packageName == null) {
            _statement.bindNull(_argIndex);
        }
        else {
            _statement.bindString(_argIndex, packageName);
        }
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long getLastEventTimestamp(final String packageName, final int event) {
        // Newest timestamp of one event type for the package; with resumed events at 500 and 900
        // and asking for that type, the result is 900, and 0 when none exist.
        final String _sql = "SELECT timestamp FROM app_usage_events WHERE packageName=? AND eventType=? ORDER BY timestamp DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (packageName == null) {
            _statement.bindNull(_argIndex);
        }
        else {
            _statement.bindString(_argIndex, packageName);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, event);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long getLastForegroundEvent(final String packageName) {
        // Same as getLastEvent but limited to ACTIVITY_RESUMED events, whose constant is joined
        // into the SQL text; returns 0 when the package was never resumed.
        final String _sql = "SELECT timestamp FROM app_usage_events WHERE packageName=? AND eventType = " + UsageEvents.Event.ACTIVITY_RESUMED + " ORDER BY timestamp DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (packageName == null) {
            _statement.bindNull(_argIndex);
        }
        else {
            _statement.bindString(_argIndex, packageName);
        }
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long getLastTimestamp() {
        // Newest timestamp across all events, or 0 when the table is empty.
        final String _sql = "SELECT timestamp FROM app_usage_events ORDER BY timestamp DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

/*
 * Persists and reads mobile and cable operator rows for a country code in the `operators` SQLite
 * table through a Room database. insertAll writes a whole batch inside one transaction, replacing
 * rows that clash with existing ones. The two query methods each bind the code to a pooled
 * statement, run a SELECT, and turn every cursor row back into an OperatorEntity. Boolean fields
 * are stored as the integers 1 and 0, and any nonzero value reads back as true. Every method
 * checks that it is not running on the main thread before it touches the database.
 */
package com.veldato.coco.mvvm.data.model.operators;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class OperatorDao_Impl implements OperatorDao {
    /**
     * Room database that supplies the transactions, the main-thread check and the query execution
     * for every method below.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by each insertAll call; it pairs the insert SQL
     * with the code that binds an entity's seven fields to the statement.
     */
    private final EntityInsertionAdapter __insertionAdapterOfOperatorEntity;

    public OperatorDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOperatorEntity = new EntityInsertionAdapter<OperatorEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any row that conflicts on one of the table's unique
                // constraints and writes the new one, so inserting an operator again updates it
                // instead of failing; the column order fixes the bind indexes 1 to 7 used below.
                return "INSERT OR REPLACE INTO `operators` (`mcc`,`name`,`isMobile`,`isMain`,`mncs`,`isFiber`,`deleted`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final OperatorEntity value) {
                // A null string is bound as SQL NULL through bindNull, so bindString only ever
                // receives a non-null value.
                if (value.getMcc() == null) {
                    stmt.bindNull(1);
                }
                else {
                    stmt.bindString(1, value.getMcc());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                }
                else {
                    stmt.bindString(2, value.getName());
                }
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 or 0; the queries below
                // depend on this, for example `isMobile = 1` in getMobileOperators.
                _tmp = value.isMobile() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isMain() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                if (value.getMncs() == null) {
                    stmt.bindNull(5);
                }
                else {
                    stmt.bindString(5, value.getMncs());
                }
                final int _tmp_2;
                _tmp_2 = value.isFiber() ? 1 : 0;
                stmt.bindLong(6, _tmp_2);
                final int _tmp_3;
                // Same 0/1 encoding; getMobileOperators only returns rows whose stored value is 0.
                _tmp_3 = value.getDeleted() ? 1 : 0;
                stmt.bindLong(7, _tmp_3);
            }
        };
    }

    @Override
    public void insertAll(final OperatorEntity... OpCountryEntities) {
        // Rejects calls made on the main thread unless the database was built to allow main-thread
        // queries.
        __db.assertNotMainThread();
        // The whole batch shares one transaction, so if any row fails, endTransaction runs without
        // setTransactionSuccessful and rolls back the rows already written in this call.
        __db.beginTransaction();
        try {
            // With no arguments the adapter inserts nothing and the empty transaction still
            // commits.
            __insertionAdapterOfOperatorEntity.insert(OpCountryEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns an empty list because every column maps straight to a String or boolean, with no
     * type converter involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<OperatorEntity> getCableOperators(final String mcc) {
        // Cable operators are the rows with isMobile = 0, sorted by name; unlike
        // getMobileOperators, this query has no condition on `deleted`.
        final String _sql = "SELECT * FROM operators WHERE mcc = ? AND isMobile = 0 ORDER BY name ASC";
        // Takes a pooled query object with one bind slot; the finally block hands it back through
        // release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null code binds NULL, and `mcc = NULL` is never true in SQL, so the result is then an
        // empty list.
        if (mcc == null) {
            _statement.bindNull(_argIndex);
        }
        else {
            _statement.bindString(_argIndex, mcc);
        }
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name once, before the loop, so the column order of `SELECT *`
            // does not matter; the lookup throws if a column is missing.
            final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobile");
            final int _cursorIndexOfIsMain = CursorUtil.getColumnIndexOrThrow(_cursor, "isMain");
            final int _cursorIndexOfMncs = CursorUtil.getColumnIndexOrThrow(_cursor, "mncs");
            final int _cursorIndexOfIsFiber = CursorUtil.getColumnIndexOrThrow(_cursor, "isFiber");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            // The list is sized from the row count; when no row matches, the method returns an
            // empty list, never null.
            final List<OperatorEntity> _result = new ArrayList<OperatorEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OperatorEntity _item;
                final String _tmpMcc;
                if (_cursor.isNull(_cursorIndexOfMcc)) {
                    _tmpMcc = null;
                }
                else {
                    _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                }
                else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final boolean _tmpIsMobile;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsMobile);
                // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
                _tmpIsMobile = _tmp != 0;
                final boolean _tmpIsMain;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsMain);
                _tmpIsMain = _tmp_1 != 0;
                final String _tmpMncs;
                if (_cursor.isNull(_cursorIndexOfMncs)) {
                    _tmpMncs = null;
                }
                else {
                    _tmpMncs = _cursor.getString(_cursorIndexOfMncs);
                }
                final boolean _tmpIsFiber;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFiber);
                _tmpIsFiber = _tmp_2 != 0;
                final boolean _tmpDeleted;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_3 != 0;
                // The arguments follow the constructor's order, which matches the column order of
                // the insert statement.
                _item = new OperatorEntity(_tmpMcc,_tmpName,_tmpIsMobile,_tmpIsMain,_tmpMncs,_tmpIsFiber,_tmpDeleted);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws, so the cursor is always closed and the statement
            // always returned to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OperatorEntity> getMobileOperators(final String mcc) {
        // Mobile operators are the rows with isMobile = 1 and deleted = 0. `isMain DESC` lists
        // main operators first, so a main operator named "B" comes before a non-main operator
        // named "A"; rows tied on isMain are then sorted by name.
        final String _sql = "SELECT * FROM operators WHERE mcc = ? AND isMobile = 1 AND deleted = 0 ORDER BY isMain DESC, name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null code matches no row and gives an empty list, as in getCableOperators.
        if (mcc == null) {
            _statement.bindNull(_argIndex);
        }
        else {
            _statement.bindString(_argIndex, mcc);
        }
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobile");
            final int _cursorIndexOfIsMain = CursorUtil.getColumnIndexOrThrow(_cursor, "isMain");
            final int _cursorIndexOfMncs = CursorUtil.getColumnIndexOrThrow(_cursor, "mncs");
            final int _cursorIndexOfIsFiber = CursorUtil.getColumnIndexOrThrow(_cursor, "isFiber");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            // Empty when nothing matches, never null.
            final List<OperatorEntity> _result = new ArrayList<OperatorEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OperatorEntity _item;
                final String _tmpMcc;
                if (_cursor.isNull(_cursorIndexOfMcc)) {
                    _tmpMcc = null;
                }
                else {
                    _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                }
                else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final boolean _tmpIsMobile;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsMobile);
                _tmpIsMobile = _tmp != 0;
                final boolean _tmpIsMain;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsMain);
                _tmpIsMain = _tmp_1 != 0;
                final String _tmpMncs;
                if (_cursor.isNull(_cursorIndexOfMncs)) {
                    _tmpMncs = null;
                }
                else {
                    _tmpMncs = _cursor.getString(_cursorIndexOfMncs);
                }
                final boolean _tmpIsFiber;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFiber);
                _tmpIsFiber = _tmp_2 != 0;
                final boolean _tmpDeleted;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_3 != 0;
                _item = new OperatorEntity(_tmpMcc,_tmpName,_tmpIsMobile,_tmpIsMain,_tmpMncs,_tmpIsFiber,_tmpDeleted);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and releases the statement on every exit path, including
            // exceptions.
            _cursor.close();
            _statement.release();
        }
    }
}

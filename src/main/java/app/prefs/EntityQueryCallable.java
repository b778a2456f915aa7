/*
 * Maps rows of one prepared Room query into entity lists when call runs, choosing the mapper by
 * queryType. Each mapper opens a cursor on the DAO's database, resolves column indices by name,
 * then reads every row into a new entity. Most mappers close the cursor and release the statement
 * in a finally block, so such a callable runs once. Queries 4 and 6 close only the cursor and
 * leave the statement to finalize, so they can be called again.
 */
package app.prefs;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.database.ConnectivityDao_Impl;
import dao.ExcludedAppDao_Impl;
import com.veldato.coco.mvvm.data.model.ExcludedAppEntity;
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;


/**
 * Runs one of seven fixed cursor reads on the DAO's database with the given statement. queryType selects
 * the read and when the statement is released. Types 0 to 2, 5 and 6 return ConnectivityEntity
 * lists; types 3 and 4 return ExcludedAppEntity lists.
 */
public final class EntityQueryCallable implements Callable {
    /**
     * Selects both the mapper in call and the release rule in finalize; values outside 0 to 6 act
     * like 0 in call.
     */
    public final int queryType;
    /**
     * Taken from the DAO at construction, so every run uses that DAO's database.
     */
    public final RoomDatabase database;
    /**
     * Holds the SQL and its bound arguments; the mappers never change it, they only run and
     * possibly release it.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Both constructors store the same three fields; they differ only in which DAO supplies the
     * database.
     */
    public EntityQueryCallable(ConnectivityDao_Impl dao, RoomSQLiteQuery statement, int type) {
        this.queryType = type;
        this.database = dao.database;
        this.statement = statement;
    }

    public EntityQueryCallable(ExcludedAppDao_Impl dao, RoomSQLiteQuery statement, int type) {
        this.queryType = type;
        this.database = dao.database;
        this.statement = statement;
    }

    // Queries 4 and 6 keep their statement after running and release it only here.
    @Override
    public void finalize() throws Throwable {
        // Types 0 to 3 and 5 already released their statement in the finally block of their
        // mapper, so they only chain to super.finalize.
        switch (this.queryType) {
            case 0 ->
            super.finalize();
            case 1 ->
            super.finalize();
            case 2 ->
            super.finalize();
            case 3 ->
            super.finalize();
            case 4 ->
            this.statement.release();
            case 5 ->
            super.finalize();
            case 6 ->
            this.statement.release();
            default -> super.finalize();
        }
    }
    /**
     * DBUtil.query runs with copying off and no cancellation signal, so the cursor reads straight
     * from the database.
     */
    private ArrayList query0() {
        final Cursor cursor = DBUtil.query(this.database, this.statement, false, null);
        try {
            // getColumnIndexOrThrow throws if a column is missing, so the statement must select
            // all six connectivity columns, under any names order.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int connectionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectionType");
            final int dateStampStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateStampStart");
            final int dateStampEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateStampEnd");
            final int elapsedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "elapsedTime");
            final int signalMediaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "signalMedia");
            // Sized to the row count up front; a query with no rows returns an empty list, never
            // null.
            final ArrayList result = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and ends the
            // loop after the last row.
            while (cursor.moveToNext()) {
                final int id = cursor.getInt(idIndex);
                final int connectionType = cursor.getInt(connectionTypeIndex);
                final long dateStampStart = cursor.getLong(dateStampStartIndex);
                final long dateStampEnd = cursor.getLong(dateStampEndIndex);
                final long elapsedTime = cursor.getLong(elapsedTimeIndex);
                final int signalMedia = cursor.getInt(signalMediaIndex);
                result.add(new ConnectivityEntity(id, connectionType, dateStampStart, dateStampEnd, elapsedTime, signalMedia));
            }
            return result;
        } finally {
            // Runs even when a column lookup or row read throws, so the cursor is always closed;
            // releasing the statement here means this callable must not be called again.
            cursor.close();
            this.statement.release();
        }
    }

    /**
     * Same connectivity mapping and release as query0; the statement's SQL alone sets which rows
     * come back.
     */
    private ArrayList query1() {
        Cursor cursor = DBUtil.query(this.database, this.statement, false, null);
        try {
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int connectionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectionType");
            final int dateStampStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateStampStart");
            final int dateStampEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateStampEnd");
            final int elapsedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "elapsedTime");
            final int signalMediaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "signalMedia");

            final ArrayList<ConnectivityEntity> result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                final int id = cursor.getInt(idIndex);
                final int connectionType = cursor.getInt(connectionTypeIndex);
                final long dateStampStart = cursor.getLong(dateStampStartIndex);
                final long dateStampEnd = cursor.getLong(dateStampEndIndex);
                final long elapsedTime = cursor.getLong(elapsedTimeIndex);
                final int signalMedia = cursor.getInt(signalMediaIndex);
                result.add(new ConnectivityEntity(id, connectionType, dateStampStart, dateStampEnd, elapsedTime, signalMedia));
            }
            return result;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }

    /**
     * Same mapping and release as query0; kept as its own branch of call.
     */
    private ArrayList query2() {
        Cursor cursor = DBUtil.query(this.database, this.statement, false, null);
        try {
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int connectionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectionType");
            final int dateStampStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateStampStart");
            final int dateStampEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateStampEnd");
            final int elapsedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "elapsedTime");
            final int signalMediaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "signalMedia");
            ArrayList<ConnectivityEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                int connectionType = cursor.getInt(connectionTypeIndex);
                long dateStampStart = cursor.getLong(dateStampStartIndex);
                long dateStampEnd = cursor.getLong(dateStampEndIndex);
                long elapsedTime = cursor.getLong(elapsedTimeIndex);
                int signalMedia = cursor.getInt(signalMediaIndex);
                result.add(new ConnectivityEntity(id, connectionType, dateStampStart, dateStampEnd, elapsedTime, signalMedia));
            }
            return result;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }

    /**
     * Reads ExcludedAppEntity rows; the statement must select id, packageName, dataQuantity and
     * checked.
     */
    private ArrayList query3() {
        Cursor cursor = DBUtil.query(this.database, this.statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            final int dataQuantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataQuantity");
            final int checkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checked");
            final ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final int id = cursor.getInt(idIndex);
                final String packageName;
                // Only packageName is checked for NULL; the other three columns are read directly
                // as numbers.
                if (cursor.isNull(packageNameIndex)) {
                    packageName = null;
                } else {
                    packageName = cursor.getString(packageNameIndex);
                }
                result.add(new ExcludedAppEntity(id, packageName, cursor.getLong(dataQuantityIndex), cursor.getInt(checkedIndex)));
            }
            return result;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }

    /**
     * Same mapping as query3, but the finally block closes only the cursor, so the statement
     * survives and call can run it again until finalize releases it.
     */
    private ArrayList query4() {
        Cursor cursor = DBUtil.query(this.database, this.statement, false, null);

        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            final int dataQuantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataQuantity");
            final int checkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checked");

            // An empty result gives an empty list.
            final ArrayList<ExcludedAppEntity> result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                final int id = cursor.getInt(idIndex);
                String packageName;
                if (cursor.isNull(packageNameIndex)) {
                    packageName = null;
                } else {
                    packageName = cursor.getString(packageNameIndex);
                }

                result.add(new ExcludedAppEntity(id, packageName, cursor.getLong(dataQuantityIndex), cursor.getInt(checkedIndex)));
            }

            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Same mapping and release as query0.
     */
    private ArrayList query5() {
        Cursor cursor = DBUtil.query(this.database, this.statement, false, null);
        try {
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int connectionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectionType");
            final int dateStampStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateStampStart");
            final int dateStampEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateStampEnd");
            final int elapsedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "elapsedTime");
            final int signalMediaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "signalMedia");
            final ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final int id = cursor.getInt(idIndex);
                final int connectionType = cursor.getInt(connectionTypeIndex);
                final long dateStampStart = cursor.getLong(dateStampStartIndex);
                final long dateStampEnd = cursor.getLong(dateStampEndIndex);
                final long elapsedTime = cursor.getLong(elapsedTimeIndex);
                final int signalMedia = cursor.getInt(signalMediaIndex);
                result.add(new ConnectivityEntity(id, connectionType, dateStampStart, dateStampEnd, elapsedTime, signalMedia));
            }
            return result;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
    /**
     * Connectivity mapping like query0, but, as in query4, only the cursor is closed here, and
     * finalize releases the statement.
     */
    private ArrayList query6() {
        final Cursor cursor = DBUtil.query(this.database, this.statement, false, null);
        try {
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int connectionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectionType");
            final int dateStampStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateStampStart");
            final int dateStampEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateStampEnd");
            final int elapsedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "elapsedTime");
            final int signalMediaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "signalMedia");
            final ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final int id = cursor.getInt(idIndex);
                final int connectionType = cursor.getInt(connectionTypeIndex);
                final long dateStampStart = cursor.getLong(dateStampStartIndex);
                final long dateStampEnd = cursor.getLong(dateStampEndIndex);
                final long elapsedTime = cursor.getLong(elapsedTimeIndex);
                final int signalMedia = cursor.getInt(signalMediaIndex);
                result.add(new ConnectivityEntity(id, connectionType, dateStampStart, dateStampEnd, elapsedTime, signalMedia));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * The default branch means an unknown queryType, for example 9, runs query0 and returns
     * connectivity rows.
     */
    @Override
    public Object call() {
        switch (this.queryType) {
            case 0:
                return query0();
            case 1:
                return query1();
            case 2:
                return query2();
            case 3:
                return query3();
            case 4:
                return query4();
            case 5:
                return query5();
            case 6:
                return query6();
            default:
                return query0();
        }
    }
}

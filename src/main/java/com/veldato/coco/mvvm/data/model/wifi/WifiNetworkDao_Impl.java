/*
 * Stores and reads Wi-Fi network rows (mac, ssid, connections) in a Room table named
 * wifi_networks. The constructor builds two statement adapters that hold the SQL and bind an
 * entity's fields. The insert, insertAll and update methods run those adapters inside a
 * transaction. The two read methods run a SELECT and turn each cursor row into a
 * WifiNetworkEntity. Every method first asserts that it is not inside a suspending transaction.
 */
package com.veldato.coco.mvvm.data.model.wifi;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WifiNetworkDao_Impl implements WifiNetworkDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapterOfWifiNetworkEntity;
    private final EntityDeletionOrUpdateAdapter updateAdapterOfWifiNetworkEntity;

    public WifiNetworkDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        // Placeholders 1 to 3 follow the column order of the INSERT statement, and a null string
        // is bound as SQL NULL instead of being passed to bindString.
        this.insertionAdapterOfWifiNetworkEntity = new EntityInsertionAdapter(roomDatabase) {
            public void bind(SupportSQLiteStatement supportSQLiteStatement, WifiNetworkEntity wifiNetworkEntity) {
                if (wifiNetworkEntity.getMac() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, wifiNetworkEntity.getMac());
                }
                if (wifiNetworkEntity.getSsid() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, wifiNetworkEntity.getSsid());
                }
                // The count is bound as a 64-bit integer, but both query methods read it back with
                // getInt.
                supportSQLiteStatement.bindLong(3, wifiNetworkEntity.getConnections());
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                bind(supportSQLiteStatement, (WifiNetworkEntity) entity);
            }

            @Override
            public String createQuery() {
                // INSERT OR IGNORE silently skips a row that would break a table constraint, so
                // the call still succeeds but the stored row stays as it was.
                return "INSERT OR IGNORE INTO `wifi_networks` (`mac`,`ssid`,`connections`) VALUES (?,?,?)";
            }
        };
        // Binds five placeholders: 1 to 3 are the SET values, and 4 and 5 are the WHERE key, all
        // taken from the same entity. The matched row is therefore the one that already has the
        // entity's mac and ssid, so an update can change connections but can never move a row to a
        // new key. A null mac or ssid gives `mac = NULL`, which matches no row.
        this.updateAdapterOfWifiNetworkEntity = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            public void bind(SupportSQLiteStatement supportSQLiteStatement, WifiNetworkEntity wifiNetworkEntity) {
                if (wifiNetworkEntity.getMac() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, wifiNetworkEntity.getMac());
                }
                if (wifiNetworkEntity.getSsid() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, wifiNetworkEntity.getSsid());
                }
                supportSQLiteStatement.bindLong(3, wifiNetworkEntity.getConnections());
                if (wifiNetworkEntity.getMac() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, wifiNetworkEntity.getMac());
                }
                if (wifiNetworkEntity.getSsid() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, wifiNetworkEntity.getSsid());
                }
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                bind(supportSQLiteStatement, (WifiNetworkEntity) entity);
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw, and update then rolls back by never
                // reaching setTransactionSuccessful.
                return "UPDATE OR ABORT `wifi_networks` SET `mac` = ?,`ssid` = ?,`connections` = ? WHERE `mac` = ? AND `ssid` = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.veldato.coco.mvvm.data.model.wifi.WifiNetworkDao
    public void insert(WifiNetworkEntity wifiNetworkEntity) {
        // The same sequence appears in all three write methods: begin, run the adapter, mark
        // success, and end in finally. If the adapter throws, success is never marked and
        // endTransaction discards the changes.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfWifiNetworkEntity.insert(wifiNetworkEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.veldato.coco.mvvm.data.model.wifi.WifiNetworkDao
    public void insertAll(WifiNetworkEntity... wifiNetworkEntities) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // All entities are written in one transaction, so one failing statement rolls back the
            // whole batch; ignored conflicts do not count as failures.
            this.insertionAdapterOfWifiNetworkEntity.insert(wifiNetworkEntities);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.veldato.coco.mvvm.data.model.wifi.WifiNetworkDao
    public void update(WifiNetworkEntity wifiNetworkEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The count of changed rows returned by handle is discarded, so a caller cannot tell
            // an update that matched nothing from one that changed a row.
            this.updateAdapterOfWifiNetworkEntity.handle(wifiNetworkEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.veldato.coco.mvvm.data.model.wifi.WifiNetworkDao
    public List<WifiNetworkEntity> getAllWifiNetworks() {
        // The second argument is the number of bind arguments. The query object comes from a
        // shared pool and is returned by release() in the finally block.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM wifi_networks", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.db, statement, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter; a
            // missing column makes the lookup throw.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "mac");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ssid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "connections");
            // The list is sized to the row count up front, and an empty table gives an empty list
            // rather than null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new WifiNetworkEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3)));
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    @Override // com.veldato.coco.mvvm.data.model.wifi.WifiNetworkDao
    public List<WifiNetworkEntity> getWifiNetworks(String mac, String ssid) {
        // Because `mac = NULL` is never true in SQL, a call such as getWifiNetworks(null, "home")
        // returns an empty list rather than rows with a null mac.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM wifi_networks WHERE mac = ? AND ssid = ?", 2);
        if (mac == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, mac);
        }
        if (ssid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, ssid);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.db, statement, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "mac");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ssid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "connections");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new WifiNetworkEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3)));
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }
}

/*
 * Concrete Room database for the three tables connectivity_table, apps_table and
 * excluded_apps_table at schema version 2. createOpenHelper wraps a delegate in a RoomOpenHelper
 * and has the factory in config.a build the SQLite helper from it. The delegate creates, drops and
 * validates the tables and handles open, while createInvalidationTracker lists the same tables for
 * change tracking. getDao lazily builds a single AppDataDaoImpl bound to this database. When a
 * table or column changes, the CREATE statements, the validation schemas, the tracker table list
 * and both hash strings all have to change together.
 */
package com.veldato.coco.controlers.common.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import dao.AppDataDao;
import dao.AppDataDaoImpl;
import schema.SchemaUtil;
import schema.TableSchema;
import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;
import tracking.TableTracker;

public final class MyDatabase_Impl extends MyDatabase {
    /**
     * Volatile so the unlocked check in getDao sees a DAO another thread has fully built.
     */
    public volatile AppDataDao _appDataDao;

    @Override
    public SqlOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 passed to the delegate is the schema version. The first hash string after the
        // delegate is the same value that createAllTables writes into room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SqlDatabase _db) {
                // IF NOT EXISTS lets this run again on a file that already has the tables without
                // failing. Every column is NOT NULL, and ids are AUTOINCREMENT.
                _db.execute("CREATE TABLE IF NOT EXISTS `connectivity_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionType` INTEGER NOT NULL, `dateStampStart` INTEGER NOT NULL, `dateStampEnd` INTEGER NOT NULL, `elapsedTime` INTEGER NOT NULL, `signalMedia` INTEGER NOT NULL)");
                _db.execute("CREATE TABLE IF NOT EXISTS `apps_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `name` TEXT NOT NULL, `installDate` INTEGER NOT NULL, `uninstallDate` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL)");
                _db.execute("CREATE TABLE IF NOT EXISTS `excluded_apps_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `dataQuantity` INTEGER NOT NULL, `checked` INTEGER NOT NULL)");
                // The master table keeps the identity hash in one fixed row. INSERT OR REPLACE
                // overwrites that row instead of adding a second one.
                _db.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3036b319eb5b48718ac042a03a2c6a9')");
            }

            @Override
            public void dropAllTables(SqlDatabase _db) {
                // Only the three entity tables are dropped, and room_master_table is left in
                // place.
                _db.execute("DROP TABLE IF EXISTS `connectivity_table`");
                _db.execute("DROP TABLE IF EXISTS `apps_table`");
                _db.execute("DROP TABLE IF EXISTS `excluded_apps_table`");
                // The size is read once before the loop, so the loop runs over the elements
                // present when it starts.
                if (MyDatabase_Impl.this.h != null) {
                    int _size = MyDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Registered callbacks are only checked for null here.
                        Objects.requireNonNull(MyDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SqlDatabase _db) {
                // Same pass over h as in dropAllTables, with nothing done beyond the null check.
                if (MyDatabase_Impl.this.h != null) {
                    int _size = MyDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Registered callbacks are only checked for null here.
                        Objects.requireNonNull(MyDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SqlDatabase _db) {
                // The order is fixed: the opened database is stored in a first, then passed to i,
                // then passed to a on each element of h in index order.
                MyDatabase_Impl.this.a = _db;
                MyDatabase_Impl.this.i(_db);
                if (MyDatabase_Impl.this.h != null) {
                    int _size = MyDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MyDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SqlDatabase _db) {
                // SchemaUtil.prepareMigration runs on the database before any migration step.
                SchemaUtil.prepareMigration(_db);
            }

            // Nothing needs to happen after a migration.
            @Override
            public void onPostMigrate(SqlDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SqlDatabase _db) {
                // The initial capacity of 6 matches the six columns of connectivity_table.
                final HashMap<String, TableSchema.Column> _columnsConnectivityTable = new HashMap<String, TableSchema.Column>(6);
                _columnsConnectivityTable.put("id", new TableSchema.Column("id", "INTEGER", true, 1, null, 1));
                _columnsConnectivityTable.put("connectionType", new TableSchema.Column("connectionType", "INTEGER", true, 0, null, 1));
                _columnsConnectivityTable.put("dateStampStart", new TableSchema.Column("dateStampStart", "INTEGER", true, 0, null, 1));
                _columnsConnectivityTable.put("dateStampEnd", new TableSchema.Column("dateStampEnd", "INTEGER", true, 0, null, 1));
                _columnsConnectivityTable.put("elapsedTime", new TableSchema.Column("elapsedTime", "INTEGER", true, 0, null, 1));
                _columnsConnectivityTable.put("signalMedia", new TableSchema.Column("signalMedia", "INTEGER", true, 0, null, 1));
                // The foreign key and index sets are empty because the CREATE statement declares
                // neither.
                final HashSet<TableSchema.ForeignKey> _foreignKeysConnectivityTable = new HashSet<TableSchema.ForeignKey>(0);
                final HashSet<TableSchema.Index> _indicesConnectivityTable = new HashSet<TableSchema.Index>(0);
                final TableSchema _infoConnectivityTable = new TableSchema("connectivity_table", _columnsConnectivityTable, _foreignKeysConnectivityTable, _indicesConnectivityTable);
                final TableSchema _existingConnectivityTable = TableSchema.read(_db, "connectivity_table");
                if (!_infoConnectivityTable.equals(_existingConnectivityTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "connectivity_table(com.veldato.coco.controlers.common.database.connectivity.ConnectivityEntity).\n"
                            + " Expected:\n" + _infoConnectivityTable + "\n"
                            + " Found:\n" + _existingConnectivityTable);
                }
                // apps_table has eight columns, three of them TEXT, as in its CREATE statement.
                final HashMap<String, TableSchema.Column> _columnsAppsTable = new HashMap<String, TableSchema.Column>(8);
                _columnsAppsTable.put("id", new TableSchema.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAppsTable.put("uid", new TableSchema.Column("uid", "INTEGER", true, 0, null, 1));
                _columnsAppsTable.put("packageName", new TableSchema.Column("packageName", "TEXT", true, 0, null, 1));
                _columnsAppsTable.put("name", new TableSchema.Column("name", "TEXT", true, 0, null, 1));
                _columnsAppsTable.put("installDate", new TableSchema.Column("installDate", "INTEGER", true, 0, null, 1));
                _columnsAppsTable.put("uninstallDate", new TableSchema.Column("uninstallDate", "INTEGER", true, 0, null, 1));
                _columnsAppsTable.put("versionCode", new TableSchema.Column("versionCode", "INTEGER", true, 0, null, 1));
                _columnsAppsTable.put("versionName", new TableSchema.Column("versionName", "TEXT", true, 0, null, 1));
                final HashSet<TableSchema.ForeignKey> _foreignKeysAppsTable = new HashSet<TableSchema.ForeignKey>(0);
                final HashSet<TableSchema.Index> _indicesAppsTable = new HashSet<TableSchema.Index>(0);
                final TableSchema _infoAppsTable = new TableSchema("apps_table", _columnsAppsTable, _foreignKeysAppsTable, _indicesAppsTable);
                final TableSchema _existingAppsTable = TableSchema.read(_db, "apps_table");
                if (!_infoAppsTable.equals(_existingAppsTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "apps_table(com.veldato.coco.controlers.common.database.appsConsumption.AppEntity).\n"
                            + " Expected:\n" + _infoAppsTable + "\n"
                            + " Found:\n" + _existingAppsTable);
                }
                // excluded_apps_table has four columns, with packageName as its only TEXT column.
                final HashMap<String, TableSchema.Column> _columnsExcludedAppsTable = new HashMap<String, TableSchema.Column>(4);
                _columnsExcludedAppsTable.put("id", new TableSchema.Column("id", "INTEGER", true, 1, null, 1));
                _columnsExcludedAppsTable.put("packageName", new TableSchema.Column("packageName", "TEXT", true, 0, null, 1));
                _columnsExcludedAppsTable.put("dataQuantity", new TableSchema.Column("dataQuantity", "INTEGER", true, 0, null, 1));
                _columnsExcludedAppsTable.put("checked", new TableSchema.Column("checked", "INTEGER", true, 0, null, 1));
                final HashSet<TableSchema.ForeignKey> _foreignKeysExcludedAppsTable = new HashSet<TableSchema.ForeignKey>(0);
                final HashSet<TableSchema.Index> _indicesExcludedAppsTable = new HashSet<TableSchema.Index>(0);
                final TableSchema _infoExcludedAppsTable = new TableSchema("excluded_apps_table", _columnsExcludedAppsTable, _foreignKeysExcludedAppsTable, _indicesExcludedAppsTable);
                final TableSchema _existingExcludedAppsTable = TableSchema.read(_db, "excluded_apps_table");
                if (!_infoExcludedAppsTable.equals(_existingExcludedAppsTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "excluded_apps_table(com.veldato.coco.controlers.common.database.excludedApps.ExcludedAppsEntity).\n"
                            + " Expected:\n" + _infoExcludedAppsTable + "\n"
                            + " Found:\n" + _existingExcludedAppsTable);
                }
                // Reached only when all three tables match their expected schemas.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e3036b319eb5b48718ac042a03a2c6a9", "0690ab64b61039552ea3a0c47c1f93f7");
        // config.b supplies the Context and config.c the database name. A null context is rejected
        // before any SQLite configuration is built.
        final Context _context = config.b;
        final String _name = config.c;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SqlOpenHelper.Configuration _sqliteConfig = new SqlOpenHelper.Configuration(_context, _name, _openCallback, false);
        // The factory in config.a turns this configuration into the helper that Room opens the
        // database with.
        final SqlOpenHelper _helper = config.a.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public TableTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new TableTracker(this, _shadowTablesMap, _viewTables, "connectivity_table","apps_table","excluded_apps_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AppDataDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public AppDataDao getDao() {
        if (_appDataDao != null) {
            return _appDataDao;
        } else {
            synchronized(this) {
                if(_appDataDao == null) {
                    _appDataDao = new AppDataDaoImpl(this);
                }
                return _appDataDao;
            }
        }
    }
}

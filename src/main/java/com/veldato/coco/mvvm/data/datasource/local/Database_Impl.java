package com.veldato.coco.mvvm.data.datasource.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.veldato.coco.mvvm.data.model.operators.OperatorDao;
import com.veldato.coco.mvvm.data.model.operators.OperatorDao_Impl;
import com.veldato.coco.mvvm.data.model.usage.UsageDao;
import com.veldato.coco.mvvm.data.model.usage.UsageDao_Impl;
import com.veldato.coco.mvvm.data.model.wifi.WifiNetworkDao;
import com.veldato.coco.mvvm.data.model.wifi.WifiNetworkDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.ConnectivityDao;
import app.database.ConnectivityDao_Impl;
import dao.AppsDao;
import dao.AppsDao_Impl;
import dao.ExcludedAppDao;
import dao.ExcludedAppDao_Impl;

/**
 * Room implementation of {@link Database}, written in the form Room generates: the tables follow
 * the SQL of the DAO implementations, each DAO is created once on first use.
 */
public final class Database_Impl extends Database {
    private static final String[] TABLES = {"app_usage_events", "app_usage_targets", "operators", "wifi_networks",
            "connectivity_table", "apps_table", "excluded_apps_table"};

    private volatile UsageDao _usageDao;
    private volatile AppsDao _appsDao;
    private volatile ExcludedAppDao _excludedAppDao;
    private volatile ConnectivityDao _connectivityDao;
    private volatile OperatorDao _operatorDao;
    private volatile WifiNetworkDao _wifiNetworkDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_usage_events` (`packageName` TEXT NOT NULL, `eventType` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `eventType`, `timestamp`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_usage_targets` (`packageName` TEXT NOT NULL, `targetTime` INTEGER NOT NULL, `active` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, `notified` INTEGER NOT NULL, `notifiedTime` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `operators` (`mcc` TEXT NOT NULL, `name` TEXT NOT NULL, `isMobile` INTEGER NOT NULL, `isMain` INTEGER NOT NULL, `mncs` TEXT NOT NULL, `isFiber` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`mcc`, `name`, `isMobile`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `wifi_networks` (`mac` TEXT NOT NULL, `ssid` TEXT NOT NULL, `connections` INTEGER NOT NULL, PRIMARY KEY(`mac`, `ssid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `connectivity_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionType` INTEGER NOT NULL, `dateStampStart` INTEGER NOT NULL, `dateStampEnd` INTEGER NOT NULL, `elapsedTime` INTEGER NOT NULL, `signalMedia` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `apps_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `name` TEXT NOT NULL, `installDate` INTEGER NOT NULL, `uninstallDate` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `excluded_apps_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `dataQuantity` INTEGER NOT NULL, `checked` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The open helper runs the builder's callbacks after this.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                RoomOpenHelper.ValidationResult result = validate(db, "app_usage_events",
                        new String[]{"packageName", "TEXT", "1"}, new String[]{"eventType", "INTEGER", "2"}, new String[]{"timestamp", "INTEGER", "3"});
                if (result.isValid) {
                    result = validate(db, "app_usage_targets", new String[]{"packageName", "TEXT", "1"}, new String[]{"targetTime", "INTEGER", "0"},
                            new String[]{"active", "INTEGER", "0"}, new String[]{"blocked", "INTEGER", "0"}, new String[]{"notified", "INTEGER", "0"},
                            new String[]{"notifiedTime", "INTEGER", "0"});
                }
                if (result.isValid) {
                    result = validate(db, "operators", new String[]{"mcc", "TEXT", "1"}, new String[]{"name", "TEXT", "2"}, new String[]{"isMobile", "INTEGER", "3"},
                            new String[]{"isMain", "INTEGER", "0"}, new String[]{"mncs", "TEXT", "0"}, new String[]{"isFiber", "INTEGER", "0"},
                            new String[]{"deleted", "INTEGER", "0"});
                }
                if (result.isValid) {
                    result = validate(db, "wifi_networks", new String[]{"mac", "TEXT", "1"}, new String[]{"ssid", "TEXT", "2"},
                            new String[]{"connections", "INTEGER", "0"});
                }
                if (result.isValid) {
                    result = validate(db, "connectivity_table", new String[]{"id", "INTEGER", "1"}, new String[]{"connectionType", "INTEGER", "0"},
                            new String[]{"dateStampStart", "INTEGER", "0"}, new String[]{"dateStampEnd", "INTEGER", "0"},
                            new String[]{"elapsedTime", "INTEGER", "0"}, new String[]{"signalMedia", "INTEGER", "0"});
                }
                if (result.isValid) {
                    result = validate(db, "apps_table", new String[]{"id", "INTEGER", "1"}, new String[]{"uid", "INTEGER", "0"},
                            new String[]{"packageName", "TEXT", "0"}, new String[]{"name", "TEXT", "0"}, new String[]{"installDate", "INTEGER", "0"},
                            new String[]{"uninstallDate", "INTEGER", "0"}, new String[]{"versionCode", "INTEGER", "0"},
                            new String[]{"versionName", "TEXT", "0"});
                }
                if (result.isValid) {
                    result = validate(db, "excluded_apps_table", new String[]{"id", "INTEGER", "1"}, new String[]{"packageName", "TEXT", "0"},
                            new String[]{"dataQuantity", "INTEGER", "0"}, new String[]{"checked", "INTEGER", "0"});
                }
                return result;
            }
        }, "76e95544b5b3894768797c2e2c89ec13", "76e95544b5b3894768797c2e2c89ec13");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Compares a table as found in the file with the expected columns: name, type and primary key
     * position (0 = not in the key); every column is NOT NULL.
     */
    private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase db, String table, String[]... columns) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<>(columns.length);
        for (String[] column : columns) {
            _columns.put(column[0], new TableInfo.Column(column[0], column[1], true, Integer.parseInt(column[2]), null, TableInfo.CREATED_FROM_ENTITY));
        }
        final TableInfo _info = new TableInfo(table, _columns, new HashSet<>(0), new HashSet<>(0));
        final TableInfo _existing = TableInfo.read(db, table);
        if (!_info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, table + "(" + Database.class.getName() + ").\n Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
    }

    @Override
    public void clearAllTables() {
        performClear(false, TABLES);
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(UsageDao.class, UsageDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AppsDao.class, AppsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ExcludedAppDao.class, ExcludedAppDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ConnectivityDao.class, ConnectivityDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(OperatorDao.class, OperatorDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(WifiNetworkDao.class, WifiNetworkDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public UsageDao usageDao() {
        if (_usageDao != null) {
            return _usageDao;
        }
        synchronized (this) {
            if (_usageDao == null) {
                _usageDao = new UsageDao_Impl(this);
            }
            return _usageDao;
        }
    }

    @Override
    public AppsDao appsDao() {
        if (_appsDao != null) {
            return _appsDao;
        }
        synchronized (this) {
            if (_appsDao == null) {
                _appsDao = new AppsDao_Impl(this);
            }
            return _appsDao;
        }
    }

    @Override
    public ExcludedAppDao excludedAppDao() {
        if (_excludedAppDao != null) {
            return _excludedAppDao;
        }
        synchronized (this) {
            if (_excludedAppDao == null) {
                _excludedAppDao = new ExcludedAppDao_Impl(this);
            }
            return _excludedAppDao;
        }
    }

    @Override
    public ConnectivityDao connectivityDao() {
        if (_connectivityDao != null) {
            return _connectivityDao;
        }
        synchronized (this) {
            if (_connectivityDao == null) {
                _connectivityDao = new ConnectivityDao_Impl(this);
            }
            return _connectivityDao;
        }
    }

    @Override
    public OperatorDao operatorDao() {
        if (_operatorDao != null) {
            return _operatorDao;
        }
        synchronized (this) {
            if (_operatorDao == null) {
                _operatorDao = new OperatorDao_Impl(this);
            }
            return _operatorDao;
        }
    }

    @Override
    public WifiNetworkDao wifiNetworkDao() {
        if (_wifiNetworkDao != null) {
            return _wifiNetworkDao;
        }
        synchronized (this) {
            if (_wifiNetworkDao == null) {
                _wifiNetworkDao = new WifiNetworkDao_Impl(this);
            }
            return _wifiNetworkDao;
        }
    }
}

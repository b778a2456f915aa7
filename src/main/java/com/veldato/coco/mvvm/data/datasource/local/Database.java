package com.veldato.coco.mvvm.data.datasource.local;

import androidx.room.RoomDatabase;

import com.veldato.coco.mvvm.data.model.AppEntity;
import com.veldato.coco.mvvm.data.model.ExcludedAppEntity;
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityEntity;
import com.veldato.coco.mvvm.data.model.operators.OperatorDao;
import com.veldato.coco.mvvm.data.model.operators.OperatorEntity;
import com.veldato.coco.mvvm.data.model.usage.AppUsageEventEntity;
import com.veldato.coco.mvvm.data.model.usage.AppUsageTargetEntity;
import com.veldato.coco.mvvm.data.model.usage.UsageDao;
import com.veldato.coco.mvvm.data.model.wifi.WifiNetworkDao;
import com.veldato.coco.mvvm.data.model.wifi.WifiNetworkEntity;

import app.database.ConnectivityDao;
import dao.AppsDao;
import dao.ExcludedAppDao;

/**
 * The app's Room database, file "coco_database". Version 3 follows the older database kept in the
 * same file (version 2), which is dropped when this one opens it.
 */
@androidx.room.Database(entities = {AppUsageEventEntity.class, AppUsageTargetEntity.class, OperatorEntity.class,
        WifiNetworkEntity.class, ConnectivityEntity.class, AppEntity.class, ExcludedAppEntity.class},
        version = 3, exportSchema = false)
public abstract class Database extends RoomDatabase {

    public abstract UsageDao usageDao();

    public abstract AppsDao appsDao();

    public abstract ExcludedAppDao excludedAppDao();

    public abstract ConnectivityDao connectivityDao();

    public abstract OperatorDao operatorDao();

    public abstract WifiNetworkDao wifiNetworkDao();
}

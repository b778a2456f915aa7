package com.veldato.coco.mvvm.data.model.usage;

import java.util.List;

public interface UsageDao {

    List<AppUsageTargetEntity> getAlertedApps();

    List<AppUsageTargetEntity> getAllAppUsageTargets();

    List<AppUsageEventEntity> getAllEvents();

    List<AppUsageTargetEntity> getBlockedApps();

    /**
     * Null when no resume event is stored.
     */
    String getCurrentForegroundPackage();

    /**
     * These timestamp queries return 0 when no matching row exists, so callers treat 0 as no data.
     */
    long getFirstTimestamp();

    /**
     * Both bounds are inclusive. Every event type is returned, oldest first.
     */
    List<AppUsageEventEntity> getForegroundAppUsageEvents(long starTimestamp, long endTimestamp);

    long getLastEvent(String packageName);

    long getLastEventTimestamp(String packageName, int event);

    long getLastForegroundEvent(String packageName);

    long getLastTimestamp();

    /**
     * Insert all the usage events in the database ignoring the existing ones.
     *
     * @param appUsageEvents Array with all the usage events to be inserted.
     */
    void insertAll(AppUsageEventEntity... appUsageEvents);

    /**
     * Insert or updates an app usage target.
     *
     * @param appUsageTarget App usage target entity to be inserted or updated.
     */
    void saveAppUsageTarget(AppUsageTargetEntity appUsageTarget);

    void unblockAll();

    void dealertAll();
}

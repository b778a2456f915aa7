/*
 * Adds argument null checks and a few derived values on top of UsageDao: date ranges built from
 * stored event timestamps, counts of alerted and blocked targets, an OS-version-dependent check of
 * whether a package is in the foreground, and filtering of event lists on Android Q and later. Its
 * logic depends on the DAO returning 0 for a timestamp when no matching event exists. Every method
 * calls the DAO directly, so each one is subject to the DAO's rule against running on the main
 * thread.
 */
package com.veldato.coco.mvvm.data.model.usage;

import android.app.usage.UsageEvents;
import android.os.Build;

import com.veldato.coco.mvvm.data.model.DateRange;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import app.permission.DateRangeType;

import app.period.DateUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Repository to handle save and retrieve process of app usage events and targets from database.
 */
public final class UsageRepository {

    private final UsageDao usageDao;

    public UsageRepository(UsageDao usageDao) {
        // Kotlin's checkNotNull throws with the given name when the argument is null, so a null
        // DAO fails here rather than at first use.
        Intrinsics.checkNotNull(usageDao, "usageDao");
        this.usageDao = usageDao;
    }

    public final List<AppUsageTargetEntity> getAllAppUsageTargets() {
        return usageDao.getAllAppUsageTargets();
    }

    public final List<AppUsageTargetEntity> getBlockedApps() {
        return usageDao.getBlockedApps();
    }

    public final String getCurrentForegroundPackage() {
        return usageDao.getCurrentForegroundPackage();
    }

    /**
     * With no stored events (timestamp 0), this returns the default range from DateUtils;
     * otherwise the range runs from the newest stored event to the current time, e.g. last event
     * 1000 and now 5000 gives 1000 to 5000.
     */
    public final DateRange getDateRangeFromLastEvent() {
        long lastEventTimestamp = usageDao.getLastTimestamp();

        DateRange dateRange;
        if (lastEventTimestamp == 0) {
            dateRange = DateUtils.rangeFor(DateRangeType.DEFAULT_AVAILABLE_USAGE_DAYS);
        } else {
            dateRange = new DateRange(lastEventTimestamp, Calendar.getInstance().getTimeInMillis());
        }

        return dateRange;
    }

    public final DateRange getEventsDateRange() {
        long firstEventTimestamp = usageDao.getFirstTimestamp();

        DateRange dateRange;
        // A first timestamp above 0 means at least one event exists, so the range spans the first
        // stored event to the last one; an empty table falls back to the default range.
        if (firstEventTimestamp > 0) {
            dateRange = new DateRange(firstEventTimestamp, usageDao.getLastTimestamp());
        } else {
            dateRange = DateUtils.rangeFor(DateRangeType.DEFAULT_AVAILABLE_USAGE_DAYS);
        }

        return dateRange;
    }

    public final long getFirstTimestamp() {
        return usageDao.getFirstTimestamp();
    }

    public final long getLastTimestamp() {
        return usageDao.getLastTimestamp();
    }

    /**
     * Counts by loading every alerted target and taking the list size.
     */
    public final int getNumOfAlertedApps() {
        return usageDao.getAlertedApps().size();
    }

    public final int getNumOfBlockedApps() {
        return usageDao.getBlockedApps().size();
    }

    /**
     * Get the usage events between the given date range, leaving out
     * {@link UsageEvents.Event#ACTIVITY_STOPPED} events on Android Q and above.
     *
     * @param dateRange App usage events date range.
     *
     * @return List of app usage events within the given date range.
     */
    public final List<AppUsageEventEntity> getUsageEvents(DateRange dateRange) {
        Intrinsics.checkNotNull(dateRange, "dateRange");

        List<AppUsageEventEntity> events;

        // On Android Q and later, the query result is filtered in memory to drop ACTIVITY_STOPPED
        // events; earlier versions return the DAO list unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            events = usageDao.getForegroundAppUsageEvents(
                    dateRange.getStart(),
                    dateRange.getEnd()
            ).stream().filter(appUsageEventEntity -> appUsageEventEntity.getEventType() != UsageEvents.Event.ACTIVITY_STOPPED).collect(
                    Collectors.toList());
        } else {
            events = usageDao.getForegroundAppUsageEvents(
                    dateRange.getStart(),
                    dateRange.getEnd()
            );
        }

        return events;
    }

    /**
     * Insert all the given usage events in the database.
     *
     * @param appUsageEvents App usage events to insert.
     */
    public final void insertAll(List<AppUsageEventEntity> appUsageEvents) {
        Intrinsics.checkNotNull(appUsageEvents, "appUsageEvents");
        // toArray with a zero-length array lets the list allocate an array of the right size; an
        // empty list inserts nothing.
        usageDao.insertAll(appUsageEvents.toArray(new AppUsageEventEntity[0]));
    }

    public final boolean isOnForeground(String packageName) {
        Intrinsics.checkNotNull(packageName, "packageName");

        boolean foregroundOnResumed;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android Q and later, a package counts as foreground when its latest resumed event
            // is newer than its latest paused one: resumed at 900 and paused at 800 gives true,
            // and a package never resumed gives 0 > x, which is false.
            foregroundOnResumed = usageDao.getLastEventTimestamp(packageName, UsageEvents.Event.ACTIVITY_RESUMED) > usageDao.getLastEventTimestamp(
                    packageName,
                    UsageEvents.Event.ACTIVITY_PAUSED
            );
        } else {
            // Before Q, a package counts as foreground when it has any event and its newest event
            // is a resumed one: newest event 900 being a resume gives true, while a later
            // non-resume event at 950 gives false.
            foregroundOnResumed = usageDao.getLastEvent(packageName) > 0 && usageDao.getLastForegroundEvent(packageName) == usageDao.getLastEvent(packageName);
        }
        return foregroundOnResumed;
    }

    public final void removeAllAlerts() {
        // Resets notified to 0 on every target, so getNumOfAlertedApps then returns 0.
        usageDao.dealertAll();
    }

    public final void removeAllBlocks() {
        usageDao.unblockAll();
    }

    /**
     * Save a app usage target in the database.
     *
     * @param appUsageTarget App usage target to save.
     */
    public final void saveAppUsageTarget(AppUsageTargetEntity appUsageTarget) {
        Intrinsics.checkNotNull(appUsageTarget, "appUsageTarget");
        // Because the DAO uses INSERT OR REPLACE, this overwrites every column of an existing
        // target that conflicts with this one.
        usageDao.saveAppUsageTarget(appUsageTarget);
    }
}

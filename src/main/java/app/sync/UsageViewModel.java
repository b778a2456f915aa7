/*
 * Holds the state of the usage screens: the selected date range and package, plus LiveData for the
 * total time, the filtered per-app list, a usage map and usage entities with targets. loadUsage
 * resets the total to zero and launches LoadUsageRangeJob on IO, which posts back through
 * PostTotalTimeJob; loadUsageWithPeriodicity runs AppSyncCoroutine. Per-app target time, blocked
 * and notified flags are read and written through UsageRepository. Each lookup is a linear search
 * of all stored targets by package name, and most use selectedPackage. Several accessor pairs
 * expose the same dateRangeManager field.
 */
package app.sync;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.veldato.coco.CocoApp;
import com.veldato.coco.mvvm.data.model.AppEntity;
import com.veldato.coco.mvvm.data.model.DateRange;
import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;
import com.veldato.coco.mvvm.data.model.usage.AppUsageTargetEntity;
import com.veldato.coco.mvvm.data.model.usage.UsageDao;
import com.veldato.coco.mvvm.data.model.usage.UsageRepository;

import consumption.ComparatorAdapter;

import dao.AppsDao;

import app.datastore.PreferenceSorter;

import app.di.RemoteConfigLoader;

import app.permission.DateRangeType;
import app.permission.RecurrenceType;

import app.period.DateUtils;
import app.period.PeriodPresenter;

import repository.AppsRepository;

import app.service.Frequency;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;

public final class UsageViewModel extends ViewModel {
    /**
     * This field stays null until setPeriodPresenter or setRangePresenter is called; while it is
     * null, getDateRangeManager throws and isAverage returns false.
     */
    public PeriodPresenter dateRangeManager;
    public long lastTimestamp;
    public int usagePeriod;
    public final AppsRepository appRepository;
    public final UsageRepository usageRepository;
    /**
     * Starts as today's range; LoadUsageRangeJob replaces it when it is given a non-null range.
     */
    public DateRange dateRange;
    public final MutableLiveData<Long> totalTimeLiveData;
    public final MutableLiveData<List<AppUsageEntity>> usageListLiveData;
    public final MutableLiveData<Map<Long, List<AppUsageEntity>>> usageMapLiveData;
    /**
     * setTargetTime reposts this list and getUsedAppsWithTarget filters it; both treat a null
     * value as an empty list.
     */
    public final MutableLiveData<List<AppUsageEntity>> usageEntitiesLiveData;
    public final boolean firstLoad;
    /**
     * This is the package that the target getters and setters act on; the empty default matches no
     * target unless one is stored under an empty name.
     */
    public String selectedPackage;

    public UsageViewModel() {
        AppsDao appsDao = RemoteConfigLoader.getApp().getDatabase().appsDao();
        appRepository = new AppsRepository(appsDao);
        UsageDao dao = RemoteConfigLoader.getApp().getDatabase().usageDao();
        usageRepository = new UsageRepository(dao);
        dateRange = DateUtils.rangeFor(DateRangeType.TODAY);
        totalTimeLiveData = new MutableLiveData<>();
        usageListLiveData = new MutableLiveData<>();
        usageMapLiveData = new MutableLiveData<>();
        usageEntitiesLiveData = new MutableLiveData<>();
        firstLoad = true;
        selectedPackage = "";
    }

    /**
     * Finds the first stored target whose package equals selectedPackage, sets its blocked flag to
     * 1 or 0 and saves it; if no target matches, checkNotNull throws before anything is saved.
     */
    public final void setBlocked(boolean isBlocked) {
        UsageRepository $this$apply = this.usageRepository;
        Iterator it = ((Iterable) $this$apply.getAllAppUsageTargets()).iterator();
        AppUsageTargetEntity newUsageTarget;
        Object current;
        do {
            boolean hasNext = it.hasNext();
            newUsageTarget = null;
            if (!hasNext) {
                current = null;
                break;
            }
            current = it.next();
        } while (!Intrinsics.areEqual(((AppUsageTargetEntity) current).getPackageName(), this.selectedPackage));
        AppUsageTargetEntity updatedUsageTarget = (AppUsageTargetEntity) current;
        if (updatedUsageTarget != null) {
            updatedUsageTarget.setBlocked(isBlocked ? 1 : 0);
            newUsageTarget = updatedUsageTarget;
        }
        Intrinsics.checkNotNull(newUsageTarget);
        $this$apply.saveAppUsageTarget(newUsageTarget);
    }

    public final PeriodPresenter getDateRangeManager() {
        PeriodPresenter periodPresenter = this.dateRangeManager;
        if (periodPresenter == null) {
            // This call throws when no presenter has been set, so the line after it is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("dateRangeManager");
            throw null;
        }
        return periodPresenter;
    }

    public final long getFirstTimestamp() {
        return this.usageRepository.getFirstTimestamp();
    }

    public final double getUsageRatio() {
        return DateUtils.countDays(this.dateRange, getFirstTimestamp());
    }

    public final ArrayList<AppEntity> getAppsWithTargets() {
        // Starts from every stored app and copies each target's time onto the first app with the
        // same package name. Targets with no matching app are skipped, and apps without a target
        // keep the target time they were loaded with.
        ArrayList<AppEntity> apps = new ArrayList<>(CocoApp.getInstance().getDatabase().appsDao().getAllApps());
        for (AppUsageTargetEntity target : this.usageRepository.getAllAppUsageTargets()) {
            Iterator it = apps.iterator();
            Object current;
            do {
                if (!it.hasNext()) {
                    current = null;
                    break;
                }
                current = it.next();
            } while (!Intrinsics.areEqual(((AppEntity) current).getPackageName(), target.getPackageName()));
            AppEntity entity = (AppEntity) current;
            if (entity != null) {
                entity.setTargetTime(target.getTargetTime());
            }
        }
        return apps;
    }

    public final long getTargetTime() {
        Iterator it = ((Iterable) this.usageRepository.getAllAppUsageTargets()).iterator();
        Object current;
        do {
            if (!it.hasNext()) {
                current = null;
                break;
            }
            current = it.next();
        } while (!Intrinsics.areEqual(((AppUsageTargetEntity) current).getPackageName(), this.selectedPackage));
        AppUsageTargetEntity usageTarget = (AppUsageTargetEntity) current;
        // -1 means no target is stored for selectedPackage.
        return usageTarget != null ? usageTarget.getTargetTime() : -1;
    }

    public final ArrayList getUsedAppsWithTarget() {
        // Sorting works on a copy, so the list held by usageEntitiesLiveData keeps its order.
        List $this$value$iv = (List) this.usageEntitiesLiveData.getValue();
        ArrayList list;
        if ($this$value$iv != null) {
            list = new ArrayList<>((Collection) $this$value$iv);
        } else {
            list = new ArrayList<>();
        }
        PreferenceSorter nameComparator = PreferenceSorter.BY_NAME;
        // The list is sorted with the BY_NAME comparator before filtering, so the returned list
        // keeps that order.
        CollectionsKt.sortWith(list, new ComparatorAdapter(nameComparator, 2));
        ArrayList arrayList = new ArrayList<>();
        for (Object e : list) {
            AppUsageEntity appUsageEntity = (AppUsageEntity) e;
            boolean targetTime = false;
            if (appUsageEntity.getAppUsageTargetEntity() != null) {
                AppUsageTargetEntity appUsageTargetEntity = appUsageEntity.getAppUsageTargetEntity();
                Intrinsics.checkNotNull(appUsageTargetEntity);
                // Only a target time of zero or more counts as set; an entry with no target, or
                // with a negative time such as -1, is left out.
                if (appUsageTargetEntity.getTargetTime() >= 0) {
                    targetTime = true;
                }
            }
            if (targetTime) {
                arrayList.add(e);
            }
        }
        return arrayList;
    }

    public final boolean isBlocked() {
        Iterator it = ((Iterable) this.usageRepository.getAllAppUsageTargets()).iterator();
        Object current;
        do {
            if (!it.hasNext()) {
                current = null;
                break;
            }
            current = it.next();
        } while (!Intrinsics.areEqual(((AppUsageTargetEntity) current).getPackageName(), this.selectedPackage));
        AppUsageTargetEntity usageTarget = (AppUsageTargetEntity) current;
        // A missing target reads as 0, so an app with no stored target is reported as not blocked.
        return (usageTarget != null ? usageTarget.getBlocked() : 0) != 0;
    }

    public final boolean isNotified() {
        Iterator it = ((Iterable) this.usageRepository.getAllAppUsageTargets()).iterator();
        Object current;
        do {
            if (!it.hasNext()) {
                current = null;
                break;
            }
            current = it.next();
        } while (!Intrinsics.areEqual(((AppUsageTargetEntity) current).getPackageName(), this.selectedPackage));
        AppUsageTargetEntity usageTarget = (AppUsageTargetEntity) current;
        // As in isBlocked, a missing target reads as 0, which means not notified.
        return (usageTarget != null ? usageTarget.getNotified() : 0) != 0;
    }

    public final void loadUsage(DateRange dateRange2) {
        Long zero = 0L;
        // setValue is synchronous and must run on the main thread, so observers see 0 before the
        // job starts; the real total arrives later through PostTotalTimeJob.
        this.totalTimeLiveData.setValue(zero);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadUsageRangeJob(dateRange2, this, null));
    }

    public final void loadUsageWithPeriodicity(DateRange dateRange2, RecurrenceType usagePeriodicity) {
        Intrinsics.checkNotNullParameter(usagePeriodicity, "usagePeriodicity");
        // Daily views are collected hourly, longer ones daily.
        Frequency collectionPeriod = usagePeriodicity == RecurrenceType.DAILY ? Frequency.HOURLY : Frequency.DAILY;
        // Unlike loadUsage, this path does not reset the total; the launched block runs an
        // AppSyncCoroutine built from the range, the chosen collection frequency and this view
        // model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new AppSyncCoroutine(dateRange2, collectionPeriod, this).invoke(continuation));
    }

    /**
     * Uses the same search as setBlocked. A match gets the notified flag set and its notifiedTime
     * reset to 0 before it is saved; no match throws at checkNotNull.
     */
    public final void setNotified(boolean isNotified) {
        UsageRepository $this$apply = this.usageRepository;
        Iterator it = ((Iterable) $this$apply.getAllAppUsageTargets()).iterator();
        AppUsageTargetEntity newUsageTarget;
        Object current;
        do {
            boolean hasNext = it.hasNext();
            newUsageTarget = null;
            if (!hasNext) {
                current = null;
                break;
            }
            current = it.next();
        } while (!Intrinsics.areEqual(((AppUsageTargetEntity) current).getPackageName(), this.selectedPackage));
        AppUsageTargetEntity updatedUsageTarget = (AppUsageTargetEntity) current;
        if (updatedUsageTarget != null) {
            updatedUsageTarget.setNotified(isNotified ? 1 : 0);
            updatedUsageTarget.setNotifiedTime(0);
            newUsageTarget = updatedUsageTarget;
        }
        Intrinsics.checkNotNull(newUsageTarget);
        $this$apply.saveAppUsageTarget(newUsageTarget);
    }

    /**
     * Updates the stored target for packageName, or creates one, then copies the change into
     * usageEntitiesLiveData. For example, targetTime -1 on a package with no target stores a new
     * entity whose third argument is 0, while 30 stores it with 1.
     */
    public final void setTargetTime(int targetTime, String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        UsageRepository $this$apply = this.usageRepository;
        Iterator it = ((Iterable) $this$apply.getAllAppUsageTargets()).iterator();
        Object appUsageEntity;
        Object appUsageTarget;
        do {
            boolean hasNext = it.hasNext();
            appUsageEntity = null;
            if (!hasNext) {
                appUsageTarget = null;
                break;
            }
            appUsageTarget = it.next();
        } while (!Intrinsics.areEqual(((AppUsageTargetEntity) appUsageTarget).getPackageName(), packageName));
        AppUsageTargetEntity updatedUsageTarget = (AppUsageTargetEntity) appUsageTarget;
        // An existing target also has its notifiedTime cleared to 0, and any other fields it has
        // are kept.
        if (updatedUsageTarget != null) {
            updatedUsageTarget.setTargetTime(targetTime);
            updatedUsageTarget.setNotifiedTime(0);
        } else {
            updatedUsageTarget = new AppUsageTargetEntity(packageName, targetTime, targetTime >= 0 ? 1 : 0);
        }
        $this$apply.saveAppUsageTarget(updatedUsageTarget);
        MutableLiveData<List<AppUsageEntity>> $this$apply2 = this.usageEntitiesLiveData;
        List currentList = (List) $this$apply2.getValue();
        // A new list is posted, so observers receive a different instance; the entities inside are
        // the same objects, and they are changed in place below.
        List<AppUsageEntity> newList = currentList != null ? new ArrayList<>((Collection<AppUsageEntity>) currentList) : new ArrayList<>();
        for (Object element : newList) {
            if (Intrinsics.areEqual(((AppUsageEntity) element).getAppEntity().getPackageName(), packageName)) {
                appUsageEntity = element;
                break;
            }
        }
        AppUsageEntity entityTarget = (AppUsageEntity) appUsageEntity;
        // An entity that already has a target gets only the time updated; one without a target is
        // given the saved target object. If the package is not in the list, the list is reposted
        // unchanged.
        if (entityTarget != null) {
            AppUsageTargetEntity target = entityTarget.getAppUsageTargetEntity();
            if (target != null) {
                target.setTargetTime(targetTime);
            } else {
                entityTarget.setAppUsageTargetEntity(updatedUsageTarget);
            }
        }
        $this$apply2.setValue(newList);
    }

    public final MutableLiveData<Long> getTotalUsage() {
        return this.totalTimeLiveData;
    }

    public final MutableLiveData<List<AppUsageEntity>> getAppUsages() {
        return this.usageListLiveData;
    }

    /**
     * The usage tab and the per-app stats screen keep their period navigator here; both names
     * give the same field.
     */
    public final PeriodPresenter getPeriodPresenter() {
        return this.dateRangeManager;
    }

    public final void setPeriodPresenter(PeriodPresenter periodPresenter) {
        this.dateRangeManager = periodPresenter;
    }

    public final PeriodPresenter getRangePresenter() {
        return this.dateRangeManager;
    }

    public final void setRangePresenter(PeriodPresenter periodPresenter) {
        this.dateRangeManager = periodPresenter;
    }

    /**
     * Unlike getPeriodPresenter and getRangePresenter, this method and getSelectedPeriod throw
     * while dateRangeManager is null.
     */
    public final PeriodPresenter requirePeriodPresenter() {
        return getDateRangeManager();
    }

    public final PeriodPresenter getSelectedPeriod() {
        return getDateRangeManager();
    }

    public final UsageRepository getRepository() {
        return this.usageRepository;
    }

    public final long getStartDate() {
        return this.dateRange.getStart();
    }

    public final long endDate() {
        return this.dateRange.getEnd();
    }

    /**
     * The earliest day the date range picker offers: the first stored usage event.
     */
    public final long getStartDateMillis() {
        return getFirstTimestamp();
    }

    public final void setDateRange(androidx.core.util.Pair<Long, Long> selection) {
        // Passes the picker's first and second values to the presenter as start and end; it throws
        // through getDateRangeManager if no presenter is set.
        getDateRangeManager().selectRange(selection.first, selection.second);
    }

    /**
     * Periods longer than a day show the daily average rather than the total.
     */
    public final boolean isAverage() {
        return this.dateRangeManager != null && this.dateRangeManager.periodicity != RecurrenceType.DAILY;
    }

    /**
     * Days of the current range that have usage data, for example 0.5 for half a day.
     */
    public final double numDays() {
        return getUsageRatio();
    }

    public final void loadUsage() {
        // A null range keeps the current dateRange, so this reloads the period already shown.
        loadUsage(null);
    }

    public final void updateBlocked(boolean isBlocked) {
        setBlocked(isBlocked);
    }

    /**
     * Refreshes the stored apps before the screens read them.
     */
    public final Object refresh() {
        // Runs the refresh on the calling thread and returns Unit.
        return new RefreshUsageJob(this, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}

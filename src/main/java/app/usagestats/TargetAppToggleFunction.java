package app.usagestats;

import androidx.lifecycle.MutableLiveData;

import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;
import com.veldato.coco.mvvm.data.model.usage.AppUsageTargetEntity;
import com.veldato.coco.mvvm.data.model.usage.UsageRepository;

import app.flow.CheckedCollector;
import app.sync.UsageViewModel;
import app.threadcontext.ScopedTask;

import checks.Checks;

import coroutinecontext.ContextElement;
import coroutinecontext.ContextKey;

import functions.SuspendBlock2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jobs.ParentLink;
import jobs.Task;
import jobs.TaskImpl;

import keys.CoroutineKeys;

import lambda.ArityLambda;

import listutil.ListHelpers;

import result.NoValue;

/**
 * Two-argument callback. Kind 0 sets an app target active or inactive. Other kinds count coroutine
 * context elements for a checked flow collector.
 */
public final class TargetAppToggleFunction extends ArityLambda implements SuspendBlock2 {
    public final int kind;
    public final Object owner;

    public TargetAppToggleFunction(int i, Object owner) {
        super(2);
        this.kind = i;
        this.owner = owner;
    }

    /**
     * Needs a stored target for the package and a matching entry in appUsages. A missing target
     * fails before saving. A missing entry fails after saving.
     */
    private final NoValue invoke$lambda$0(AppUsageEntity appUsageEntity, UsageAppsFragment usageAppsFragment, boolean z) {
        Checks.paramNotNull(appUsageEntity, "selectedUsageTargetApp");
        UsageViewModel usageViewModel = usageAppsFragment.viewModel;
        if (usageViewModel == null) {
            Checks.uninitialized("viewModel");
            throw null;
        }
        String packageName = appUsageEntity.getAppEntity().getPackageName();
        Checks.paramNotNull(packageName, "packageName");
        UsageRepository repository = usageViewModel.usageRepository;
        Iterator iterator = ((Iterable) repository.getAllAppUsageTargets()).iterator();
        Object foundTarget = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (Checks.areEqual(((AppUsageTargetEntity) next).getPackageName(), packageName)) {
                foundTarget = next;
                break;
            }
        }
        AppUsageTargetEntity targetEntity = (AppUsageTargetEntity) foundTarget;
        if (targetEntity != null) {
            targetEntity.setActive(z);
            // The notified time is reset to 0 on every toggle.
            targetEntity.setNotifiedTime(0);
        } else {
            targetEntity = null;
        }
        Checks.notNull(targetEntity);
        // The target is saved before the in-memory list is updated, so a failure below still
        // leaves the storage changed.
        repository.saveAppUsageTarget(targetEntity);
        MutableLiveData appUsages = usageViewModel.appUsages;
        List list = (List) appUsages.getValue();
        Iterable iterable;
        if (list != null) {
            iterable = ListHelpers.toMutableCopy((Collection) list);
        } else {
            iterable = new ArrayList<>();
        }
        Iterator iterator1 = iterable.iterator();
        Object foundUsage = null;
        while (iterator1.hasNext()) {
            Object next = iterator1.next();
            if (Checks.areEqual(((AppUsageEntity) next).getAppEntity().getPackageName(), packageName)) {
                foundUsage = next;
                break;
            }
        }
        AppUsageEntity usageEntity = (AppUsageEntity) foundUsage;
        Object updated = null;
        if (usageEntity != null) {
            AppUsageTargetEntity appUsageTargetEntity = usageEntity.getAppUsageTargetEntity();
            if (appUsageTargetEntity != null) {
                // The entity in the list is changed in place, and then the list is posted again.
                appUsageTargetEntity.setActive(z);
            }
            updated = usageEntity;
        }
        Checks.notNull(updated);
        // LiveData.setValue must be called on the main thread.
        appUsages.setValue(iterable);
        return NoValue.INSTANCE;
    }

    // Counts the context elements of an emission, failing when it comes from another coroutine.
    private final Integer invoke$lambda$1(Number number, ContextElement element) {
        int intValue = number.intValue();
        ContextKey key = element.getKey();
        ContextElement collectElement = ((CheckedCollector) this.owner).collectContext.get(key);
        // For the job key, walk up from the emitting job past ScopedTask ancestors. The first
        // other task reached must be the collector's job.
        if (key == CoroutineKeys.job) {
            Task expected = (Task) collectElement;
            Task candidate = (Task) element;
            Object found = null;
            while (candidate != null) {
                // The walk stops at the expected job or at the first task that is not a
                // ScopedTask.
                if (candidate == expected || !(candidate instanceof ScopedTask)) {
                    found = candidate;
                    break;
                }
                TaskImpl taskImpl = (TaskImpl) candidate;
                ParentLink parentLink = (ParentLink) TaskImpl.parentLinkUpdater.get(taskImpl);
                if (parentLink != null) {
                    candidate = parentLink.getParent();
                    continue;
                }
                // With no parent the walk ends at null, which matches only when the collector has
                // no job.
                candidate = null;
            }
            if (found != expected) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                        + found + ", expected child of " + expected
                        + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                        .toString());
            }
            // A null job counts as absent and does not add to the count.
            if (expected != null) {
                intValue++;
            }
        } else if (element != collectElement) {
            // MIN_VALUE marks a mismatch, and later increments still leave the total far below
            // zero.
            intValue = Integer.MIN_VALUE;
        } else {
            intValue++;
        }
        return intValue;
    }

    @Override // functions.SuspendBlock2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = obj2;
        Object obj4 = obj;
        Object obj5 = this.owner;
        switch (i) {
            case 0:
                return invoke$lambda$0((AppUsageEntity) obj4, (UsageAppsFragment) obj5, ((Boolean) obj3).booleanValue());
            default:
                return invoke$lambda$1((Number) obj4, (ContextElement) obj3);
        }
    }
}

/*
 * Applies an on/off switch to an app's usage target. The callback finds the repository target
 * whose package matches the given usage entry, sets its active flag, clears its notified time and
 * saves it. It then copies the live usage list, sets the same flag on the matching entry's target
 * and republishes the copy.
 */
package app.usagestats;

import androidx.lifecycle.MutableLiveData;

import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;
import com.veldato.coco.mvvm.data.model.usage.AppUsageTargetEntity;
import com.veldato.coco.mvvm.data.model.usage.UsageRepository;

import app.sync.UsageViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Two-argument callback. Kind 0 sets an app target active or inactive.
 */
public final class TargetAppToggleFunction extends Lambda implements Function2 {
    /**
     * Every value runs the same toggle body.
     */
    public final int kind;
    /**
     * Must be a UsageAppsFragment; invoke casts it.
     */
    public final Object owner;

    public TargetAppToggleFunction(int i, Object owner) {
        super(2);
        this.kind = i;
        this.owner = owner;
    }

    /**
     * Two preconditions hold: a target for the package must be in the repository, or the call
     * throws before saving; and an entry for it must be in the live list, or it throws after
     * saving, leaving the saved target but an unchanged list.
     */
    private final Unit invoke$lambda$0(AppUsageEntity appUsageEntity, UsageAppsFragment usageAppsFragment, boolean z) {
        Intrinsics.checkNotNullParameter(appUsageEntity, "selectedUsageTargetApp");
        UsageViewModel usageViewModel = usageAppsFragment.viewModel;
        if (usageViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        String packageName = appUsageEntity.getAppEntity().getPackageName();
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        UsageRepository repository = usageViewModel.usageRepository;
        Iterator iterator = ((Iterable) repository.getAllAppUsageTargets()).iterator();
        Object foundTarget = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (Intrinsics.areEqual(((AppUsageTargetEntity) next).getPackageName(), packageName)) {
                foundTarget = next;
                break;
            }
        }
        AppUsageTargetEntity targetEntity = (AppUsageTargetEntity) foundTarget;
        if (targetEntity != null) {
            // The flag is stored as 1 for on and 0 for off.
            targetEntity.setActive(z ? 1 : 0);
            targetEntity.setNotifiedTime(0);
        } else {
            targetEntity = null;
        }
        Intrinsics.checkNotNull(targetEntity);
        repository.saveAppUsageTarget(targetEntity);
        MutableLiveData appUsages = usageViewModel.usageEntitiesLiveData;
        List list = (List) appUsages.getValue();
        Iterable iterable;
        // The copy is a new list holding the same entity objects, so the flag set below also
        // changes them in the old list, while setValue gets a new reference.
        if (list != null) {
            iterable = new ArrayList<>((Collection) list);
        } else {
            iterable = new ArrayList<>();
        }
        Iterator iterator1 = iterable.iterator();
        Object foundUsage = null;
        while (iterator1.hasNext()) {
            Object next = iterator1.next();
            if (Intrinsics.areEqual(((AppUsageEntity) next).getAppEntity().getPackageName(), packageName)) {
                foundUsage = next;
                break;
            }
        }
        AppUsageEntity usageEntity = (AppUsageEntity) foundUsage;
        Object updated = null;
        if (usageEntity != null) {
            AppUsageTargetEntity appUsageTargetEntity = usageEntity.getAppUsageTargetEntity();
            if (appUsageTargetEntity != null) {
                appUsageTargetEntity.setActive(z ? 1 : 0);
            }
            updated = usageEntity;
        }
        Intrinsics.checkNotNull(updated);
        // MutableLiveData.setValue must run on the main thread.
        appUsages.setValue(iterable);
        return Unit.INSTANCE;
    }

    /**
     * The second argument must be a Boolean; null fails on unboxing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = obj2;
        Object obj4 = obj;
        Object obj5 = this.owner;
        switch (i) {
            default:
                return invoke$lambda$0((AppUsageEntity) obj4, (UsageAppsFragment) obj5, ((Boolean) obj3).booleanValue());
        }
    }
}

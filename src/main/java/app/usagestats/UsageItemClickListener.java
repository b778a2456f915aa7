/*
 * One click listener class for three actions on a usage row, chosen by kind: 0 calls the adapter's
 * row callback, 1 its duration callback, and any other value its delete callback, each with the
 * captured usage entry.
 */
package app.usagestats;

import android.view.View;

import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;

import kotlin.jvm.internal.Intrinsics;

public final class UsageItemClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The adapter owns the three callbacks; this class only picks one and passes the entry.
     */
    public final TargetAppsAdapter adapter;
    public final AppUsageEntity appUsage;

    public UsageItemClickListener(TargetAppsAdapter adapter, AppUsageEntity appUsage, int i) {
        this.kind = i;
        this.adapter = adapter;
        this.appUsage = appUsage;
    }

    /**
     * Each body checks adapter and entry for null first, so a null one throws before any callback.
     */
    private final void onClick$lambda$0(TargetAppsAdapter adapter, AppUsageEntity appUsage) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(appUsage, "$appUsage");
        adapter.onRowClickListener.invoke(appUsage);
    }

    private final void onClick$lambda$1(TargetAppsAdapter adapter, AppUsageEntity appUsage) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(appUsage, "$appUsage");
        adapter.onDurationClickListener.invoke(appUsage);
    }

    private final void onClick$lambda$2(TargetAppsAdapter adapter, AppUsageEntity appUsage) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(appUsage, "$appUsage");
        adapter.onDeleteClickListener.invoke(appUsage);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        AppUsageEntity appUsageEntity = this.appUsage;
        TargetAppsAdapter usageTargetAdapter = this.adapter;
        // Any kind other than 0 or 1 deletes, so every value from 2 up, and any negative one,
        // reaches the delete callback.
        switch (i) {
            case 0:
                onClick$lambda$0(usageTargetAdapter, appUsageEntity);
                return;
            case 1:
                onClick$lambda$1(usageTargetAdapter, appUsageEntity);
                return;
            default:
                onClick$lambda$2(usageTargetAdapter, appUsageEntity);
                return;
        }
    }
}

/*
 * Click listener for a target row's switch: it reads the switch's checked state when the click
 * arrives and passes the usage entry and that state to the adapter's toggle callback.
 */
package app.usagestats;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;

import app.ui.binding.LoadingStateBinding;

import kotlin.jvm.internal.Intrinsics;

public final class UsageSwitchClickListener implements View.OnClickListener {
    public final TargetAppsAdapter adapter;
    public final AppUsageEntity appUsage;
    /**
     * Its toggleView must be a SwitchCompat; the cast fails otherwise.
     */
    public final LoadingStateBinding itemBinding;

    public UsageSwitchClickListener(TargetAppsAdapter usageTargetAdapter, AppUsageEntity appUsageEntity, LoadingStateBinding loadingStateBinding) {
        this.adapter = usageTargetAdapter;
        this.appUsage = appUsageEntity;
        this.itemBinding = loadingStateBinding;
    }

    /**
     * All three captured values are checked for null before the switch is read.
     */
    private static final void onClick$lambda$0(TargetAppsAdapter adapter, AppUsageEntity appUsage, LoadingStateBinding itemBinding) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(appUsage, "$appUsage");
        Intrinsics.checkNotNullParameter(itemBinding, "$this_with");
        Boolean b = Boolean.valueOf(((SwitchCompat) itemBinding.toggleView).isChecked());
        adapter.onToggleListener.invoke(appUsage, b);
    }

    @Override
    public final void onClick(View view) {
        onClick$lambda$0(this.adapter, this.appUsage, this.itemBinding);
    }
}

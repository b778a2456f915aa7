/*
 * One-argument callback for the usage screen whose action decides what its argument means. Action
 * 0 expects a list and refreshes the usage list, and action 1 expects a Long and updates the total
 * usage text. Any other action expects an AppUsageEntity and navigates to that app's stats screen.
 * Each path returns Unit.
 */
package app.sync;

import android.os.Bundle;

import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;
import com.veldato.mx.R;

import java.util.List;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback for the usage screen: refreshes the usage list, updates the total usage text,
 * or opens the stats of a selected app.
 */
public final class FragmentCallback extends Lambda implements Function1 {
    
    public final int action;
    public final UsageFragment fragment;
    
    public FragmentCallback(UsageFragment usageFragment, int action) {
        super(1);
        this.action = action;
        this.fragment = usageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.action;
        UsageFragment usageFragment = this.fragment;
        switch (i) {
            default:
                AppUsageEntity selectedAppUsageEntity = (AppUsageEntity) obj;
                // A null entity throws here; otherwise its package name is passed to the stats
                // destination under the packageName key.
                Intrinsics.checkNotNullParameter(selectedAppUsageEntity, "selectedAppUsageEntity");
                String str = selectedAppUsageEntity.getAppEntity().getPackageName();
                usageFragment.getClass();
                Bundle bundle = new Bundle();
                bundle.putString("packageName", str);
                NavHostFragment.findNavController(usageFragment).navigate(R.id.app_stats, bundle, null);
                break;
            case 1:
                // This cast and the one for action 0 only check the argument's type: a wrong type
                // throws ClassCastException, and the value itself is not used.
                Long l = (Long) obj;
                usageFragment.updateTotalUsageText();
                break;
            case 0:
                List usageList = (List) obj;
                usageFragment.refreshAppUsageList();
                break;
        }
        return unit;
    }
}

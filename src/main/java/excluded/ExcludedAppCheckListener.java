package excluded;

import android.widget.CompoundButton;

import com.veldato.coco.mvvm.data.model.AppEntity;
import com.veldato.coco.mvvm.data.model.ExcludedAppEntity;
import com.veldato.coco.mvvm.ui.screens.consumption.plan.ExcludedAppsFragmentMVVM;

import java.util.ArrayList;

import consumption.AppsListAdapter;

/**
 * Checking a row adds its app to the screen's filteredApps, unchecking removes it (matched by
 * package name).
 */
public final class ExcludedAppCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AppsListAdapter adapter;
    public final AppEntity app;

    public ExcludedAppCheckListener(AppsListAdapter adapter, AppEntity app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        ExcludedAppsFragmentMVVM fragment = (ExcludedAppsFragmentMVVM) adapter.filterSource;
        ArrayList<ExcludedAppEntity> apps = new ArrayList<>();
        boolean present = false;
        for (ExcludedAppEntity entity : fragment.filteredApps) {
            if (entity.getPackageName().equals(app.getPackageName())) {
                present = true;
                if (!checked) {
                    continue;
                }
            }
            apps.add(entity);
        }
        if (checked && !present) {
            apps.add(new ExcludedAppEntity(0, app.getPackageName(), 0L, 1));
        }
        fragment.filteredApps = apps;
    }
}

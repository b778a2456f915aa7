package app.prefs;

import com.veldato.coco.mvvm.data.model.AppEntity;
import com.veldato.coco.mvvm.data.model.ExcludedAppEntity;
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityEntity;

import s1.h0_2;
import s1.l_2;
import w1.g_2;

/**
 * Builds insert statements for three tables. Kind 0 targets connectivity_table, kind 1 apps_table,
 * and any other value excluded_apps_table, in both createQuery() and bind().
 */
public final class EntityInsertAdapter extends l_2 {
    public final int kind;
    public EntityInsertAdapter(h0_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 0:
                // INSERT OR IGNORE skips a conflicting row instead of failing. nullif turns an id
                // of 0 into NULL.
                return "INSERT OR IGNORE INTO `connectivity_table` (`id`,`connectionType`,`dateStampStart`,`dateStampEnd`,`elapsedTime`,`signalMedia`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 1:
                return "INSERT OR IGNORE INTO `apps_table` (`id`,`uid`,`packageName`,`name`,`installDate`,`uninstallDate`,`versionCode`,`versionName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            default:
                return "INSERT OR IGNORE INTO `excluded_apps_table` (`id`,`packageName`,`dataQuantity`,`checked`) VALUES (nullif(?, 0),?,?,?)";
        }
    }

    @Override
    public void bind(g_2 statement, Object item) {
        switch (kind) {
            case 0: {
                bindConnectivity(statement, item);
                return;
            }
            case 1: {
                bindApp(statement, item);
                return;
            }
            default: {
                bindExcludedApp(statement, item);
            }
        }
    }

    /**
     * Parameter indices start at 1 and must follow the column order of the matching query. Int
     * fields are widened to long for binding.
     */
    private void bindConnectivity(g_2 statement, Object item) {
        ConnectivityEntity entity = (ConnectivityEntity)item;
        statement.r(1, ((long)entity.getId()));
        statement.r(2, ((long)entity.getConnectionType()));
        statement.r(3, entity.getDateStampStart());
        statement.r(4, entity.getDateStampEnd());
        statement.r(5, entity.getElapsedTime());
        statement.r(6, ((long)entity.getSignalMedia()));
    }

    private void bindApp(g_2 statement, Object item) {
        AppEntity entity = (AppEntity)item;
        statement.r(1, ((long)entity.getId()));
        statement.r(2, ((long)entity.getUid()));
        // A null string takes its own binding call instead of the string one.
        if (entity.getPackageName() == null) {
            statement.m(3);
        } else {
            statement.h(3, entity.getPackageName());
        }

        if (entity.getName() == null) {
            statement.m(4);
        } else {
            statement.h(4, entity.getName());
        }

        statement.r(5, entity.getInstallDate());
        statement.r(6, entity.getUninstallDate());
        statement.r(7, ((long)entity.getVersionCode()));
        if (entity.getVersionName() == null) {
            statement.m(8);
        } else {
            statement.h(8, entity.getVersionName());
        }
    }

    private void bindExcludedApp(g_2 statement, Object item) {
        ExcludedAppEntity entity = (ExcludedAppEntity)item;
        statement.r(1, ((long)entity.getId()));
        if (entity.getPackageName() == null) {
            statement.m(2);
        } else {
            statement.h(2, entity.getPackageName());
        }

        statement.r(3, entity.getDataQuantity());
        statement.r(4, ((long)entity.getChecked()));
    }
}

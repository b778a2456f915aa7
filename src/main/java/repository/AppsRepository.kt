package repository

import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.AppEntity
import dao.AppsDao

/**
 * Repository of the apps the usage screens know (apps_table).
 */
class AppsRepository(@JvmField val appsDao: AppsDao) {

    /**
     * Brings apps_table in line with the apps the launcher shows: a new app is inserted, an app
     * no longer installed gets its uninstall date and one installed again gets it back to 0.
     */
    fun refreshApps() {
        val packageManager = CocoApp.instance.packageManager
        val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val installed = packageManager.queryIntentActivities(launcherIntent, 0)
            .map { it.activityInfo.packageName }
            .toSet()
        val stored = appsDao.getAllApps()
        val now = System.currentTimeMillis()

        stored.forEach { app ->
            if (app.packageName !in installed && app.uninstallDate == 0L) {
                appsDao.setUninstallDate(app.packageName, now)
            } else if (app.packageName in installed && app.uninstallDate != 0L) {
                appsDao.setUninstallDate(app.packageName, 0L)
            }
        }

        val storedNames = stored.map { it.packageName }.toSet()
        val newApps = installed.filter { it !in storedNames }.mapNotNull { packageName ->
            try {
                val info = packageManager.getPackageInfo(packageName, 0)
                val applicationInfo = info.applicationInfo ?: return@mapNotNull null
                AppEntity(
                    0L,
                    applicationInfo.uid,
                    packageName,
                    packageManager.getApplicationLabel(applicationInfo).toString(),
                    info.firstInstallTime,
                    0L,
                    PackageInfoCompat.getLongVersionCode(info),
                    info.versionName ?: ""
                )
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }
        if (newApps.isNotEmpty()) {
            appsDao.insertAll(*newApps.toTypedArray())
        }
    }
}

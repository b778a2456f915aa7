package services

import android.content.Intent
import app.prefs.UsageTargetPrefs
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.usage.UsageRepository

/**
 * Keeps the usage-monitor service in step with what needs it, each time the main screen resumes.
 */
object ServiceManager {
    /**
     * Outside the usage flavour, and when there is no global target and no app to alert or block,
     * the monitor is stopped; otherwise it is (re)started with the current refresh interval.
     */
    @JvmStatic
    fun checkServices() {
        val app = CocoApp.instance
        if (!CocoApp.hasUsagePackageName()) {
            app.stopService(Intent(app, AlertService::class.java))
            return
        }
        val repository = UsageRepository(app.getDatabase().usageDao())
        if (!UsageTargetPrefs.targetTimeEnabled &&
            repository.getNumOfAlertedApps() == 0 &&
            repository.getNumOfBlockedApps() == 0
        ) {
            app.stopService(Intent(app, AlertService::class.java))
        } else {
            app.startUsageService()
        }
    }
}

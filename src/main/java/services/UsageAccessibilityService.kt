package services

import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import app.period.DateUtils
import app.permission.DateRangeType
import app.service.BaseAccessibilityService
import app.service.UsageStatsLoader
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.usage.BlockedAppOverlayService
import com.veldato.coco.mvvm.data.model.usage.UsageRepository
import com.veldato.treconesdk.api.util.RequestResult

/**
 * Accessibility service of the usage flavour: it learns at once which app comes to the
 * foreground, and shows the blocking overlay when that app is set to "block" and has already
 * passed its usage target today.
 */
class UsageAccessibilityService : BaseAccessibilityService() {

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        if (event == null || event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return
        val foregroundPackage = event.packageName?.toString() ?: return
        if (foregroundPackage == packageName) return

        val repository = UsageRepository(CocoApp.instance.getDatabase().usageDao())
        val target = repository.getBlockedApps().firstOrNull {
            it.packageName == foregroundPackage && it.active == 1 && it.targetTime > 0
        } ?: return

        UsageStatsLoader.loadUsageEvents()
        val result = UsageStatsLoader.getAppsUsage(DateUtils.rangeFor(DateRangeType.TODAY))
        val usedTime = (result as? RequestResult.Success)?.data
            ?.firstOrNull { it.appEntity.packageName == foregroundPackage }
            ?.totalForegroundTime ?: 0L
        if (usedTime >= target.targetTime) {
            startService(
                Intent(this, BlockedAppOverlayService::class.java)
                    .putExtra(BlockedAppOverlayService.EXTRA_PACKAGE_NAME, foregroundPackage)
            )
        }
    }

    override fun onInterrupt() {
    }
}

package com.veldato.mx

import android.app.NotificationManager
import android.app.usage.UsageEvents.Event
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import app.service.UsageStatsLoader
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.usage.AppUsageTargetEntity
import com.veldato.coco.mvvm.data.model.usage.BlockedAppOverlayService
import com.veldato.coco.mvvm.data.model.usage.UsageRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import services.UsageAccessibilityService
import java.util.TimeZone

/** The usage-monitor service's notice and block, the overlay's dismiss, the accessibility service. */
@RunWith(UsageFlavourRunner::class)
class UsageServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as CocoApp
    private val chat = "com.example.chat"
    private val repository get() = UsageRepository(app.getDatabase().usageDao())

    private val zone = TimeZone.getDefault()

    @After
    fun zoneBack() = TimeZone.setDefault(zone)

    /**
     * Usage access granted, and 15 minutes of chat today that ended 5 minutes ago; chat is in front again.
     * The phone's zone puts now in the early afternoon, so that is today at any hour of the machine.
     */
    @Before
    fun feed() {
        TimeZone.setDefault(afternoonZone(System.currentTimeMillis()))
        usageAccess(app, true)
        installApp(app, chat, Intent.CATEGORY_LAUNCHER, "Chat")
        val usage = shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        val now = System.currentTimeMillis()
        usage.addEvent(chat, now - 20 * 60_000, Event.ACTIVITY_RESUMED)
        usage.addEvent(chat, now - 5 * 60_000, Event.ACTIVITY_PAUSED)
        usage.addEvent(chat, now - 60_000, Event.ACTIVITY_RESUMED)
    }

    private fun targetNotices() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .allNotifications.filter { it.extras.getCharSequence("android.title") == app.getString(R.string.usage_target_reached_title) }

    @Test
    fun passedTargetSetToNotifyIsNoticedOnceAcrossRefreshes() {
        repository.saveAppUsageTarget(AppUsageTargetEntity(chat, 10 * 60_000, 1, 0, 1, 0))
        app.startUsageService()
        val service = runStartedServices(app).filterIsInstance<services.AlertService>().single()
        assertEquals(1, targetNotices().size)
        service.refresh()
        assertEquals(1, targetNotices().size)
    }

    @Test
    fun passedTargetSetToBlockShowsTheOverlayAndDismissClosesIt() {
        ShadowSettings.setCanDrawOverlays(true)
        repository.saveAppUsageTarget(AppUsageTargetEntity(chat, 10 * 60_000, 1, 1, 1, 0))
        app.startUsageService()
        val overlay = runStartedServices(app).filterIsInstance<BlockedAppOverlayService>().single()
        val view = overlay.overlayView!!
        fun windows() = Shadow.extract<ShadowWindowManagerImpl>(overlay.getSystemService(Context.WINDOW_SERVICE)).views
        assertTrue(windows().contains(view))
        assertTrue(view.findViewById<TextView>(R.id.blocked_app_message).text.contains("Chat"))
        view.findViewById<View>(R.id.blocked_app_dismiss_button).performClick()
        assertNull(overlay.overlayView)
        assertFalse(windows().contains(view))
    }

    @Test
    fun accessibilityEventOfABlockedAppPastItsTargetStartsTheOverlay() {
        // the target was set from the apps list, so the apps are stored
        UsageStatsLoader.appsRepository.refreshApps()
        repository.saveAppUsageTarget(AppUsageTargetEntity(chat, 10 * 60_000, 1, 1, 0, 0))
        val service = Robolectric.buildService(UsageAccessibilityService::class.java).create().get()
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply { packageName = chat })
        val started = generateSequence { shadowOf(app).nextStartedService }
            .firstOrNull { it.component?.className == BlockedAppOverlayService::class.java.name }
        assertEquals(chat, started!!.getStringExtra(BlockedAppOverlayService.EXTRA_PACKAGE_NAME))
    }
}

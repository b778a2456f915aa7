package com.veldato.mx

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.prefs.AlertSettings
import app.prefs.DataPlanPrefs
import app.prefs.UsageTargetPrefs
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.ui.splash.SplashActivityMVVM
import com.veldato.coco.utils.notifications.PersistentNotification
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/**
 * Data alerts and the persistent notification as their alarms fire in a process the
 * splash never ran in; the exact-alarm and boot receivers as the system broadcasts reach them.
 */
@RunWith(FlavourRunner::class)
class AlertsTest {
    private val app = RuntimeEnvironment.getApplication() as CocoApp
    private val gb = 1024L * 1024 * 1024
    private val day = 86_400_000L
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** A 1 GB recurring plan 20 days into its cycle with 10 days left, 0.9 GB of mobile use, alerts off. */
    @Before
    fun planAndUse() {
        AlertSettings.preferences.edit().clear().commit()
        val midnight = AppConfig.startOfDay(System.currentTimeMillis())
        val now = System.currentTimeMillis()
        DataPlanPrefs.setDataPlanType("Recurrente")
        DataPlanPrefs.setDataPlanQuantityLimit(gb)
        DataPlanPrefs.startBillingMillis.setValue(DataPlanPrefs.properties[1], midnight - 20 * day)
        DataPlanPrefs.endBillingMillis.setValue(DataPlanPrefs.properties[2], midnight + 11 * day - 1)
        NetStatsFeed.add(app, "com.example.video", "mobile", gb * 9 / 10, now - 3_600_000, now)
        usageAccess(app, true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun fire(all: Boolean = false) {
        val alarms = alarms
        alarms.scheduledAlarms.filter { all || it.triggerAtTime <= System.currentTimeMillis() }.forEach { alarms.fireAlarm(it) }
        Phone().settleBackground()
    }

    private fun posted(id: Int): Notification? {
        repeat(30) {
            notifications.getNotification(id)?.let { return it }
            Thread.sleep(100); Phone().settle()
        }
        return null
    }

    private fun Notification.text() = "${extras.getCharSequence(Notification.EXTRA_TITLE)} | ${extras.getCharSequence(Notification.EXTRA_TEXT)}"

    @Test
    fun percentageAlertPostsAtItsThresholdAndTheLimitAlertOnlyOncePassed() {
        AlertSettings.preferences.edit().putBoolean("alert_data_plan_limit", true).putFloat("alert_custom", 50f).commit()
        fire()
        val percentage = posted(2005)
        assertNotNull(notifications.allNotifications.map { it.text() }.toString(), percentage)
        assertEquals("com.veldato.coco.alarms", percentage!!.channelId)
        assertEquals("Llevas el 50% de tu plan | Ya usaste el 50% de tu plan: 0.90 GB de 1.00 GB.", percentage.text())
        assertNull(notifications.getNotification(2004))
        // More use passes the plan: the limit check, still armed, posts at its next run.
        NetStatsFeed.add(app, "com.example.video", "mobile", gb / 5, System.currentTimeMillis() - 60_000, System.currentTimeMillis())
        fire(all = true)
        assertEquals("Superaste el límite de tu plan | Llevas 1.10 GB y tu plan es de 1.00 GB.", posted(2004)?.text())
    }

    @Test
    fun persistentNotificationShowsUseAndDaysLeftUntilTurnedOff() {
        AlertSettings.setPersistentNotification(true)
        fire()
        val n = posted(1337)
        assertNotNull(n)
        val views = n!!.contentView.apply(app, null)
        fun text(id: Int) = views.findViewById<TextView>(id).text.toString()
        assertEquals("0.90 GB usados", text(R.id.consumption_gb_label))
        assertEquals("10 días restantes", text(R.id.remaining_days))
        // 0.9 GB is just under nine tenths of the plan (whole tenths, truncated): the warning bar.
        assertEquals(View.VISIBLE, views.findViewById<View>(R.id.progress_warning).visibility)
        AlertSettings.setPersistentNotification(false)
        assertNull(notifications.getNotification(1337))
        assertTrue(alarms.scheduledAlarms.none { shadowOf(it.operation).savedIntent.component?.className == PersistentNotification::class.java.name })
    }

    @Test
    fun exactAlarmGrantReArmsTheCycleAlertExactlyAndOpensTheApp() {
        DataPlanPrefs.`isDataPlanConfigured$delegate`.setValue(DataPlanPrefs.properties[10], true)
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        AlertSettings.setCycleLimitAlert(true)
        val end = DataPlanPrefs.getEndBillingMillis()
        assertTrue(alarms.scheduledAlarms.any { it.triggerAtTime == end && it.windowLengthMs != 0L })
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val phone = Phone()
        app.sendBroadcast(Intent(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED).setPackage(app.packageName))
        phone.settle()
        assertEquals(listOf(0L), alarms.scheduledAlarms.filter { it.triggerAtTime == end }.map { it.windowLengthMs }.distinct())
        assertTrue(phone.activity is SplashActivityMVVM)
    }
}

/** After boot, the usage flavour starts its usage service again when a usage target is on. */
@RunWith(UsageFlavourRunner::class)
class BootTest {
    @Test
    fun bootCompletedRestartsTheUsageService() {
        val app = RuntimeEnvironment.getApplication()
        UsageTargetPrefs.targetTimeEnabled = true
        while (shadowOf(app).nextStartedService != null) Unit
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        Phone().settle()
        assertEquals("services.AlertService", shadowOf(app).nextStartedService?.component?.className)
    }
}

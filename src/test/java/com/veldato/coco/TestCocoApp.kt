package com.veldato.coco

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.room.MultiInstanceInvalidationService
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.veldato.mx.NetStatsFeed
import com.veldato.mx.installApp
import org.robolectric.Robolectric
import org.robolectric.Shadows

/**
 * The app as Robolectric hosts it (it picks a Test<AppName> class up by itself): the host does not bind
 * services on its own, so Room's multi-instance invalidation service, which CocoApp's database asks for,
 * is bound here before CocoApp.onCreate runs, beside the device's ANDROID_ID and usage-access settings screen,
 * its home-screen app and the SIM state of a phone without a SIM.
 */
@OptIn(androidx.room.ExperimentalRoomApi::class)
class TestCocoApp : CocoApp() {
    override fun onCreate() {
        // A phone has an ANDROID_ID and a settings screen for usage access; the host has neither.
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "8f3a2c1d5e7b9a01")
        val usageAccess = ComponentName("com.android.settings", "com.android.settings.UsageAccess")
        Shadows.shadowOf(packageManager).addActivityIfNotPresent(usageAccess)
        Shadows.shadowOf(packageManager).addIntentFilterForActivity(usageAccess,
            IntentFilter(Settings.ACTION_USAGE_ACCESS_SETTINGS).apply {
                addDataScheme("package"); addCategory(Intent.CATEGORY_DEFAULT)
            })
        // Every phone has a traffic history (NetStatsFeed answers it) and a home-screen app, and one without
        // a SIM reports empty operator names (the host: none).
        NetStatsFeed.install(this)
        installApp(this, "com.android.launcher3", Intent.CATEGORY_HOME, "Launcher", system = true)
        Shadows.shadowOf(getSystemService(TelephonyManager::class.java)).apply { setSimOperator(""); setSimOperatorName("") }
        val service = Robolectric.buildService(MultiInstanceInvalidationService::class.java).create().get()
        val intent = Intent(this, MultiInstanceInvalidationService::class.java)
        Shadows.shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(this, MultiInstanceInvalidationService::class.java), service.onBind(intent)
        )
        // The host runs no content providers, so WorkManager's start-up provider is replaced here.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            this, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        super.onCreate()
    }
}

package com.veldato.mx

import android.Manifest
import android.app.AlarmManager
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.net.DhcpInfo
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import android.widget.TextView
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import app.alerts.AlertType
import app.permission.AlertKey
import app.prefs.AlertSettings
import app.prefs.DataPlanPrefs
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.coco.utils.notifications.AlertNotification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Profile settings (rows, links, alerts, slider, device id), device info and the widgets help. */
@RunWith(FlavourRunner::class)
@Config(qualifiers = "h2400dp")
class SettingsTest {
    /**
     * A phone keeps one preferences object per file for the process's life, and the app's stores
     * keep theirs in statics; the host starts each test with an empty cache, so the object that
     * AlertSettings (and CocoApp's listener) holds is put back where the settings screen opens it.
     */
    @Before
    fun oneAlertFileAndAConfiguredPlan() {
        val app = CocoApp.instance
        val fresh = app.getSharedPreferences(app.packageName + "_preferences", 0)
        val cache = ReflectionHelpers.getStaticField<MutableMap<String, MutableMap<File, SharedPreferences>>>(
            Class.forName("android.app.ContextImpl"), "sSharedPrefsCache")[app.packageName]!!
        cache[cache.entries.first { it.value === fresh }.key] = AlertSettings.preferences
        AlertSettings.setCycleLimitAlert(false)
        DataPlanPrefs.`isDataPlanConfigured$delegate`.setValue(DataPlanPrefs.properties[10], true)
        DataPlanPrefs.isDefaultPlan = false
    }

    private fun Phone.openSettings(): Phone {
        (activity as MainActivityMVVM).navController.navigate(R.id.action_profile)
        settle()
        return this
    }

    private fun main() = Phone().launch("com.veldato.coco.mvvm.ui.main.MainActivityMVVM")
    private fun Phone.text(id: String) = (find(id) as TextView).text.toString()

    @Test
    fun drawerSettingsShowsTheRowsAndEachLinkOpensItsScreen() {
        val phone = main()
        val main = phone.activity as MainActivityMVVM
        phone.tapToolbarNavigation()
        phone.click("\"${phone.app.getString(main.navigationMenuItems[0].title)}\"")
        phone.slide()
        assertEquals("profile", phone.destination())
        for (row in listOf(R.string.settings_configure_plan, R.string.settings_excluded_apps, R.string.settings_alert_cycle_limit,
            R.string.settings_alert_data_plan_limit, R.string.settings_alert_custom, R.string.settings_persistent_notification,
            R.string.settings_device_info, R.string.settings_widget, R.string.settings_survey, R.string.settings_battery)) {
            assertNotNull(phone.screen(), phone.find("\"${phone.app.getString(row)}\""))
        }
        val links = listOf(R.string.settings_configure_plan to "plan", R.string.settings_excluded_apps to "excluded_apps",
            R.string.settings_device_info to "device", R.string.settings_widget to "widget", R.string.settings_survey to "survey")
        for ((row, destination) in links) {
            phone.click("\"${phone.app.getString(row)}\"")
            assertEquals(destination, phone.destination())
            if (destination == "widget") {
                assertEquals(phone.app.getString(R.string.profile_widget_title), main.binding.header.mainTitle.text.toString())
                assertNotNull(phone.find("\"${phone.app.getString(R.string.widget_instructions_title)}\""))
            }
            main.navController.popBackStack()
            phone.settle()
            assertEquals("profile", phone.destination())
        }
    }

    @Test
    fun cycleEndSwitchStoresAndArmsItsAlarmAndTheSliderStoresThePercentage() {
        val phone = main().openSettings()
        val alarms = shadowOf(phone.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        fun cycleEndAlarms() = alarms.scheduledAlarms.count {
            val intent = shadowOf(it.operation).savedIntent
            intent.component?.className == AlertNotification::class.java.name &&
                intent.getIntExtra("alert_type", -1) == AlertType.CYCLE_END.ordinal
        }
        assertEquals(0, cycleEndAlarms())
        phone.click("\"${phone.app.getString(R.string.settings_alert_cycle_limit)}\"")
        assertTrue(AlertSettings.getCycleLimitAlert2())
        assertEquals(1, cycleEndAlarms())

        // the default is 50 %; the thumb dragged to step 19 stores 95 %
        phone.select("seekbar", 19)
        assertEquals(95f, AlertSettings.getCustomAlert2())
    }

    @Test
    fun persistentNotificationAsksForThePermissionAndADenialSwitchesItOff() {
        val phone = main().openSettings()
        phone.click("\"${phone.app.getString(R.string.settings_persistent_notification)}\"")
        phone.click("primary_button")
        phone.answerPermission(Manifest.permission.POST_NOTIFICATIONS, false)
        val fragment = (phone.activity as MainActivityMVVM).currentFragment as PreferenceFragmentCompat
        assertFalse(fragment.findPreference<SwitchPreference>(AlertKey.PERSISTENT_NOTIFICATION.keyName)!!.isChecked)
        assertFalse(AlertSettings.getPersistentNotification2())
    }

    @Test
    fun deviceIdRowShowsTheIdAndALongPressCopiesIt() {
        val phone = main().openSettings()
        val id = CocoApp.instance.getAppDeviceId()
        val row = phone.find("\"$id\"")
        assertNotNull(phone.screen(), row)
        phone.hold("\"$id\"")
        val clipboard = phone.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(id, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun deviceInfoShowsTheFedOperatorTechnologyAndWifi() {
        val app = CocoApp.instance
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).apply {
            setSimOperator("334020"); setSimOperatorName("Telcel"); setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE)
        }
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("\"Casa\""); shadowOf(it).setSupplicantState(SupplicantState.COMPLETED)
        })
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { ipAddress = 192 or (168 shl 8) or (1 shl 16) or (20 shl 24) })
        val phone = main()
        (phone.activity as MainActivityMVVM).navController.navigate(R.id.action_device)
        phone.settle()
        assertEquals("334020", phone.text("sim_operator_value_label"))
        assertEquals("Telcel", phone.text("network_value_label"))
        assertEquals("4G", phone.text("current_tech_value_label"))
        assertEquals("Casa", phone.text("wifi_ssid_value_label"))
        assertEquals("192.168.1.20", phone.text("wifi_ip_value_label"))
        assertTrue(phone.text("system_version_value_label").startsWith("Android "))
    }
}

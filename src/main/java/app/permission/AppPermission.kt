/*
 * Defines the permissions the app tracks and gives each one an event name, a preference key, a
 * numeric request code and an Android permission string. isGranted() checks the permission through
 * CoroutineUtils.isGranted and adds to that permission's counter in PermissionSettings, and
 * numGrants() reads the counter back. So the count grows only when isGranted() is called;
 * getName() checks the same status without changing it.
 */
package app.permission

import android.Manifest
import app.prefs.PermissionSettings
import app.util.CoroutineUtils

enum class AppPermission {
    ACCESSIBILITY,

    ACCESS_WIFI_STATE,

    BACKGROUND_LOCATION,

    BATTERY,

    COARSE_LOCATION,

    EXACT_ALARM,

    FINE_LOCATION,

    NOTIFICATIONS,

    OVERLAY,

    READ_PHONE_STATE,

    TRAFFIC_AND_USAGE;

    /**
     * With useFullName the grant-status suffix from getName() is included, so FINE_LOCATION gives
     * TRE_PERMISSION_FINE_LOCATION or TRE_PERMISSION_FINE_LOCATION_GRANTED.
     */
    fun getFirebaseEventName(useFullName: Boolean = false) =
        "TRE_PERMISSION_${if (useFullName) getName() else name}"

    fun getName() = "${name}${if (CoroutineUtils.isGranted(this)) "_GRANTED" else "_DENIED"}"

    fun getPreferenceKey() = "permission.counter.${name.lowercase()}"

    /**
     * Repeats the ordinal four times: NOTIFICATIONS (ordinal 7) gives 7777, ACCESSIBILITY gives 0
     * and TRAFFIC_AND_USAGE (ordinal 10) gives 10101010, so reordering entries changes the codes.
     */
    fun getRequestCode() = "$ordinal$ordinal$ordinal$ordinal".toInt()

    /**
     * Checks the permission and, when it is granted, increments its grant counter.
     */
    fun isGranted(): Boolean {
        // Boolean.compareTo(false) gives 1 when granted and 0 when denied, so a denied check adds
        // 0 to the counter.
        val size = CoroutineUtils.isGranted(this).compareTo(false)

        // ACCESS_WIFI_STATE has no counter and falls into the empty else branch.
        when (this) {
            ACCESSIBILITY -> PermissionSettings.accessibilityPref += size
            BACKGROUND_LOCATION -> PermissionSettings.backgroundLocationPref += size
            BATTERY -> PermissionSettings.batteryPref += size
            COARSE_LOCATION -> PermissionSettings.coarseLocationPref += size
            EXACT_ALARM -> PermissionSettings.exactAlarmPref += size
            FINE_LOCATION -> PermissionSettings.fineLocationPref += size
            NOTIFICATIONS -> PermissionSettings.notificationsPref += size
            OVERLAY -> PermissionSettings.overlayPref += size
            READ_PHONE_STATE -> PermissionSettings.readPhoneStatePref += size
            TRAFFIC_AND_USAGE -> PermissionSettings.trafficAndUsagePref += size
            else -> {}
        }

        return size != 0
    }

    /**
     * ACCESS_WIFI_STATE maps to null here and so reports 0.
     */
    fun numGrants(): Int = when (this) {
        ACCESSIBILITY -> PermissionSettings.accessibilityPref
        BATTERY -> PermissionSettings.batteryPref
        BACKGROUND_LOCATION -> PermissionSettings.backgroundLocationPref
        COARSE_LOCATION -> PermissionSettings.coarseLocationPref
        EXACT_ALARM -> PermissionSettings.exactAlarmPref
        FINE_LOCATION -> PermissionSettings.fineLocationPref
        NOTIFICATIONS -> PermissionSettings.notificationsPref
        OVERLAY -> PermissionSettings.overlayPref
        READ_PHONE_STATE -> PermissionSettings.readPhoneStatePref
        TRAFFIC_AND_USAGE -> PermissionSettings.trafficAndUsagePref
        else -> null
    }?.count ?: 0

    /**
     * BATTERY, OVERLAY and TRAFFIC_AND_USAGE fall into the else branch.
     */
    fun toAndroidId() = when (this) {
        ACCESSIBILITY -> "android.permission.BIND_ACCESSIBILITY_SERVICE"
        ACCESS_WIFI_STATE -> Manifest.permission.ACCESS_WIFI_STATE
        BACKGROUND_LOCATION -> Manifest.permission.ACCESS_BACKGROUND_LOCATION
        COARSE_LOCATION -> Manifest.permission.ACCESS_COARSE_LOCATION
        EXACT_ALARM -> "android.permission.SCHEDULE_EXACT_ALARM"
        FINE_LOCATION -> Manifest.permission.ACCESS_FINE_LOCATION
        NOTIFICATIONS -> "android.permission.POST_NOTIFICATIONS"
        READ_PHONE_STATE -> Manifest.permission.READ_PHONE_STATE
        else -> ""
    }
}

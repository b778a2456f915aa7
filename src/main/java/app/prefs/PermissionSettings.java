/*
 * Holds eleven integer counters stored in SharedPreferences: ten keyed by AppPermission preference
 * keys and one keyed by the lowercased widget event name. The static block fills eleven property
 * references, builds the single instance, whose constructor opens the preference files, and then
 * creates one int delegate per counter through intPref. Every counter defaults to 0. The delegates
 * and property references are exposed as public static fields, and the order of properties follows
 * the delegate order.
 */
package app.prefs;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import analytics.EventType;
import app.permission.AppPermission;
import java.util.Locale;

/**
 * Integer counter preferences keyed by permission and by the widget event.
 */
public final class PermissionSettings extends PreferenceStore {

    static {
        // Eleven entries: indices 0 to 9 pair with the ten permission delegates in the order they
        // are created below, and index 10 with the widget counter.
        KProperty<?>[] kPropertyArr = new KProperty<?>[11];
        kPropertyArr[0] = new MutablePropertyReference1Impl(
                PermissionSettings.class,
                "permissionCounterAccessibility",
                "getPermissionCounterAccessibility()I", 0);
        kPropertyArr[1] = new MutablePropertyReference1Impl(
                PermissionSettings.class,
                "permissionCounterBackgroundLocation",
                "getPermissionCounterBackgroundLocation()I", 0);

        kPropertyArr[2] = new MutablePropertyReference1Impl(
                PermissionSettings.class,
                "permissionCounterBattery",
                "getPermissionCounterBattery()I", 0);
        kPropertyArr[3] = new MutablePropertyReference1Impl(
                PermissionSettings.class,
                "permissionCounterCoarseLocation",
                "getPermissionCounterCoarseLocation()I", 0);

        kPropertyArr[4] = new MutablePropertyReference1Impl(
                PermissionSettings.class,
                "permissionCounterFineLocation",
                "getPermissionCounterFineLocation()I", 0);

        kPropertyArr[5] = new MutablePropertyReference1Impl(
                PermissionSettings.class,
                "permissionCounterNotifications",
                "getPermissionCounterNotifications()I", 0);

        kPropertyArr[6] = new MutablePropertyReference1Impl(
                PermissionSettings.class,
                "permissionCounterOverlay",
                "getPermissionCounterOverlay()I", 0);

        kPropertyArr[7] = new MutablePropertyReference1Impl(
                PermissionSettings.class,
                "permissionCounterPhone",
                "getPermissionCounterPhone()I", 0);

        kPropertyArr[8] = new MutablePropertyReference1Impl(
                PermissionSettings.class,
                "permissionCounterUsage",
                "getPermissionCounterUsage()I", 0);

        kPropertyArr[9] = new MutablePropertyReference1Impl(
                PermissionSettings.class,
                "permissionCounterExactAlarm",
                "getPermissionCounterExactAlarm()I", 0);

        kPropertyArr[10] = new MutablePropertyReference1Impl(
                PermissionSettings.class,
                "widgetsCounter",
                "getWidgetsCounter()I", 0);
        // Assigned before the instance is built, matching AlertSettings, so the array is ready
        // before any delegate exists.
        properties = kPropertyArr;
        // Creating the instance opens the four SharedPreferences files, so RemoteConfigLoader must
        // be ready when this class first loads.
        PermissionSettings permissionSettings = new PermissionSettings();
        INSTANCE = permissionSettings;
        // Each key comes from AppPermission.getPreferenceKey, and intPref fixes the default at 0,
        // so a permission never recorded reads as 0.
        accessibilityPref = permissionSettings.intPref(AppPermission.ACCESSIBILITY.getPreferenceKey());
        backgroundLocationPref = permissionSettings.intPref(AppPermission.BACKGROUND_LOCATION.getPreferenceKey());
        batteryPref = permissionSettings.intPref(AppPermission.BATTERY.getPreferenceKey());
        coarseLocationPref = permissionSettings.intPref(AppPermission.COARSE_LOCATION.getPreferenceKey());
        fineLocationPref = permissionSettings.intPref(AppPermission.FINE_LOCATION.getPreferenceKey());
        notificationsPref = permissionSettings.intPref(AppPermission.NOTIFICATIONS.getPreferenceKey());
        overlayPref = permissionSettings.intPref(AppPermission.OVERLAY.getPreferenceKey());
        readPhoneStatePref = permissionSettings.intPref(AppPermission.READ_PHONE_STATE.getPreferenceKey());
        trafficAndUsagePref = permissionSettings.intPref(AppPermission.TRAFFIC_AND_USAGE.getPreferenceKey());
        exactAlarmPref = permissionSettings.intPref(AppPermission.EXACT_ALARM.getPreferenceKey());
        String lowerCase = EventType.WIDGET.getName().toLowerCase(Locale.ROOT);
        // Unlike the other ten, this key comes from an analytics event name, not a permission key.
        widgetPref = permissionSettings.intPref(lowerCase);
    }

    /**
     * Assigned in the static block above; Java allows that assignment to a static final declared
     * later in the class.
     */
    public static final PermissionSettings INSTANCE;

    public static final KProperty<?>[] properties;

    public static final PreferenceDelegate accessibilityPref;
    public static final PreferenceDelegate backgroundLocationPref;
    public static final PreferenceDelegate batteryPref;
    public static final PreferenceDelegate coarseLocationPref;
    public static final PreferenceDelegate fineLocationPref;
    public static final PreferenceDelegate notificationsPref;
    public static final PreferenceDelegate overlayPref;
    public static final PreferenceDelegate readPhoneStatePref;
    public static final PreferenceDelegate trafficAndUsagePref;
    public static final PreferenceDelegate exactAlarmPref;
    public static final PreferenceDelegate widgetPref;
}

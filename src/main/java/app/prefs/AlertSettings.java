/*
 * Exposes four alert preferences as static getters and setters, each backed by one
 * PreferenceDelegate on a single AlertSettings instance. The static initializer builds the
 * property references first, then creates the instance, which opens its SharedPreferences files,
 * and only then makes one delegate per AlertKey. Each accessor hands its delegate the properties
 * entry at a fixed index. The three booleans default to false and the custom float defaults to 50.
 * Three more fields reuse the data-plan, custom and persistent delegates under other names.
 */
package app.prefs;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import android.content.SharedPreferences;

import app.permission.AlertKey;

/**
 * Manages the current state of the different alerts on the app.
 */
public final class AlertSettings extends PreferenceStore {
    // Reads the cycle limit alert flag
    public static boolean getCycleLimitAlert2() {
        // Index 0 is the cycleLimitAlert reference; the cast unboxes, so the delegate must return
        // a Boolean, which the false default makes true for an unset key.
        return (Boolean) cycleLimitAlertPref.getValue(properties[0]);
    }

    // Reads the data plan limit alert flag
    public static boolean getDataPlanLimitAlert2() {
        return (Boolean) dataPlanLimitAlertPref.getValue(properties[1]);
    }

    // Reads the custom limit alert value
    public static float getCustomAlert2() {
        // Goes through Number because the stored value is boxed; an unset key yields the 50.0f
        // default from the initializer.
        return ((Number) customAlertPref.getValue(properties[2])).floatValue();
    }

    // Reads the persistent notification flag
    public static boolean getPersistentNotification2() {
        return (Boolean) persistentNotificationPref.getValue(properties[3]);
    }

    public static void setCycleLimitAlert(boolean z) {
        // Uses the same index 0 as the getter, so a value written here is what getCycleLimitAlert2
        // reads back.
        cycleLimitAlertPref.setValue(properties[0], z);
    }

    public static void setPersistentNotification(boolean z) {
        persistentNotificationPref.setValue(properties[3], z);
    }

    public static void setAlertsEnabled(boolean z) {
        // Only the cycle-limit key is written; the data-plan, custom and persistent values keep
        // what they had.
        setCycleLimitAlert(z);
    }

    public static final AlertSettings INSTANCE;
    /**
     * Fixed order: 0 cycle limit, 1 data plan, 2 custom, 3 persistent notification; every accessor
     * above depends on these indices.
     */
    public static final KProperty<?>[] properties;
    public static final PreferenceDelegate cycleLimitAlertPref;
    public static final PreferenceDelegate dataPlanLimitAlertPref;
    public static final PreferenceDelegate customAlertPref;
    public static final PreferenceDelegate persistentNotificationPref;
    // The file the four alert keys live in (a PreferenceFragmentCompat writes it too).
    public static final SharedPreferences preferences;
    /**
     * Same object as dataPlanLimitAlertPref, so reading or writing through either name touches one
     * key.
     */
    public static final PreferenceDelegate thresholdAlertEnabled;
    public static final PreferenceDelegate thresholdPercent;
    public static final PreferenceDelegate thresholdReached;

    static {
        // Filled before INSTANCE is built, so no accessor can see a null properties array once
        // class loading ends.
        KProperty<?>[] kPropertyArr = new KProperty<?>[4];
        kPropertyArr[0] = new MutablePropertyReference1Impl(AlertSettings.class, "cycleLimitAlert", "getCycleLimitAlert()Z", 0);
        KProperty<?> dataPlanLimitProperty = new MutablePropertyReference1Impl(AlertSettings.class, "dataPlanLimitAlert", "getDataPlanLimitAlert()Z", 0);

        kPropertyArr[1] = dataPlanLimitProperty;
        kPropertyArr[2] = new MutablePropertyReference1Impl(AlertSettings.class, "customAlert", "getCustomAlert()F", 0);
        kPropertyArr[3] = new MutablePropertyReference1Impl(AlertSettings.class, "persistentNotification", "getPersistentNotification()Z", 0);
        properties = kPropertyArr;
        // Constructing the instance opens the SharedPreferences files, so
        // RemoteConfigLoader.getInstance() must already return a usable context when this class
        // first loads.
        INSTANCE = new AlertSettings();
        cycleLimitAlertPref = INSTANCE.booleanPrefDefaultFalse(AlertKey.CYCLE_LIMIT_ALERT.getKeyName());
        dataPlanLimitAlertPref = INSTANCE.booleanPrefDefaultFalse(AlertKey.DATA_PLAN_LIMIT_ALERT.getKeyName());
        String keyName3 = AlertKey.CUSTOM_ALERT.getKeyName();
        // Built directly rather than through a factory because it is the only float here;
        // BooleanFloatKind.Float marks how the delegate stores it.
        customAlertPref = new PreferenceDelegate(INSTANCE, keyName3, Float.valueOf(50.0f), BooleanFloatKind.Float);
        persistentNotificationPref = INSTANCE.booleanPrefDefaultFalse(AlertKey.PERSISTENT_NOTIFICATION.getKeyName());
        // Exposes the package-name "_preferences" file opened by PreferenceStore, the file holding
        // these four keys.
        preferences = INSTANCE.appPrefs;
        // The aliases must come after the delegates they copy, because static finals are assigned
        // in text order and would otherwise be null here.
        thresholdAlertEnabled = dataPlanLimitAlertPref;
        thresholdPercent = customAlertPref;
        thresholdReached = persistentNotificationPref;
    }
}

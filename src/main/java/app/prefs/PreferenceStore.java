/*
 * Opens four SharedPreferences files for a store object and offers factory methods that bind a key
 * and a default to a new PreferenceDelegate. Each subclass instance, such as AlertSettings or
 * PermissionSettings, opens all four files in its constructor. The factories differ only in the
 * default value and the kind tag they pass. Change listeners attach only to the general file.
 */
package app.prefs;

import android.content.SharedPreferences;

import app.di.RemoteConfigLoader;

/**
 * Provides access to [SharedPreferences].
 *
 * SharedPreferences is not encrypted, do not use for sensitive data.
 */
public abstract class PreferenceStore {

    /**
     * All four files are opened in mode 0, the private mode, through RemoteConfigLoader's context;
     * a null context there would fail this constructor and with it the subclass's static setup.
     */
    public PreferenceStore() {
        SharedPreferences prefs = RemoteConfigLoader.getInstance().getSharedPreferences("CocoSharedData", 0);
        this.generalPrefs = prefs;
        // The package name plus "_preferences" matches the file androidx PreferenceManager uses by
        // default, so settings screens and this store share keys.
        SharedPreferences prefs2 = RemoteConfigLoader.getInstance().getSharedPreferences(RemoteConfigLoader.getInstance().getPackageName() + "_preferences", 0);
        this.appPrefs = prefs2;
        SharedPreferences prefs3 = RemoteConfigLoader.getInstance().getSharedPreferences(RemoteConfigLoader.getInstance().getPackageName() + "_survey_preferences", 0);
        this.surveyPrefs = prefs3;
        SharedPreferences prefs4 = RemoteConfigLoader.getInstance().getSharedPreferences(RemoteConfigLoader.getInstance().getPackageName() + "_analytics_preferences", 0);
        this.analyticsPrefs = prefs4;
    }

    public final SharedPreferences generalPrefs;
    public final SharedPreferences appPrefs;
    public final SharedPreferences surveyPrefs;
    public final SharedPreferences analyticsPrefs;

    /**
     * Passes IntKind.Int with default 0, while intPrefWithValue passes PrefType.Int with a
     * caller-chosen default, so the two mark int delegates with different enums.
     */
    public final PreferenceDelegate intPref(String prefKey) {
        return new PreferenceDelegate(this, prefKey, 0, IntKind.Int);
    }

    public final PreferenceDelegate intPrefWithValue(int defaultValue, String prefKey) {
        return new PreferenceDelegate(this, prefKey, defaultValue, PrefType.Int);
    }

    /**
     * Default comes second here but first in intPrefWithValue; callers must follow each signature.
     */
    public final PreferenceDelegate longPref(String prefKey, long defaultValue) {
        return new PreferenceDelegate(this, prefKey, defaultValue, PrefType.Long);
    }

    public final PreferenceDelegate booleanPref(String prefKey, boolean defaultValue) {
        return new PreferenceDelegate(this, prefKey, defaultValue, PrefType.Boolean);
    }
    /**
     * Tags with BooleanFloatKind.Boolean, whereas booleanPref tags with PrefType.Boolean.
     */
    public final PreferenceDelegate booleanPrefDefaultFalse(String prefKey) {
        return new PreferenceDelegate(this, prefKey, false, BooleanFloatKind.Boolean);
    }

    public final void registerListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Only generalPrefs gets the listener, so changes to the app, survey or analytics files do
        // not reach it; SharedPreferences keeps listeners weakly, so the caller must keep its own
        // reference.
        this.generalPrefs.registerOnSharedPreferenceChangeListener(listener);
    }
}

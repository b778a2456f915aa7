package app.prefs;

import d8.e_2;
import fb.a_2;

/**
 * Passed by intPrefWithValue, longPref and booleanPref. Constant order fixes the ordinals.
 */
public enum PrefType {
    String,
    Int,
    Boolean,
    Long,
    ;

    public static a_2 getEntries() {
        return PrefType.entries;
    }

    private static final a_2 entries = e_2.u(values());
}

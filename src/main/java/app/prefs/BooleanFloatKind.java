package app.prefs;

import d8.e_2;
import fb.a_2;

/**
 * intPref passes Boolean only through booleanPrefDefaultFalse. AlertSettings passes Float for
 * customAlert.
 */
public enum BooleanFloatKind {
    Boolean,
    Float,
    ;

    public static a_2 getEntries() {
        return BooleanFloatKind.entries;
    }

    private static final a_2 entries = e_2.u(values());
}

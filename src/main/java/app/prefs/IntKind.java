package app.prefs;

import d8.e_2;
import fb.a_2;

/**
 * The kind intPref passes. entries is built once from values().
 */
public enum IntKind {
    Int,
    ;

    public static a_2 getEntries() {
        return IntKind.entries;
    }

    private static final a_2 entries = e_2.u(values());
}

package app.prefs;

import d8.e_2;
import fb.a_2;

/**
 * Two kinds, String and StringSet. entries is built once from values().
 */
public enum StringKind {
    String,
    StringSet,
    ;

    public static a_2 getEntries() {
        return StringKind.entries;
    }

    private static final a_2 entries = e_2.u(values());
}

/*
 * Single-value tag marking a PreferenceDelegate as an int; PreferenceStore.intPref passes
 * IntKind.Int with a default of 0.
 */
package app.prefs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IntKind {
    Int,
    ;

    public static EnumEntries<IntKind> getEntries() {
        return IntKind.entries;
    }

    private static final EnumEntries<IntKind> entries = EnumEntriesKt.enumEntries(values());
}

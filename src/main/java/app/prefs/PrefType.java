/*
 * Tags a PreferenceDelegate as a string, int, boolean or long; PreferenceStore passes Int, Long
 * and Boolean from its factory methods.
 */
package app.prefs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PrefType {
    String,
    Int,
    Boolean,
    Long,
    ;

    public static EnumEntries<PrefType> getEntries() {
        return PrefType.entries;
    }

    private static final EnumEntries<PrefType> entries = EnumEntriesKt.enumEntries(values());
}

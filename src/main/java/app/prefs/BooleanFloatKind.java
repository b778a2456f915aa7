/*
 * Tags a PreferenceDelegate as holding a boolean or a float; AlertSettings and
 * booleanPrefDefaultFalse pass these constants.
 */
package app.prefs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BooleanFloatKind {
    Boolean,
    Float,
    ;

    public static EnumEntries<BooleanFloatKind> getEntries() {
        return BooleanFloatKind.entries;
    }

    private static final EnumEntries<BooleanFloatKind> entries = EnumEntriesKt.enumEntries(values());
}

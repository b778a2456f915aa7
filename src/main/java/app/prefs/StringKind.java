/*
 * Two tags for string-valued preferences: a single String or a StringSet.
 */
package app.prefs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StringKind {
    String,
    StringSet,
    ;

    public static EnumEntries<StringKind> getEntries() {
        return StringKind.entries;
    }

    private static final EnumEntries<StringKind> entries = EnumEntriesKt.enumEntries(values());
}

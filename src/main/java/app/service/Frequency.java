/*
 * Hourly or daily frequency, its entries exposed as a Kotlin EnumEntries list built once from
 * values().
 */
package app.service;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Frequency {
    HOURLY,
    DAILY;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}

package app.service;

import coroutines.CoroutineContexts;

import enums.EnumEntries;

public enum Frequency {
    HOURLY,
    DAILY;

    /**
     * Built once from values() when the class loads; getEntries always returns that same instance.
     */
    private static final EnumEntries entries = CoroutineContexts.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}

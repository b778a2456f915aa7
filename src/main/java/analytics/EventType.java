package analytics;

import enums.CoroutineContexts;

public enum EventType {
    CUSTOM_EVENT,
    OPEN,
    PERMISSION,
    SCREEN,
    SETTING,
    WIDGET;

    private static final fb.a_2 $ENTRIES = CoroutineContexts.entriesOf(values());

    public static fb.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getName() {
        // OPEN gives "TRE_TYPE_OPEN". Renaming a constant changes the logged type.
        return "TRE_TYPE_" + this.name();
    }
}

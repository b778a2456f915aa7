package analytics;

import java.util.Locale;

import enums.CoroutineContexts;

public enum ParamKey {
    COUNTER,
    ENABLED,
    FROM,
    GRANTED,
    OPENS,
    PACKAGE,
    PERIOD,
    SOURCE,
    UNTIL,
    TITLE,
    URL;

    private static final fb.a_2 $ENTRIES = CoroutineContexts.entriesOf(values());

    public static fb.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getName() {
        // Locale.ROOT keeps the result independent of the device locale, so PACKAGE always becomes
        // "package".
        String s = this.name().toLowerCase(Locale.ROOT);
        return s;
    }
}

package analytics;

import java.util.Locale;

import enums.CoroutineContexts;

public enum AlertType {
    ALERT_DATA_LIMIT_CYCLE,
    ALERT_DATA_LIMIT_CUSTOM,
    ALERT_DATA_LIMIT_PLAN,
    PERSISTENT_NOTIFICATION;

    private static final fb.a_2 $ENTRIES = CoroutineContexts.entriesOf(values());

    public static fb.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getName() {
        // The root locale keeps this fixed: PERSISTENT_NOTIFICATION always becomes
        // "persistent_notification".
        String s = this.name().toLowerCase(Locale.ROOT);
        return s;
    }
}

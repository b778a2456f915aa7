/*
 * Lists four alert kinds, each able to give its constant name in lower case.
 */
package analytics;

import java.util.Locale;

public enum AlertType {
    ALERT_DATA_LIMIT_CYCLE,
    ALERT_DATA_LIMIT_CUSTOM,
    ALERT_DATA_LIMIT_PLAN,
    PERSISTENT_NOTIFICATION;

    public final String getName() {
        // Locale.ROOT keeps case conversion independent of the device language.
        String s = this.name().toLowerCase(Locale.ROOT);
        return s;
    }
}

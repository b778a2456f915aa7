/*
 * Lists the parameter keys, each giving its constant name in lower case.
 */
package analytics;

import java.util.Locale;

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

    public final String getName() {
        // For example, PACKAGE becomes package.
        String s = this.name().toLowerCase(Locale.ROOT);
        return s;
    }
}

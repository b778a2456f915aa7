/*
 * Lists the event types, each named by prefixing its constant name.
 */
package analytics;

public enum EventType {
    CUSTOM_EVENT,
    OPEN,
    PERMISSION,
    SCREEN,
    SETTING,
    WIDGET;

    public final String getName() {
        return "TRE_TYPE_" + this.name();
    }
}

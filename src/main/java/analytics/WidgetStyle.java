/*
 * Lists the widget styles, each named by prefixing its constant name.
 */
package analytics;

public enum WidgetStyle {
    BIG_LIGHT,
    BIG_DARK,
    MEDIUM_LIGHT,
    MEDIUM_DARK,
    SMALL_LIGHT,
    SMALL_DARK;

    public final String getName() {
        return "TRE_WIDGET_" + this.name();
    }
}

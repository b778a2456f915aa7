/*
 * Lists the custom events, each named by prefixing its constant name.
 */
package analytics;

public enum CustomEventType {
    BACKWARD_HISTORY_PERIOD,
    CONFIRM_SURVEY,
    EXCLUDE_APP,
    FORWARD_HISTORY_PERIOD,
    LAUNCH_SDK,
    MANAGE_BATTERY_ALERT,
    OPEN_MENU,
    RESET_SURVEY,
    REPORT_USER_DATA,
    REPORT_DATA_PLAN,
    REPORT_WIFI_NETWORKS,
    SEARCH_DATE_RANGE,
    SELECT_AVERAGE,
    SELECT_HISTORY_PERIOD,
    SELECT_MOBILE,
    SELECT_TODAY,
    SELECT_USAGE_PERIOD,
    SELECT_WIFI,
    SHOW_PERMISSIONS_ALERT,
    SKIP_SURVEY,
    USAGE_SEARCH_DATE_RANGE;

    public final String getName() {
        // The constant name keeps its upper case, so OPEN_MENU yields TRE_CUSTOM_EVENT_OPEN_MENU.
        return "TRE_CUSTOM_EVENT_" + this.name();
    }
}

/*
 * Lists the screens, each named by prefixing its upper-case constant name.
 */
package analytics;

public enum ScreenType {
    ACCESSIBILITY_PERMISSION,
    DATA_NOTICE,
    DATA_NOTICE_DENIED,
    PERMISSIONS,
    SURVEY,
    USAGE_PERMISSION,
    CONSUMPTION,
    CONSUMPTION_CALCULATOR,
    CONSUMPTION_HISTORY,
    PROFILE_SETTINGS,
    ABOUT_US,
    APP_STATS,
    QUESTIONS,
    RATING,
    WEBVIEW,
    EXCLUDED_APPS,
    CONFIGURATOR_PLAN,
    DEVICE_INFO,
    WIDGETS_HELP,
    USAGE,
    USAGE_APPS,
    USAGE_HISTORY,
    USER_PROFILE,
    USER_STATS;

    public final String getName() {
        // For example, ABOUT_US yields TRE_SCREEN_ABOUT_US.
        return "TRE_SCREEN_" + this.name();
    }
}

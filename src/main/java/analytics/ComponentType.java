/*
 * Lists the UI component kinds, each reporting its constant name in lower case.
 */
package analytics;

import java.util.Locale;

public enum ComponentType {
    ALERT_DIALOG,
    ALERT_MESSAGE,
    BOTTOM_TAB,
    MENU_OPTION,
    ONBOARDING,
    PLAN,
    PROFILE,
    RECHARGE_BUTTON,
    SCREEN_BUTTON,
    SCREEN_ICON_BUTTON,
    SMALL_ROUND,
    STEPPER,
    UNCOMPLETE_PLAN,
    UPPER_TAB;

    public final String getName() {
        // For example, SCREEN_ICON_BUTTON becomes screen_icon_button, lowered with Locale.ROOT
        // whatever the device language.
        String s = this.name().toLowerCase(Locale.ROOT);
        return s;
    }
}

/*
 * Builds a table once, at class load, that gives each EventType ordinal a case number from 1 to 6.
 */
package analytics;

// Case numbers used when switching over EventType constants.
public abstract class EventTypeMapping {
    public static final int[] $SwitchMap$analytics$EventType;

    static {
        // Sized from values() so every constant has a slot, and any slot left unassigned reads 0.
        int[] mapping = new int[EventType.values().length];
        try {
            mapping[EventType.CUSTOM_EVENT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[EventType.OPEN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[EventType.PERMISSION.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Numbers follow this assignment order, not declaration order: SETTING gets 4 while
            // SCREEN, declared before it, gets 5.
            mapping[EventType.SETTING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[EventType.SCREEN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[EventType.WIDGET.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        // The field is assigned only after every slot has been filled.
        $SwitchMap$analytics$EventType = mapping;
    }
}

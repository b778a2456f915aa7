package analytics;

import enums.CoroutineContexts;

public enum WidgetStyle {
    BIG_LIGHT,
    BIG_DARK,
    MEDIUM_LIGHT,
    MEDIUM_DARK,
    SMALL_LIGHT,
    SMALL_DARK;

    private static final fb.a_2 $ENTRIES = CoroutineContexts.entriesOf(values());

    public static fb.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getName() {
        // SMALL_DARK gives "TRE_WIDGET_SMALL_DARK". The constant name is the logged value.
        return "TRE_WIDGET_" + this.name();
    }
}

package app.chart;

import app.chartstyle.ChartStyle;

public abstract class ChartStyleSwitchMap {
    public static final int[] $SwitchMap$app$chartstyle$ChartStyle = new int[ChartStyle.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at run time skips only that entry.
        try {
            $SwitchMap$app$chartstyle$ChartStyle[ChartStyle.STYLE_DONUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$chartstyle$ChartStyle[ChartStyle.STYLE_PIE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$chartstyle$ChartStyle[ChartStyle.STYLE_LINE_HORIZONTAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$chartstyle$ChartStyle[ChartStyle.STYLE_LINE_VERTICAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}

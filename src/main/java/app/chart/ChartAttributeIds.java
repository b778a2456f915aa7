package app.chart;

/**
 * Android expects styleable id arrays in ascending order, so keep these sorted.
 */
public abstract class ChartAttributeIds {
    // Styleable attribute resource ids of the chart view.
    public static final int[] attributeIds = {
            2130969003,
            2130969004,
            2130969005,
            2130969006,
            2130969007,
    };
}

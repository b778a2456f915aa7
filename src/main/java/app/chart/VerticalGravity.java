/*
 * Four vertical placements for content: top, center, bottom or fill.
 */
package app.chart;

public enum VerticalGravity {
    GRAVITY_VERTICAL_TOP,
    GRAVITY_VERTICAL_CENTER,
    GRAVITY_VERTICAL_BOTTOM,
    GRAVITY_VERTICAL_FILL
}

/*
 * Four horizontal placements for content: left, center, right or fill.
 */
package app.chart;

public enum HorizontalGravity {
    GRAVITY_HORIZONTAL_LEFT,
    GRAVITY_HORIZONTAL_CENTER,
    GRAVITY_HORIZONTAL_RIGHT,
    GRAVITY_HORIZONTAL_FILL
}

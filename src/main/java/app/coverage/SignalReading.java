/*
 * Immutable reading of a type code and a float strength; the label is always empty.
 */
package app.coverage;

public final class SignalReading {
    public final String label;
    public final float strength;
    public final int type;

    public SignalReading(int type, float strength) {
        this.type = type;
        this.label = "";
        this.strength = strength;
    }
}

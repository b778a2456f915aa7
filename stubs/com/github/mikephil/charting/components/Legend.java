// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0), not served here: the chart's legend (not drawn by the stand-in).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    private LegendForm mShape = LegendForm.SQUARE;

    public Legend() {
        super();
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public LegendForm getForm() {
        return mShape;
    }
}

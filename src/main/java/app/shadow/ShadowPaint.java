/*
 * Holds the paints and gradient tables used to draw a shadow. The constructor sets black as the
 * base colour, makes clearPaint transparent and builds the corner and edge fill paints.
 * setBaseColor derives start, mid and end colours from one base colour and gives shadowPaint the
 * start one.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import colors.ColorUtil;

public final class ShadowPaint {
    public static final int[] SHADOW_COLORS = new int[3];
    public static final float[] SHADOW_POSITIONS = new float[]{0.0F, 0.5F, 1.0F};
    public static final int[] EDGE_COLORS = new int[4];
    public static final float[] EDGE_POSITIONS = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    public final Path path = new Path();
    public final Paint clearPaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public final Paint cornerPaint;
    public final Paint edgePaint;
    public int midAlpha;
    public int endAlpha;
    public int startAlpha;


    public ShadowPaint() {
        // Runs before cornerPaint exists; this is fine because setBaseColor touches only
        // shadowPaint and the three int fields.
        setBaseColor(0xff000000);  // black
        this.clearPaint.setColor(Color.TRANSPARENT);
        this.cornerPaint = new Paint(Paint.DITHER_FLAG);
        this.cornerPaint.setStyle(Paint.Style.FILL);
        // The Paint copy constructor copies the dither flag and fill style, and the two paints
        // stay separate objects afterwards.
        this.edgePaint = new Paint(this.cornerPaint);
    }


    public final void setBaseColor(int color) {
        // The three fields hold ColorUtil.withAlpha results for the base colour at 68, 20 and 0.
        this.startAlpha = ColorUtil.withAlpha(color, 68);
        this.midAlpha = ColorUtil.withAlpha(color, 20);
        this.endAlpha = ColorUtil.withAlpha(color, 0);

        // Only shadowPaint gets a colour here; the mid and end values are just stored.
        this.shadowPaint.setColor(this.startAlpha);
    }

}

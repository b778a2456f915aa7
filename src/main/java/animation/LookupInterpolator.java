/*
 * Maps an input in 0..1 onto evenly spaced table samples, clamping at the ends and otherwise
 * passing the two samples around the input, with its fraction across that segment, to
 * LerpUtils.lerp.
 */
package animation;

import android.view.animation.Interpolator;

import util.LerpUtils;

/**
 * A lookup table-based implementation of an interpolator
 */
public abstract class LookupInterpolator implements Interpolator {
  public final float[] values;
  public final float step;

  public LookupInterpolator(float[] values) {
    this.values = values;
    this.step = 1f / (values.length - 1);
  }

  @Override
  public final float getInterpolation(float input) {
    if (input >= 1f) {
      return 1f;
    }
    if (input <= 0f) {
      return 0f;
    }

    // With 5 values (step 0.25), input 0.6 gives position 2, quantized 0.5 and weight 0.4; capping
    // at length minus 2 keeps position + 1 inside the array.
    int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
    float current = values[position];
    float quantized = position * step;
    float difference = input - quantized;
    float weight = difference / step;

    return LerpUtils.lerp(values[position + 1], current, weight, current);
  }
}

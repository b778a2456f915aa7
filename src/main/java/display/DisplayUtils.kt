package display

import android.content.res.Resources

/**
 * Screen-size helpers for the usage screens.
 */
object DisplayUtils {
    private const val RING_WIDTH_DP = 14f

    /** Stroke width of the usage ring, in pixels. */
    @JvmStatic
    fun ringWidth(): Float = RING_WIDTH_DP * Resources.getSystem().displayMetrics.density
}

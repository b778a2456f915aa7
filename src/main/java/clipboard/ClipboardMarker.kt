package clipboard

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.veldato.mx.R
import java.util.Locale

/**
 * Marker shown over the touched bar of a chart with the bar's value: gigabytes for
 * [MarkerType.CONSUMPTION], hours and minutes for [MarkerType.USAGE_TIME].
 */
class ClipboardMarker(context: Context?, private val type: MarkerType) :
    MarkerView(context, R.layout.mvvm_marker_view) {

    private val markerText: TextView = findViewById(R.id.marker_text)

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        markerText.text = when (type) {
            MarkerType.CONSUMPTION -> String.format(Locale.getDefault(), "%.2f GB", e.y)
            MarkerType.USAGE_TIME -> {
                val minutes = Math.round(e.y * 60f)
                String.format(Locale.getDefault(), "%d h %02d min", minutes / 60, minutes % 60)
            }
        }
        super.refreshContent(e, highlight)
    }

    // Centred above the bar's top.
    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -height.toFloat())
}

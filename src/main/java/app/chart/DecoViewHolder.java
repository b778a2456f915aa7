/*
 * Wraps one DecoView in a final field set once by the constructor.
 */
package app.chart;

import com.veldato.circularchart.DecoView;

public final class DecoViewHolder {
    public final DecoView view;

    public DecoViewHolder(DecoView decoView) {
        this.view = decoView;
    }
}

/*
 * Holds the four ConstraintLayout regions of one layout.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class QuadLayoutBinding {
    public final ConstraintLayout bottomLayout;

    public final ConstraintLayout leftLayout;

    public final ConstraintLayout rightLayout;

    public final ConstraintLayout topLayout;

    /**
     * Arguments run top, bottom, left, right, unlike the field order; all four share one type, so
     * a swapped argument still compiles.
     */
    public QuadLayoutBinding(ConstraintLayout topLayout, ConstraintLayout bottomLayout,
            ConstraintLayout leftLayout, ConstraintLayout rightLayout) {
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }
}

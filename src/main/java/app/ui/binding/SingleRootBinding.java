package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Exposes a single layout reference that is set once and never reassigned.
 */
public final class SingleRootBinding {
    public final ConstraintLayout root;

    // Only the second layout is kept; the first layout and the int are ignored.
    public SingleRootBinding(ConstraintLayout layout, ConstraintLayout root, int variant) {
        this.root = root;
    }
}

/*
 * Pairs a rounded progress bar with its ConstraintLayout container; root and rootView are two
 * names for the same instance, both set from one argument.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;

public final class ProgressBarBinding {
    public final TextRoundCornerProgressBar progressBar;

    public final ConstraintLayout rootView;

    public final ConstraintLayout root;

    public ProgressBarBinding(ConstraintLayout rootView, TextRoundCornerProgressBar progressBar) {
        this.rootView = rootView;
        this.root = rootView;
        this.progressBar = progressBar;
    }
}

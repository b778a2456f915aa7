package app.coverage;

import android.content.Context;

import runtime.Checks;

public final class ViewHolder {
    public final CoverageView view;

    /**
     * The context argument is never read; only the view is kept.
     */
    public ViewHolder(Context context, CoverageView view) {
        Checks.checkNotNullParameter(view, "view");
        this.view = view;
    }
}

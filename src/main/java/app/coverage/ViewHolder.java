/*
 * Holds a non-null CoverageView; the Context argument is accepted but never stored.
 */
package app.coverage;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ViewHolder {
    public final CoverageView view;

    public ViewHolder(Context context, CoverageView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }
}

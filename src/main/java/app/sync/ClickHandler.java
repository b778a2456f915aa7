/*
 * Click listener for the usage screen whose action selects what a click does: 0 moves the date
 * range back one period, 1 moves it forward one period, and any other value opens the date range
 * picker.
 */
package app.sync;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements android.view.View.OnClickListener {
    public final int action;
    public final UsageFragment fragment;

    public ClickHandler(UsageFragment usageFragment, int action) {
        this.action = action;
        this.fragment = usageFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        UsageFragment usageFragment = this.fragment;
        // Java matches cases by value, so listing default first does not change which action runs.
        switch (i) {
            default:
                Intrinsics.checkNotNullParameter(usageFragment, "this$0");
                usageFragment.showDateRangePicker();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(usageFragment, "this$0");
                UsageViewModel usageViewModel = usageFragment.viewModel;
                // viewModel must be set before a click with action 0 or 1; otherwise
                // UninitializedPropertyAccessException is thrown.
                if (usageViewModel != null) {
                    // shiftPeriod gets +1 here and -1 for action 0.
                    usageViewModel.getDateRangeManager().shiftPeriod(1);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 0:
                Intrinsics.checkNotNullParameter(usageFragment, "this$0");
                UsageViewModel usageViewModel2 = usageFragment.viewModel;
                if (usageViewModel2 != null) {
                    usageViewModel2.getDateRangeManager().shiftPeriod(-1);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
        }
    }
}

/*
 * One click listener class for three controls of the stats fragment, picked by kind: 0 shifts the
 * date range back by one period, 1 shifts it forward by one, and any other value opens the date
 * range picker.
 */
package app.usagestats;

import android.view.View;

import com.veldato.coco.mvvm.ui.screens.usage.apps.UsageAppStatsFragmentMVVM;

import kotlin.jvm.internal.Intrinsics;

public final class StatsFragmentClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held for the listener's life; each click reaches its view model's date range manager or its
     * picker.
     */
    public final UsageAppStatsFragmentMVVM fragment;

    public StatsFragmentClickListener(UsageAppStatsFragmentMVVM usageAppStatsFragmentMVVM, int i) {
        this.kind = i;
        this.fragment = usageAppStatsFragmentMVVM;
    }

    /**
     * The clicked view is passed in but not used.
     */
    private final void onClick$lambda$0(UsageAppStatsFragmentMVVM usageAppStatsFragmentMVVM, View view) {
        Intrinsics.checkNotNullParameter(usageAppStatsFragmentMVVM, "this$0");
        usageAppStatsFragmentMVVM.viewModel.getDateRangeManager().shiftPeriod(-1);
    }

    private final void onClick$lambda$1(UsageAppStatsFragmentMVVM usageAppStatsFragmentMVVM, View view) {
        Intrinsics.checkNotNullParameter(usageAppStatsFragmentMVVM, "this$0");
        usageAppStatsFragmentMVVM.viewModel.getDateRangeManager().shiftPeriod(1);
    }

    private final void onClick$lambda$2(UsageAppStatsFragmentMVVM usageAppStatsFragmentMVVM, View view) {
        Intrinsics.checkNotNullParameter(usageAppStatsFragmentMVVM, "this$0");
        usageAppStatsFragmentMVVM.showDateRangePicker();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any kind other than 0 or 1 opens the picker, so kind 2 and kind 7 act the same.
        int i = this.kind;
        UsageAppStatsFragmentMVVM usageAppStatsFragmentMVVM = this.fragment;
        switch (i) {
            case 0:
                onClick$lambda$0(usageAppStatsFragmentMVVM, view);
                return;
            case 1:
                onClick$lambda$1(usageAppStatsFragmentMVVM, view);
                return;
            default:
                onClick$lambda$2(usageAppStatsFragmentMVVM, view);
                return;
        }
    }
}

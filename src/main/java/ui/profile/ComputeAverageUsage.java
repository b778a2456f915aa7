package ui.profile;

import androidx.lifecycle.f0_2;

import cb.d_2;
import db.a_2;
import eb.h_2;
import jb.p_2;
import tb.w_2;
import w7.s;
import za.k_2;

/**
 * Posts the total foreground time divided by the available days as the average.
 */
public final class ComputeAverageUsage extends h_2 implements p_2 {
    public final UsageViewModel viewModel;
    public final long totalTime;

    public ComputeAverageUsage(UsageViewModel usageViewModel, long j, d_2 continuation) {
        super(2, continuation);
        this.viewModel = usageViewModel;
        this.totalTime = j;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new ComputeAverageUsage(viewModel, totalTime, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((ComputeAverageUsage) create((w_2) obj, (d_2) obj2)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        s.y(obj);
        UsageViewModel usageViewModel = viewModel;
        f0_2 averageLiveData = usageViewModel.averageTime;
        // Integer division truncates: 10,000,000 ms over 3 days gives 3,333,333. Zero available
        // days throws ArithmeticException.
        long averageTime = totalTime / (long) usageViewModel.getAvailableDays();

        averageLiveData.k(averageTime);
        return k_2.a;
    }
}

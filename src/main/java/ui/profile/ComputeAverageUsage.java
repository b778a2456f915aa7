/*
 * Coroutine body that turns a total usage time into a daily average and publishes it on the view
 * model's averageTime. invoke builds a fresh instance through create and then runs invokeSuspend;
 * the continuation passed in is not kept.
 */
package ui.profile;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ComputeAverageUsage implements Function2 {
    public final UsageViewModel viewModel;
    public final long totalTime;

    public ComputeAverageUsage(UsageViewModel usageViewModel, long j, Continuation continuation) {
        this.viewModel = usageViewModel;
        this.totalTime = j;
    }

    public final ComputeAverageUsage create(Object obj, Continuation continuation) {
        return new ComputeAverageUsage(viewModel, totalTime, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ComputeAverageUsage) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        UsageViewModel usageViewModel = viewModel;
        MutableLiveData averageLiveData = usageViewModel.averageTime;
        // Dividing by at least 1 keeps zero available days from dividing by zero. For example,
        // 36,000,000 ms over 3 days gives 12,000,000 ms, and integer division drops any remainder.
        long averageTime = totalTime / (long) Math.max(1, usageViewModel.getAvailableDays());

        // postValue hands the value to the main thread, so observers of averageTime receive it
        // there.
        averageLiveData.postValue(averageTime);
        return Unit.INSTANCE;
    }
}

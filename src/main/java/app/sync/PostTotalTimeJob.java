/*
 * Posts a finished usage load to the view model: the overall foreground time goes to
 * totalTimeLiveData and the filtered per-app list to usageListLiveData. LoadUsageRangeJob launches
 * it in the view model scope, so both setValue calls run on the main thread.
 */
package app.sync;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class PostTotalTimeJob implements Function2 {
    public final UsageViewModel viewModel;
    public final long totalForegroundTime;
    public final List usages;

    public PostTotalTimeJob(UsageViewModel viewModel, long totalForegroundTime, List usages, Continuation continuation) {
        this.viewModel = viewModel;
        this.totalForegroundTime = totalForegroundTime;
        this.usages = usages;
    }

    public final PostTotalTimeJob create(Object value, Continuation continuation) {
        return new PostTotalTimeJob(this.viewModel, totalForegroundTime, usages, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create ignores its first argument; the body runs inline and Unit is returned.
        PostTotalTimeJob job = (PostTotalTimeJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object state) {
        UsageViewModel viewModel = this.viewModel;
        // The total is set before the list, so an observer of the list can already read the
        // matching total.
        viewModel.totalTimeLiveData.setValue(totalForegroundTime);
        viewModel.usageListLiveData.setValue(usages);
        return Unit.INSTANCE;
    }
}

package app.sync;

import java.util.List;

import cb.Continuation;

import db.CoroutineSingletons;

import eb.SuspendLambda;

import jb.Function2;

import tb.CoroutineScope;

import w7.s;

import za.Unit;

/**
 * Coroutine body that publishes a foreground total and its usage entries to the view model.
 */
public final class PostTotalTimeJob extends SuspendLambda implements Function2 {
    public final UsageViewModel viewModel;
    public final long totalForegroundTime;
    public final List usages;

    public PostTotalTimeJob(UsageViewModel viewModel, long totalForegroundTime, List usages, Continuation continuation) {
        this.viewModel = viewModel;
        this.totalForegroundTime = totalForegroundTime;
        this.usages = usages;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is unused; the total and list are carried over unchanged.
        return new PostTotalTimeJob(this.viewModel, totalForegroundTime, usages, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PostTotalTimeJob job = (PostTotalTimeJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        s.y(state);
        UsageViewModel viewModel = this.viewModel;
        // The total is handed over before the list. In LoadUsageRangeJob, usages is the list left
        // after removeIf.
        viewModel.totalTimeLiveData.k(new Long(totalForegroundTime));
        viewModel.usageListLiveData.k(usages);
        return Unit.INSTANCE;
    }
}

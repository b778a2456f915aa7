package app.sync;

import cb.Continuation;

import db.CoroutineSingletons;

import eb.SuspendLambda;

import jb.Function2;

import tb.CoroutineScope;

import w7.s;

import za.Unit;

/**
 * Coroutine body that asks the view model's appRepository to refresh the stored apps.
 */
public final class RefreshUsageJob extends SuspendLambda implements Function2 {
    public final UsageViewModel viewModel;

    public RefreshUsageJob(UsageViewModel viewModel, Continuation continuation) {
        this.viewModel = viewModel;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is unused; only viewModel is carried into the new job.
        return new RefreshUsageJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RefreshUsageJob job = (RefreshUsageJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        s.y(state);
        this.viewModel.appRepository.refreshApps();
        return Unit.INSTANCE;
    }
}

/*
 * Refreshes the stored app list through the view model's AppsRepository, in the same job shape as
 * the other usage jobs. UsageViewModel.refresh calls invokeSuspend directly, so the refresh runs
 * on the caller's thread and no coroutine is launched.
 */
package app.sync;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class RefreshUsageJob implements Function2 {
    public final UsageViewModel viewModel;

    public RefreshUsageJob(UsageViewModel viewModel, Continuation continuation) {
        this.viewModel = viewModel;
    }

    public final RefreshUsageJob create(Object value, Continuation continuation) {
        return new RefreshUsageJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body runs inline and Unit is returned; the scope argument is only cast.
        RefreshUsageJob job = (RefreshUsageJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object state) {
        this.viewModel.appRepository.refreshApps();
        return Unit.INSTANCE;
    }
}

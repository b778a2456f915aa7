package app.sync;

import ab.v_2;

import com.veldato.treconesdk.api.util.RequestResult;

import java.util.Map;

import cb.Continuation;

import db.CoroutineSingletons;

import eb.SuspendLambda;

import jb.Function2;

import tb.CoroutineScope;

import w7.s;

import za.Unit;

/**
 * Coroutine body that publishes a usage map to usageMapLiveData.
 */
public final class PostUsageMapJob extends SuspendLambda implements Function2 {
    public final UsageViewModel viewModel;
    public final RequestResult result;

    public PostUsageMapJob(UsageViewModel viewModel, RequestResult result, Continuation continuation) {
        this.viewModel = viewModel;
        this.result = result;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is unused; the new job reuses the same viewModel and result.
        return new PostUsageMapJob(this.viewModel, result, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PostUsageMapJob job = (PostUsageMapJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        s.y(state);
        // result must be a RequestResult.Success holding a Map; any other result fails the cast
        // with ClassCastException.
        this.viewModel.usageMapLiveData.k(v_2.I((Map) ((RequestResult.Success) result).getData()));
        return Unit.INSTANCE;
    }
}

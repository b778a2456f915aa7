/*
 * Publishes a usage map keyed by Long from a request result to the view model's usageMapLiveData.
 * The caller must pass a RequestResult.Success, because invokeSuspend casts to it without
 * checking. It must also run on the main thread, where LiveData.setValue is allowed.
 */
package app.sync;

import kotlin.collections.MapsKt;

import com.veldato.treconesdk.api.util.RequestResult;

import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class PostUsageMapJob implements Function2 {
    public final UsageViewModel viewModel;
    public final RequestResult result;

    public PostUsageMapJob(UsageViewModel viewModel, RequestResult result, Continuation continuation) {
        this.viewModel = viewModel;
        this.result = result;
    }

    public final PostUsageMapJob create(Object value, Continuation continuation) {
        return new PostUsageMapJob(this.viewModel, result, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is only cast; the body runs inside this call and Unit is returned.
        PostUsageMapJob job = (PostUsageMapJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object state) {
        // MapsKt.toMap copies the map, so later changes to the result's data do not reach
        // observers.
        this.viewModel.usageMapLiveData.setValue(MapsKt.toMap((Map) ((RequestResult.Success) result).getData()));
        return Unit.INSTANCE;
    }
}

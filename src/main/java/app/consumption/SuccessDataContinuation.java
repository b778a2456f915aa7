/*
 * Holds the coroutine body that HistoryViewModel.publish launches on the main dispatcher. The body
 * places the data map of a successful request into the view model's result LiveData, whose
 * setValue must run on the main thread.
 */
package app.consumption;

import com.veldato.treconesdk.api.util.RequestResult;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SuccessDataContinuation implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HistoryViewModel viewModel;
    public final RequestResult result;

    /**
     * result must be a RequestResult.Success holding a Map, or the casts in invoke throw
     * ClassCastException.
     */
    public SuccessDataContinuation(HistoryViewModel historyViewModel, RequestResult result) {
        this.viewModel = historyViewModel;

        this.result = result;

    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // toMap builds a new read-only map from the data before observers receive it.
        this.viewModel.result.setValue(MapsKt.toMap((Map) ((RequestResult.Success) this.result).getData()));
        return Unit.INSTANCE;
    }
}

package app.consumption;

import ab.v_2;

import com.veldato.treconesdk.api.util.RequestResult;

import eb.h_2;

import java.util.Map;

import jb.p_2;

import w7.s;

import za.k_2;

import cb.d_2;

import db.a_2;

/**
 * This coroutine step publishes a successful request's data map to the view model's result. It
 * never suspends and returns unit at once.
 */
public final class SuccessDataContinuation extends h_2 implements p_2 {
    public final HistoryViewModel viewModel;
    public final RequestResult result;

    /**
     * result must be a RequestResult.Success holding a Map, or the casts in invokeSuspend throw
     * ClassCastException.
     */
    public SuccessDataContinuation(HistoryViewModel historyViewModel, RequestResult result, d_2 continuation) {
        super(2, continuation);
        this.viewModel = historyViewModel;

        this.result = result;

    }

    @Override
    public final d_2 create(Object object, d_2 continuation) {
        return new SuccessDataContinuation(this.viewModel, this.result, continuation);
    }

    @Override
    public final Object d(Object object, Object continuation) {
        // Each call builds a fresh instance, so repeated runs share no state.
        SuccessDataContinuation successDataContinuation = (SuccessDataContinuation) create(object, (d_2) continuation);
        k_2 unit = k_2.a;
        successDataContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;

        s.y(object);
        this.viewModel.result.k(v_2.I((Map) ((RequestResult.Success) this.result).getData()));
        return k_2.a;
    }
}

/*
 * A coroutine context element that pairs a Throwable cause with another context and delegates
 * fold, minusKey, plus and get to that context.
 */
package app.flow;

import coroutines.ContextEntry;
import coroutines.ContextKey;
import cb.CoroutineContextElement;

import functions.SuspendBlock2;

public final class ExceptionContext implements CoroutineContextElement {
    public final CoroutineContextElement context;
    public final Throwable cause;

    public ExceptionContext(CoroutineContextElement coroutineContext, Throwable th) {
        this.cause = th;
        this.context = coroutineContext;
    }

    @Override
    public final Object fold(Object obj, SuspendBlock2 suspendBlock2) {
        // Each delegated call returns the wrapped context's result directly, so the cause is not
        // carried into the returned context or value.
        return this.context.fold(obj, suspendBlock2);
    }

    @Override
    public final CoroutineContextElement minusKey(ContextKey key) {
        return this.context.minusKey(key);
    }

    @Override
    public final CoroutineContextElement plus(CoroutineContextElement other) {
        return this.context.plus(other);
    }

    @Override
    public final ContextEntry get(ContextKey key) {
        return this.context.get(key);
    }
}

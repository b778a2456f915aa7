/*
 * A single shared Continuation whose context is CoroutineDispatcherHolder.INSTANCE and whose
 * resumeWith ignores its argument.
 */
package app.flow;

import cb.Continuation;
import cb.CoroutineContextElement;
import cb.CoroutineDispatcherHolder;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override // cb.Continuation
    public final CoroutineContextElement getContext() {
        return CoroutineDispatcherHolder.INSTANCE;
    }

    @Override // cb.Continuation
    public final void resumeWith(Object obj) {
    }
}

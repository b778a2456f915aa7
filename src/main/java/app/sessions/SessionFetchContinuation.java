/*
 * Carries suspended state for SessionConfigFetcher.fetchConfigs, including L$0 and an UpdateScope
 * in L$1; when resumed it stores the result, sets label's sign bit and calls fetchConfigs again
 * with itself.
 */
package app.sessions;

import coroutineimpl.ContinuationBase;
import cb.Continuation;
import locks.UpdateScope;

public final class SessionFetchContinuation extends ContinuationBase {
    public Object L$0;
    public UpdateScope L$1;
    public int label;
    public Object result;
    public final SessionConfigFetcher this$0;

    public SessionFetchContinuation(SessionConfigFetcher sessionConfigFetcher, Continuation continuation) {
        super(continuation);
        this.this$0 = sessionConfigFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchConfigs(this);
    }
}

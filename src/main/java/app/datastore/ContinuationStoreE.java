/*
 * Saved frame for DataStoreImpl.readStore, with a single slot for the store. invokeSuspend keeps
 * the resume result, flags the frame as resuming and calls readStore again with it.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationStoreE extends ContinuationImpl {
    public DataStoreImpl L$0;
    public Object result;
    /**
     * Low bits hold the state index; the sign bit is set on each resume.
     */
    public int label;
    public final DataStoreImpl this$0;

    public ContinuationStoreE(DataStoreImpl dataStoreImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readStore(this);
    }
}

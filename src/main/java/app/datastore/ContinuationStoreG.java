/*
 * Saved frame for DataStoreImpl.writeStore, with one slot for the store. invokeSuspend stores the
 * resume result, flags the frame and calls writeStore again with it.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationStoreG extends ContinuationImpl {
    public DataStoreImpl L$0;
    public Object result;
    public int label;
    public final DataStoreImpl this$0;

    public ContinuationStoreG(DataStoreImpl dataStoreImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit set to mark a resume; the low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.writeStore(this);
    }
}

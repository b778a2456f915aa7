/*
 * Saved frame for DataStoreImpl.writeData. It keeps the store and two untyped locals between
 * suspensions.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationStoreJ extends ContinuationImpl {
    public DataStoreImpl L$0;
    public Object L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final DataStoreImpl this$0;

    public ContinuationStoreJ(DataStoreImpl dataStoreImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The frame is the first argument here and the two nulls are placeholders; on resume the
        // inputs come from the slots above.
        return this.this$0.writeData(this, null, null);
    }
}

/*
 * Saved frame for the static DataStoreImpl.transformData. Its L$ slots keep locals alive while the
 * call is suspended, among them a DataStoreImpl and a CompletableDeferred.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;

public final class ContinuationStoreA extends ContinuationImpl {
    public Object L$0;
    public DataStoreImpl L$1;
    public CompletableDeferred L$2;
    public Object result;
    public int label;
    public final DataStoreImpl this$0;

    public ContinuationStoreA(DataStoreImpl dataStoreImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Or-ing in the sign bit marks the frame as resuming; the low bits keep the saved state
        // index.
        this.label |= Integer.MIN_VALUE;
        // The null argument is only a placeholder, because the resumed call works from this frame.
        return DataStoreImpl.transformData(this.this$0, null, this);
    }
}

/*
 * Saved frame for DataStoreImpl.writeFile, with two untyped slots for its locals. invokeSuspend
 * records the resume value and calls writeFile again with this frame.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationStoreI extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final DataStoreImpl this$0;

    public ContinuationStoreI(DataStoreImpl dataStoreImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume; the low bits hold the state index.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.writeFile(this);
    }
}

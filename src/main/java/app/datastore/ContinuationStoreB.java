/*
 * Saved frame for DataStoreImpl.readData. Its slots keep readData's locals across suspension,
 * including a DataUpdater and an Iterator, and invokeSuspend records the resume value before
 * calling readData again with this frame.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;
import java.util.Iterator;

public final class ContinuationStoreB extends ContinuationImpl {
    public DataStoreImpl L$0;
    public Object L$1;
    public Serializable L$2;
    public Object L$3;
    public DataUpdater L$4;
    public Iterator L$5;
    public Object result;
    public int label;
    public final DataStoreImpl this$0;

    public ContinuationStoreB(DataStoreImpl dataStoreImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the re-entered call that this frame is resuming, not new.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readData(this);
    }
}

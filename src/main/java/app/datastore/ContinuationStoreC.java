/*
 * Saved frame for DataUpdater.update. Three untyped slots, a kb.r_2 and a DataStoreImpl hold
 * update's locals between suspensions, and invokeSuspend re-enters update with this frame.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationStoreC extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public kb.r_2 L$3;
    public DataStoreImpl L$4;
    public Object result;
    public int label;
    public final DataUpdater this$0;

    public ContinuationStoreC(DataUpdater dataUpdater, Continuation continuation) {
        super(continuation);
        this.this$0 = dataUpdater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, leaving the low bits as the state index.
        this.label |= Integer.MIN_VALUE;
        // The null transform is a placeholder; the resumed call takes its inputs from this frame.
        return this.this$0.update(null, this);
    }
}

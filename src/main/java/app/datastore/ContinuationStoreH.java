/*
 * Saved frame for DataStoreImpl.readFile. It keeps the store and an open FileInputStream in its
 * slots while the read is suspended, so the same stream is available again when readFile is
 * re-entered.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.FileInputStream;

public final class ContinuationStoreH extends ContinuationImpl {
    public DataStoreImpl L$0;
    public FileInputStream L$1;
    public Object result;
    public int label;
    public final DataStoreImpl this$0;

    public ContinuationStoreH(DataStoreImpl dataStoreImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resume of an existing frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readFile(this);
    }
}

/*
 * Saved frame for DataStoreImpl.copyFile. It keeps the store, a File and two FileOutputStream
 * slots while copying is suspended, so the open streams survive until copyFile is re-entered with
 * this frame.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;
import java.io.FileOutputStream;

public final class ContinuationStoreK extends ContinuationImpl {
    public DataStoreImpl L$0;
    public File L$1;
    public FileOutputStream L$2;
    public FileOutputStream L$3;
    public Object result;
    public int label;
    public final DataStoreImpl this$0;

    public ContinuationStoreK(DataStoreImpl dataStoreImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = dataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; the low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        // The null argument is a placeholder replaced by this frame's state.
        return this.this$0.copyFile(null, this);
    }
}

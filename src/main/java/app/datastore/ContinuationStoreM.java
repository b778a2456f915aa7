package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved frame for CollectorAdapter.emit. It holds only label and the resume result.
 */
public final class ContinuationStoreM extends ContinuationImpl {
    public Object result;
    public int label;
    public final CollectorAdapter this$0;

    public ContinuationStoreM(CollectorAdapter collectorAdapter, Continuation continuation) {
        super(continuation);
        this.this$0 = collectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The null value is a placeholder; the resumed call takes its state from this frame.
        return this.this$0.emit(null, this);
    }
}

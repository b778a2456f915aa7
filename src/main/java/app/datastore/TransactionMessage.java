/*
 * Store message for one update that bundles a transform function, a CompletableDeferred, a
 * StoreState and the caller's coroutine context.
 */
package app.datastore;

import app.checks.Checks;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableDeferred;

public final class TransactionMessage extends StoreMessage {
    public final Function2 transform;
    public final CompletableDeferred data;
    public final StoreState store;
    public final CoroutineContext callerContext;

    /**
     * data is declared as tb.p_2 but stored as a CompletableDeferred. Only callerContext is
     * null-checked, so transform, data and store may be null.
     */
    public TransactionMessage(Function2 transform, tb.p_2 data, StoreState store, CoroutineContext callerContext) {
        super();
        Checks.checkNotNullParameter(callerContext, "callerContext");
        this.transform = transform;
        this.data = data;
        this.store = store;
        this.callerContext = callerContext;
    }
}

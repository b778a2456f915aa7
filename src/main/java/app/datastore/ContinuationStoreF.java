/*
 * Saved frame for the static CoroutineKeys.transform. It keeps a Serializable and an Iterator
 * between suspensions, and invokeSuspend re-enters transform with the owning CoroutineKeys and
 * this frame.
 */
package app.datastore;

import app.keys.CoroutineKeys;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;
import java.util.Iterator;

public final class ContinuationStoreF extends ContinuationImpl {
    public Serializable L$0;
    public Iterator L$1;
    public Object result;
    public int label;
    public final CoroutineKeys this$0;

    public ContinuationStoreF(CoroutineKeys coroutineKeys, Continuation continuation) {
        super(continuation);
        this.this$0 = coroutineKeys;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the frame as resuming.
        this.label |= Integer.MIN_VALUE;
        // Both null arguments are placeholders, since the resumed call reads its inputs from this
        // frame.
        return CoroutineKeys.transform(this.this$0, null, null, this);
    }
}

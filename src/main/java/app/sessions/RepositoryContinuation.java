package app.sessions;

import coroutineimpl.ContinuationBase;
import cb.Continuation;

/**
 * Continuation for the suspending [PreferenceStore.update] call.
 */
public final class RepositoryContinuation extends ContinuationBase {
    /** For internal continuation. */
    public int label;
    /** The result this continuation is resumed with. */
    public Object result;
    public final PreferenceStore owner;

    public RepositoryContinuation(PreferenceStore repo, Continuation continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption so update reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // Key and value are passed as null. Only label and result carry state into the resumed
        // call.
        return this.owner.update(null, null, this);
    }
}

/*
 * Carries suspended state for ConfigStore.load; on resumption it stores the result, sets label's
 * sign bit and calls load again with itself, so load can read that state.
 */
package app.sessions;

import coroutineimpl.ContinuationBase;
import cb.Continuation;

public final class ConfigContinuation extends ContinuationBase {
    public ConfigStore stateHolder;
    public Object result;
    public int label;
    public final ConfigStore owner;

    public ConfigContinuation(ConfigStore configStore, Continuation continuation) {
        super(continuation);
        this.owner = configStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}

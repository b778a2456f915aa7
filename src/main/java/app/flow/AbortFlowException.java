/*
 * A CancellationException that carries the FlowOwner it was raised for and skips stack capture,
 * leaving an empty trace.
 */
package app.flow;

import flows.FlowOwner;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    /**
     * Marked transient, so the owner is dropped if the exception is serialized.
     */
    public final transient FlowOwner owner;

    public AbortFlowException(FlowOwner owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}

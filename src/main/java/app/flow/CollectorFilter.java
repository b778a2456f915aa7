/*
 * An abstract pair of operations: whether a SharedFlowBase is accepted, and the continuations made
 * for it.
 */
package app.flow;

import cb.Continuation;

public abstract class CollectorFilter {
    public abstract boolean accepts(SharedFlowBase value);

    public abstract Continuation[] createContinuations(SharedFlowBase value);
}

/*
 * Exposes DefaultOperation.INSTANCE as DEFAULT_VALUE, after passing it through
 * CoroutineContexts.checkArity(3, ...) during class initialization.
 */
package app.flow;

import casts.CoroutineContexts;

import functions.SuspendBlock3;

public abstract class CoroutineDefaults {
    public static final SuspendBlock3 DEFAULT_VALUE;

    static {
        DefaultOperation operation = DefaultOperation.INSTANCE;
        CoroutineContexts.checkArity(3, operation);
        DEFAULT_VALUE = operation;
    }
}

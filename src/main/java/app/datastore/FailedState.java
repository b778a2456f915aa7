/*
 * Store state that keeps the Throwable that ended the store; a null exception is rejected.
 */
package app.datastore;

import app.checks.Checks;

public final class FailedState extends StoreState {
    public final Throwable finalException;

    public FailedState(Throwable finalException) {
        super();
        Checks.checkNotNullParameter(finalException, "finalException");
        this.finalException = finalException;
    }
}

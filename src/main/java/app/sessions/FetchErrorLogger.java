/*
 * A two-argument suspend block that logs a failed remote config fetch: invoke binds the error
 * message to L$0 through create, then runs invokeSuspend once, which writes the message to the
 * error log.
 */
package app.sessions;

import android.util.Log;

import core.Unit;
import coroutineimpl.SuspendLambdaBase;
import cb.Continuation;
import functions.SuspendBlock2;
import intrinsics.Checks;

/**
 * On fetch failure, log the error for debugging purposes.
 */
public final class FetchErrorLogger extends SuspendLambdaBase implements SuspendBlock2 {
    public Object L$0;

    public FetchErrorLogger(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FetchErrorLogger errorLogger = new FetchErrorLogger(continuation);
        errorLogger.L$0 = obj;
        return errorLogger;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be a String or null; anything else throws ClassCastException
        // before anything is logged.
        FetchErrorLogger errorLogger = (FetchErrorLogger) create((String) obj, (Continuation) continuation);
        errorLogger.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Checks.throwOnFailure(obj);
        String errString = (String) this.L$0;
        // A null message is logged as the text null.
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + errString);
        return Unit.INSTANCE;
    }
}

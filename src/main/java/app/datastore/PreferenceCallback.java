/*
 * One-argument callback that selects its behaviour by kind. Kind 1 maps a back-stack entry through
 * the g1 types to a resulting entry, or to null. Every other kind casts the argument to Throwable,
 * runs invoke(Throwable) and returns Unit. In that path, kind 0 passes the error to first and then
 * empties the QueuedActor's queue into third. The default kind hands the captured element second
 * to callUndeliveredElement, under the context held in third.
 */
package app.datastore;

import android.os.Bundle;

import app.actor.QueuedActor;
import app.checks.Checks;
import app.contexts.CoroutineContexts;
import app.coroutines.CoroutineUtils;
import app.lerp.LerpUtils;
import g1.t0_2;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PreferenceCallback extends Lambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The meaning of first, second and third depends on kind, and each branch casts them to the
     * types it needs.
     */
    public PreferenceCallback(Object first, Object second, Object third, int kind) {
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        // Only kind 1 returns something other than Unit.
        switch (kind) {
            case 0:
                invoke((Throwable) value);
                return unit;
            case 1:
                {
                    g1.j_2 backStackEntry = (g1.j_2) value;
                    Checks.checkNotNullParameter(backStackEntry, "backStackEntry");
                    g1.b0_2 destination = backStackEntry.o;
                    // The field is typed g1.b0_2, so the instanceof test fails only when it is
                    // null, and in that case the entry maps to null.
                    boolean isDestination = destination instanceof g1.b0_2;
                    g1.j_2 resultEntry = null;
                    if (!isDestination) {
                        destination = null;
                    }
                    if (destination != null) {
                        t0_2 navigator = (t0_2) first;
                        g1.i0_2 navOptions = (g1.i0_2) this.second;
                        LerpUtils.throwOnFailure(third);
                        Bundle arguments = backStackEntry.p;
                        // c is called on first with the entry's destination, its Bundle p and
                        // second as options.
                        g1.b0_2 navigatedDestination = navigator.c(destination, arguments, navOptions);
                        // A null result from c drops the entry entirely. The same destination
                        // keeps the original entry, and a different one gets a new entry built
                        // from b().b with that destination's arguments.
                        if (navigatedDestination == null) {
                            backStackEntry = null;
                        } else if (!Checks.areEqual(navigatedDestination, destination)) {
                            backStackEntry = navigator.b().b(navigatedDestination, navigatedDestination.d(arguments));
                        }
                        resultEntry = backStackEntry;
                    }
                    return resultEntry;
                }
            case 2:
                invoke((Throwable) value);
                return unit;
            default:
                invoke((Throwable) value);
                return unit;
        }
    }

    public final void invoke(Throwable th) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    ((Function1) first).invoke(th);
                    // th goes to the queue's d method before the drain below, so the drain sees
                    // whatever is left afterwards.
                    QueuedActor actor = (QueuedActor) second;
                    ((vb.g_2) actor.queue).d(th);
                    Unit handled;
                    // Hand every message still queued to the undelivered-element handler.
                    do {
                        Object message = ((vb.g_2) actor.queue).h();
                        // A vb.i_2 result counts as empty, just like null. Either one ends the
                        // loop without calling third.
                        if (message instanceof vb.i_2) {
                            message = null;
                        }
                        if (message == null) {
                            handled = null;
                        } else {
                            ((Function2) third).invoke(message, th);
                            handled = Unit.INSTANCE;
                        }
                    } while (handled != null);
                    return;
                }
            case 2:
                if (first != vb.e_2.l) {
                    Function1 onUndeliveredElement = ((vb.c_2) second).o;
                    LerpUtils.throwOnFailure(third);
                    throw null;
                }
                return;
            default:
                {
                    Function1 onUndeliveredElement = (Function1) first;
                    CoroutineContext context = (CoroutineContext) third;
                    // If callUndeliveredElement returns a non-null exception, that exception is
                    // passed to handleCoroutineException with the context held in third.
                    androidx.fragment.app.a0_2 exception = CoroutineContexts.callUndeliveredElement(onUndeliveredElement, second, null);
                    if (exception != null) {
                        CoroutineUtils.handleCoroutineException(context, exception);
                    }
                    return;
                }
        }
    }
}

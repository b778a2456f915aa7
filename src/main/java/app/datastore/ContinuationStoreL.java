/*
 * Two-argument suspending predicate on store states that runs straight through without suspending.
 * invoke always builds a fresh instance through create, which puts the argument into L$0.
 * invokeSuspend then compares that argument with the captured state.
 */
package app.datastore;

import app.checks.Checks;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ContinuationStoreL extends SuspendLambda implements Function2 {
    public Object L$0;
    public final StoreState this$0;

    public ContinuationStoreL(StoreState storeState, Continuation continuation) {
        super(2, continuation);
        this.this$0 = storeState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each instance carries its own L$0, so copies made here never share an argument.
        ContinuationStoreL continuationStoreL = new ContinuationStoreL(this.this$0, continuation);
        continuationStoreL.L$0 = obj;
        return continuationStoreL;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to StoreState, so any other type fails with
        // ClassCastException. The copy is run at once with Unit as the resume value.
        return ((ContinuationStoreL) create((StoreState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Checks.throwOnFailure(obj);
        StoreState storeState = (StoreState) this.L$0;
        StoreState storeState2 = this.this$0;
        // The result is true only when the captured state is neither ValueState nor FailedState
        // and the argument is that very instance. For example, a captured FailedState gives false
        // whatever L$0 holds.
        return !(storeState2 instanceof ValueState) && !(storeState2 instanceof FailedState) && storeState == storeState2;
    }
}

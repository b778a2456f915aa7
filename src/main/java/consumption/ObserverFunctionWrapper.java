/*
 * Wraps a one-argument function as a lifecycle Observer, passing each onChanged value to the
 * function. equals and hashCode go through the wrapped function, so two wrappers around the same
 * function compare equal.
 */
package consumption;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverFunctionWrapper implements Observer, FunctionAdapter {
    public final int kind;
    public final Function1 function;

    public ObserverFunctionWrapper(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Objects that are not both an Observer and a FunctionAdapter are unequal; kind plays no
        // part in the comparison.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(this.function, ((ObserverFunctionWrapper) ((FunctionAdapter) obj)).function);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}

/*
 * Adapts a one-argument function into a java.util.function.Predicate: test passes the object to
 * the stored function and unboxes its Boolean result. Every kind value runs the same code.
 */
package consumption;

import com.veldato.coco.mvvm.ui.screens.consumption.plan.ExcludedAppsFragmentMVVM;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PredicateAdapter implements Predicate {
    public final Function1 function;
    public final int kind;

    /**
     * Takes kind before the function, the reverse of ComparatorAdapter's constructor order.
     */
    public PredicateAdapter(int i, Function1 function) {
        this.kind = i;
        this.function = function;
    }

    /**
     * The function must return a Boolean: a null result throws NullPointerException on unboxing,
     * and any other type throws ClassCastException.
     */
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            case 1: {
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            }
            case 2:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            default:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return ((Boolean) this.function.invoke(obj)).booleanValue();
        }
    }
}

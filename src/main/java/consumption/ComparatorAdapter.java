/*
 * Adapts a two-argument function into a java.util.Comparator: compare hands both objects to the
 * stored function and returns its numeric result as an int. Every kind value runs identical code,
 * so kind does not change the ordering.
 */
package consumption;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ComparatorAdapter implements Comparator {
    public final Function2 function;
    public final int kind;

    public ComparatorAdapter(Function2 function, int i) {
        this.kind = i;
        this.function = function;
    }

    /**
     * The result is cast to Number and narrowed with intValue; a result that is not a Number
     * throws ClassCastException.
     */
    @Override // java.util.Comparator
    public final int compare(Object o2, Object o3) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return ((Number) this.function.invoke(o2, o3)).intValue();
            case 1:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return ((Number) this.function.invoke(o2, o3)).intValue();
            case 2:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return ((Number) this.function.invoke(o2, o3)).intValue();
            default:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return ((Number) this.function.invoke(o2, o3)).intValue();
        }
    }
}

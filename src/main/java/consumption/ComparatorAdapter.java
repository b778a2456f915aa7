package consumption;

import java.util.Comparator;

/**
 * All kinds run the same comparison, and d must return a Number. intValue drops the high bits, so
 * a Long result of 4294967296 becomes 0 and reads as equal.
 */
public final class ComparatorAdapter implements Comparator {
    public final jb.p_2 function;
    public final int kind;

    public ComparatorAdapter(s0.s function, int i) {
        this.kind = i;
        this.function = function;
    }

    @Override // java.util.Comparator
    public final int compare(Object o2, Object o3) {
        switch (this.kind) {
            case 0:
                w7.s.h(this.function, "$tmp0");
                return ((Number) this.function.d(o2, o3)).intValue();
            case 1:
                w7.s.h(this.function, "$tmp0");
                return ((Number) this.function.d(o2, o3)).intValue();
            case 2:
                w7.s.h(this.function, "$tmp0");
                return ((Number) this.function.d(o2, o3)).intValue();
            default:
                w7.s.h(this.function, "$tmp0");
                return ((Number) this.function.d(o2, o3)).intValue();
        }
    }
}

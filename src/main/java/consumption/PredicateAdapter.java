package consumption;

import com.veldato.coco.mvvm.ui.screens.consumption.plan.ExcludedAppsFragmentMVVM;

import java.util.function.Predicate;

/**
 * Every kind runs function and unboxes its result, so function must return a Boolean; null throws
 * NullPointerException. Kind 1 differs only in reading ExcludedAppsFragmentMVVM.DEFAULT_TYPE.
 */
public final class PredicateAdapter implements Predicate {
    public final jb.l_2 function;
    public final int kind;

    public PredicateAdapter(int i, jb.l_2 function) {
        this.kind = i;
        this.function = function;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                w7.s.h(this.function, "$tmp0");
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            case 1: {
                int defaultType = ExcludedAppsFragmentMVVM.DEFAULT_TYPE;
                w7.s.h(this.function, "$tmp0");
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            }
            case 2:
                w7.s.h(this.function, "$tmp0");
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            default:
                w7.s.h(this.function, "$tmp0");
                return ((Boolean) this.function.invoke(obj)).booleanValue();
        }
    }
}

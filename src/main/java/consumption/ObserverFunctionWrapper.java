package consumption;

import androidx.lifecycle.Observer;

public final class ObserverFunctionWrapper implements Observer, kb.f_2 {
    public final int kind;
    public final jb.l_2 function;

    public ObserverFunctionWrapper(int kind, jb.l_2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    /**
     * Equality and hashCode depend only on function, not on kind, so two wrappers of one function
     * count as the same observer.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof kb.f_2)) {
            return false;
        }
        return w7.s.b(this.function, ((ObserverFunctionWrapper) ((kb.f_2) obj)).function);
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}

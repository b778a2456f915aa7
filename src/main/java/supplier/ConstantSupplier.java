/*
 * Supplier that returns the object it was built with on every get. equals delegates to
 * CoroutineContexts.areEqual on the two held objects, and the hash comes from the held object.
 */
package supplier;

import java.io.Serializable;
import java.util.Arrays;

import helpers.CoroutineContexts;

public final class ConstantSupplier implements Supplier, Serializable {
    public final Object instance;

    public ConstantSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof ConstantSupplier) {
            ConstantSupplier that = (ConstantSupplier) object;
            return CoroutineContexts.areEqual(instance, that.instance);
        }
        return false;
    }

    @Override
    public final Object get() {
        return instance;
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, so a null instance gives 31 * 1 + 0 = 31 rather than
        // throwing.
        return Arrays.hashCode(new Object[]{instance});
    }

    @Override
    public final String toString() {
        String str = String.valueOf(instance);
        int len = str.length();
        // 22 is the length of the fixed text around the value, so the builder never has to grow.
        return new StringBuilder(len + 22)
                .append("Suppliers.ofInstance(")
                .append(str).append(")").toString();
    }
}

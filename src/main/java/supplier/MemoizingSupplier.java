/*
 * Calls its delegate on the first get only and returns the cached result after that.
 * Double-checked locking ensures that concurrent first calls still run the delegate once. After
 * that run the delegate is cleared, and toString shows the delegate before the first get and the
 * cached value after it.
 */
package supplier;

import java.util.Objects;

public final class MemoizingSupplier implements Supplier {
    public volatile Supplier delegate;
    public Object value;
    public volatile boolean initialized;

    public MemoizingSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    Supplier supplier = delegate;
                    Objects.requireNonNull(supplier);
                    // If the delegate throws, no field has changed yet, so the next get calls it
                    // again.
                    Object get = supplier.get();
                    value = get;
                    // value is written before the volatile flag, so a thread that sees initialized
                    // as true also sees value without taking the lock.
                    initialized = true;
                    // Releases the delegate after its one use. toString treats a null delegate as
                    // the sign that a value is cached.
                    delegate = null;
                    return get;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        Object supplier = delegate;
        if (supplier == null) {
            String valueStr = String.valueOf(value);
            int len = valueStr.length();
            // 25 is the length of the fixed text around the value.
            supplier = new StringBuilder(len + 25)
                    .append("<supplier that returned ")
                    .append(valueStr).append(">")
                    .toString();
        }
        String str = String.valueOf(supplier);
        int len = str.length();
        return new StringBuilder(len + 19)
                .append("Suppliers.memoize(")
                .append(str).append(")").toString();
    }
}

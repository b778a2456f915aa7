/*
 * Memoizes the first result of its delegate, using the same double-checked locking as the
 * non-serializable variant. The delegate is final and kept, while the cached value and flag are
 * transient. After deserialization the flag reads false, so the next get calls the delegate again.
 */
package supplier;

import java.io.Serializable;

public final class SerializableMemoizingSupplier implements Supplier, Serializable {
    public final Supplier delegate;
    public transient Object value;
    public transient volatile boolean initialized;

    public SerializableMemoizingSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // An exception from the delegate leaves initialized false, so a later get
                    // retries the call.
                    Object get = delegate.get();
                    value = get;
                    initialized = true;
                    return get;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        Object supplier;
        // Chooses what to show from the flag rather than from the delegate, because the delegate
        // is never cleared here.
        if (initialized) {
            String valueStr = String.valueOf(value);
            int len = valueStr.length();
            supplier = new StringBuilder(len + 25)
                    .append("<supplier that returned ")
                    .append(valueStr).append(">")
                    .toString();
        } else {
            supplier = delegate;
        }
        String delegateStr = String.valueOf(supplier);
        int len = delegateStr.length();
        return new StringBuilder(len + 19)
                .append("Suppliers.memoize(")
                .append(delegateStr).append(")").toString();
    }
}

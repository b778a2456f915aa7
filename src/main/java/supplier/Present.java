/*
 * Optional variant that always holds a reference. get returns that reference, isPresent is always
 * true, and equality and hash code come from the held object.
 */
package supplier;

public final class Present extends Optional {
    public final Object reference;

    public Present(Object reference) {
        this.reference = reference;
    }

    @Override
    public final Object get() {
        return reference;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof Present) {
            Present that = (Present) object;
            // Only another Present can be equal, and only when the held references are equal.
            return reference.equals(that.reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object self = reference;
        return 1502476572 + self.hashCode();
    }

    @Override
    public final String toString() {
        String str = String.valueOf(reference);
        int len = str.length();
        // 13 is the length of the fixed text around the value, so the builder does not grow.
        return new StringBuilder(len + 13)
                .append("Optional.of(")
                .append(str).append(")").toString();
    }
}

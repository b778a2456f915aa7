/*
 * Builds strings of the form Name{a=1, b=2} by walking a singly linked list of name and value
 * nodes. head is an empty sentinel, so real entries start at head.next. tail starts at the
 * sentinel.
 */
package supplier;

import java.util.Arrays;

import support.ToStringNode;

public final class ToStringHelper {
    public final String className;
    public final ToStringNode head = new ToStringNode((Object) null);

    public ToStringNode tail = head;

    public ToStringHelper(String className) {
        this.className = className;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(32);
        builder.append(className).append('{');
        String tokenSeparator = "";
        for (ToStringNode current = (ToStringNode) head.next; current != null; current = (ToStringNode) current.next) {
            Object value = current.value;
            builder.append(tokenSeparator);
            String name = (String) current.name;
            // A node without a name prints only its value.
            if (name != null) {
                builder.append(name).append('=');
            }
            // An array is wrapped in a one-element array, passed to deepToString, and stripped of
            // the outer brackets. For example, an int[] holding 1 and 2 prints as [1, 2] instead
            // of an identity string.
            if (value != null && value.getClass().isArray()) {
                String valueAsString = Arrays.deepToString(new Object[]{value});
                builder.append(valueAsString, 1, valueAsString.length() - 1);
            } else {
                builder.append(value);
            }
            // The separator is empty before the first entry and ", " after it, so the output has
            // no leading comma.
            tokenSeparator = ", ";
        }
        return builder.append('}').toString();
    }
}

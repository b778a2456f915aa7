/*
 * Immutable pair of a name, which may be null, and a DateRangeType; a null type throws at
 * construction.
 */
package app.coverage;

import app.permission.DateRangeType;

import kotlin.jvm.internal.Intrinsics;

public final class ValueHolder {
    public final String name;
    public final DateRangeType valueType;

    public ValueHolder(String str, DateRangeType valueType) {
        Intrinsics.checkNotNullParameter(valueType, "mValueType");
        this.name = str;
        this.valueType = valueType;
    }
}

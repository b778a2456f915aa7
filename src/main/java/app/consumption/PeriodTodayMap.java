/*
 * Maps each DatePeriod ordinal to a switch case number: TODAY gets 1, and every other constant
 * stays 0.
 */
package app.consumption;

import app.permission.DatePeriod;

public abstract class PeriodTodayMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DatePeriod.values().length];
        try {
            mapping[DatePeriod.TODAY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}

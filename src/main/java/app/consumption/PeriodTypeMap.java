/*
 * Maps DatePeriod ordinals to the switch case numbers 1 to 4 for TODAY, WEEKLY, MONTHLY and
 * CURRENT_CYCLE, and any other constant stays 0. Each assignment has its own try, so a constant
 * missing at run time leaves the others filled.
 */
package app.consumption;

import app.permission.DatePeriod;

public abstract class PeriodTypeMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DatePeriod.values().length];
        try {
            mapping[DatePeriod.TODAY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[DatePeriod.WEEKLY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            mapping[DatePeriod.MONTHLY.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            mapping[DatePeriod.CURRENT_CYCLE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}

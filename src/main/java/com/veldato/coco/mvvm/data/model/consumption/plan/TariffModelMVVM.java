/*
 * Holds an immutable tariff: its prepaid or postpaid type, a start day and a data amount.
 * TariffType keeps a numeric code for each constant and turns that code into a display label.
 */
package com.veldato.coco.mvvm.data.model.consumption.plan;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class TariffModelMVVM {

    private final TariffType type;
    private final int startDay;
    private final long data;

    public TariffModelMVVM(TariffType tariffType, int startDay, long data) {
        this.type = tariffType;
        this.startDay = startDay;
        this.data = data;
    }

    public enum TariffType {
        PREPAID(0),
        POSTPAID(1);

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        TariffType(int type) {
            this.type = type;
        }
        private final int type;
        public static EnumEntries getEntries() {
            return entries;
        }

        /**
         * Maps by the stored code, not by the ordinal. Code 0 gives Prepago and 1 gives
         * Recurrente. Any other code gives an empty string, which the two constants never reach.
         */
        public final String toStringValue() {
            int value = this.type;
            if (value == 0) {
                return "Prepago";
            }
            if (value == 1) {
                return "Recurrente";
            }
            return "";
        }

    }

    public final long getData() {
        return this.data;
    }

    public final int getStartDay() {
        return this.startDay;
    }

    public final TariffType getType() {
        return this.type;
    }

}

/*
 * Age brackets in ascending order, then UNKNOWN. Companion exposes an AgeRangeLabels instance
 * whose static labelOf turns each bracket into display text.
 */
package app.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AgeRange {
   FROM_16_TO_17,
   FROM_18_TO_24,
   FROM_25_TO_34,
   FROM_35_TO_44,
   FROM_45_TO_54,
   FROM_55_TO_64,
   FROM_65,
   UNKNOWN;

   private static final EnumEntries<AgeRange> entries = EnumEntriesKt.enumEntries(values());
   public static final AgeRangeLabels Companion = new AgeRangeLabels();

   public static EnumEntries<AgeRange> getEntries() {
      return entries;
   }
}

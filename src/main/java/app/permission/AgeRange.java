package app.permission;

import d8.e_2;
import fb.a_2;

public enum AgeRange {
   FROM_16_TO_17,
   FROM_18_TO_24,
   FROM_25_TO_34,
   FROM_35_TO_44,
   FROM_45_TO_54,
   FROM_55_TO_64,
   FROM_65,
   UNKNOWN;

   private static final a_2 entries = e_2.u(values());
   /**
    * A new constant needs a case in AgeRangeLabels.labelOf, or labelOf throws.
    */
   public static final AgeRangeLabels Companion = new AgeRangeLabels();

   public static a_2 getEntries() {
      return entries;
   }
}

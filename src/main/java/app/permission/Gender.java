package app.permission;

import d8.e_2;
import fb.a_2;

public enum Gender {
   FEMALE,
   MALE,
   UNKNOWN;

   private static final a_2 entries = e_2.u(values());
   /**
    * A new constant needs a case in GenderLabels.labelOf, or labelOf throws.
    */
   public static final GenderLabels Companion = new GenderLabels();

   public static a_2 getEntries() {
      return entries;
   }
}

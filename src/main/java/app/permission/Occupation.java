package app.permission;

import d8.e_2;
import fb.a_2;

public enum Occupation {
   STUDENT,
   WORKER,
   RETIRED,
   UNEMPLOYED,
   UNKNOWN;

   private static final a_2 entries = e_2.u(values());
   /**
    * Created once, when the enum class loads.
    */
   public static final OccupationLabels Companion = new OccupationLabels();

   public static a_2 getEntries() {
      return entries;
   }
}

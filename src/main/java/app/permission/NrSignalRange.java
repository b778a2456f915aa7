package app.permission;

import d8.e_2;
import fb.a_2;

public enum NrSignalRange {
   MIN(-140),
   MAX(-44);

   /**
    * MIN is the more negative bound. These bounds are the same as in LteSignalRange.
    */
   private static final a_2 entries = e_2.u(values());
   private int type;

   private NrSignalRange(int type) {
      this.type = type;
   }

   public static a_2 getEntries() {
      return entries;
   }

   public final int getType() {
      return this.type;
   }

   public final void setType(int type) {
      this.type = type;
   }
}

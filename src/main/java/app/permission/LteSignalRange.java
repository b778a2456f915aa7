package app.permission;

import d8.e_2;
import fb.a_2;

public enum LteSignalRange {
   MIN(-140),
   MAX(-44);

   /**
    * MIN is the more negative bound. These bounds are the same as in NrSignalRange.
    */
   private static final a_2 entries = e_2.u(values());
   private int type;

   private LteSignalRange(int type) {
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

package app.permission;

import d8.e_2;
import fb.a_2;

public enum SignalMetric {
   SIGNAL(0),
   COVERAGE(1);

   /**
    * Codes equal ordinals. setType changes the code for every user of the constant.
    */
   private static final a_2 entries = e_2.u(values());
   private int type;

   private SignalMetric(int type) {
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

package app.permission;

import d8.e_2;
import fb.a_2;

public enum ConnectionKind {
   WIFI,
   MOBILE;

   /**
    * Built once from values() when the class loads, in declaration order.
    */
   private static final a_2 entries = e_2.u(values());

   public static a_2 getEntries() {
      return entries;
   }
}

package app.permission;

import d8.e_2;
import fb.a_2;

public enum NetworkType {
   UNKNOWN("Desc."),
   WIFI("WIFI"),
   CONNECTION_2G("2G"),
   CONNECTION_3G("3G"),
   CONNECTION_4G("4G"),
   CONNECTION_5G("5G");

   /**
    * Built once from values(), in declaration order. setType changes the label on the shared
    * constant.
    */
   private static final a_2 entries = e_2.u(values());
   private String type;

   private NetworkType(String type) {
      this.type = type;
   }

   public static a_2 getEntries() {
      return entries;
   }

   public final String getType() {
      return this.type;
   }

   public final void setType(String type) {
      this.type = type;
   }
}

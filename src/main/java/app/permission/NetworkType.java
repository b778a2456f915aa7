/*
 * Network types, each carrying a short display string. UNKNOWN carries "Desc.", while the others
 * carry their own generation label or WIFI.
 */
package app.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NetworkType {
   UNKNOWN("Desc."),
   WIFI("WIFI"),
   CONNECTION_2G("2G"),
   CONNECTION_3G("3G"),
   CONNECTION_4G("4G"),
   CONNECTION_5G("5G");

   private static final EnumEntries<NetworkType> entries = EnumEntriesKt.enumEntries(values());
   /**
    * setType changes the label on the shared constant for every later getType caller.
    */
   private String type;

   private NetworkType(String type) {
      this.type = type;
   }

   public static EnumEntries<NetworkType> getEntries() {
      return entries;
   }

   public final String getType() {
      return this.type;
   }

   public final void setType(String type) {
      this.type = type;
   }
}

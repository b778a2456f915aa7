/*
 * Two connection kinds, WIFI and MOBILE, which getEntries returns in declaration order as a cached
 * EnumEntries list.
 */
package app.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionKind {
   WIFI,
   MOBILE;

   private static final EnumEntries<ConnectionKind> entries = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<ConnectionKind> getEntries() {
      return entries;
   }
}

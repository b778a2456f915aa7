/*
 * Two integer bounds, MIN -113 and MAX -51, so MIN is the lower one. setType changes a bound on
 * the shared constant for every later getType reader.
 */
package app.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GsmSignalRange {
   MIN(-113),
   MAX(-51);

   private static final EnumEntries<GsmSignalRange> entries = EnumEntriesKt.enumEntries(values());
   private int type;

   private GsmSignalRange(int type) {
      this.type = type;
   }

   public static EnumEntries<GsmSignalRange> getEntries() {
      return entries;
   }

   public final int getType() {
      return this.type;
   }

   public final void setType(int type) {
      this.type = type;
   }
}

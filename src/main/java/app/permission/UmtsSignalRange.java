/*
 * Two integer bounds, MIN -120 and MAX -25, so MIN is the lower one. setType changes a bound on
 * the shared constant, and every later getType reader sees the change.
 */
package app.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UmtsSignalRange {
   MIN(-120),
   MAX(-25);

   private static final EnumEntries<UmtsSignalRange> entries = EnumEntriesKt.enumEntries(values());
   private int type;

   private UmtsSignalRange(int type) {
      this.type = type;
   }

   public static EnumEntries<UmtsSignalRange> getEntries() {
      return entries;
   }

   public final int getType() {
      return this.type;
   }

   public final void setType(int type) {
      this.type = type;
   }
}

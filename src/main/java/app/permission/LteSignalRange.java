/*
 * Two integer bounds, MIN -140 and MAX -44, the same values NrSignalRange holds. setType changes a
 * bound on the shared constant for every later getType reader.
 */
package app.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LteSignalRange {
   MIN(-140),
   MAX(-44);

   private static final EnumEntries<LteSignalRange> entries = EnumEntriesKt.enumEntries(values());
   private int type;

   private LteSignalRange(int type) {
      this.type = type;
   }

   public static EnumEntries<LteSignalRange> getEntries() {
      return entries;
   }

   public final int getType() {
      return this.type;
   }

   public final void setType(int type) {
      this.type = type;
   }
}

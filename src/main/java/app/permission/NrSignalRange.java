package app.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NrSignalRange {
   MIN(-140),
   MAX(-44);

   /**
    * MIN is the more negative bound. These bounds are the same as in LteSignalRange.
    */
   private static final EnumEntries<NrSignalRange> entries = EnumEntriesKt.enumEntries(values());
   private int type;

   private NrSignalRange(int type) {
      this.type = type;
   }

   public static EnumEntries<NrSignalRange> getEntries() {
      return entries;
   }

   public final int getType() {
      return this.type;
   }

   public final void setType(int type) {
      this.type = type;
   }
}

/*
 * Two metric kinds, SIGNAL with code 0 and COVERAGE with code 1. Each code equals its ordinal
 * until setType changes it on the shared constant.
 */
package app.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SignalMetric {
   SIGNAL(0),
   COVERAGE(1);

   private static final EnumEntries<SignalMetric> entries = EnumEntriesKt.enumEntries(values());
   private int type;

   private SignalMetric(int type) {
      this.type = type;
   }

   public static EnumEntries<SignalMetric> getEntries() {
      return entries;
   }

   public final int getType() {
      return this.type;
   }

   public final void setType(int type) {
      this.type = type;
   }
}

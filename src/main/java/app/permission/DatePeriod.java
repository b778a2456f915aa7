/*
 * Four reporting periods, from TODAY to CURRENT_CYCLE, exposed in declaration order through the
 * cached EnumEntries list.
 */
package app.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DatePeriod {
   TODAY,
   WEEKLY,
   MONTHLY,
   CURRENT_CYCLE;

   private static final EnumEntries<DatePeriod> entries = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<DatePeriod> getEntries() {
      return entries;
   }
}

/*
 * Four recurrence choices, DAILY, WEEKLY, MONTHLY and RANGE, exposed in declaration order through
 * the cached EnumEntries list.
 */
package app.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecurrenceType {
   DAILY,
   WEEKLY,
   MONTHLY,
   RANGE;

   private static final EnumEntries<RecurrenceType> entries = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<RecurrenceType> getEntries() {
      return entries;
   }
}

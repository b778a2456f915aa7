/*
 * Date range choices, each with an integer code that starts equal to its ordinal, from 0 for TODAY
 * through 5 for DEFAULT_AVAILABLE_USAGE_DAYS.
 */
package app.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DateRangeType {
   TODAY(0),
   YESTERDAY(1),
   LAST_SEVEN_DAYS(2),
   LAST_MONTH(3),
   LAST_THREE_MONTH(4),
   DEFAULT_AVAILABLE_USAGE_DAYS(5);

   private static final EnumEntries<DateRangeType> entries = EnumEntriesKt.enumEntries(values());
   /**
    * setType rewrites the code on the shared constant, after which the code may no longer match
    * the ordinal.
    */
   private int type;

   private DateRangeType(int type) {
      this.type = type;
   }

   public static EnumEntries<DateRangeType> getEntries() {
      return entries;
   }

   public final int getType() {
      return this.type;
   }

   public final void setType(int type) {
      this.type = type;
   }
}

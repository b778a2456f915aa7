/*
 * Gender choices plus UNKNOWN. Companion exposes a GenderLabels instance whose static labelOf
 * turns each value into display text.
 */
package app.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Gender {
   FEMALE,
   MALE,
   UNKNOWN;

   private static final EnumEntries<Gender> entries = EnumEntriesKt.enumEntries(values());
   public static final GenderLabels Companion = new GenderLabels();

   public static EnumEntries<Gender> getEntries() {
      return entries;
   }
}

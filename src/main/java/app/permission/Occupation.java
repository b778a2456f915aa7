/*
 * Occupation choices plus UNKNOWN, listed in declaration order through cached entries, with
 * Companion holding an OccupationLabels instance.
 */
package app.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Occupation {
   STUDENT,
   WORKER,
   RETIRED,
   UNEMPLOYED,
   UNKNOWN;

   private static final EnumEntries<Occupation> entries = EnumEntriesKt.enumEntries(values());
   public static final OccupationLabels Companion = new OccupationLabels();

   public static EnumEntries<Occupation> getEntries() {
      return entries;
   }
}

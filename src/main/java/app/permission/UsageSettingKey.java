/*
 * Usage setting entries, each carrying a string key: the usage target time, whether that target is
 * enabled, the notified usage time, and screen on.
 */
package app.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UsageSettingKey {
   USAGE_TARGET_TIME("global_usage_target_time"),
   USAGE_TARGET_TIME_ENABLED("global_usage_target_time_enabled"),
   NOTIFIED_USAGE_TIME("notified_usage_time"),
   SCREEN_ON("screen_on");

   private static final EnumEntries<UsageSettingKey> entries = EnumEntriesKt.enumEntries(values());
   /**
    * setKeyName replaces the key on the shared constant, so later getKeyName calls anywhere in the
    * process return the new string.
    */
   private String keyName;

   private UsageSettingKey(String keyName) {
      this.keyName = keyName;
   }

   public static EnumEntries<UsageSettingKey> getEntries() {
      return entries;
   }

   public final String getKeyName() {
      return this.keyName;
   }

   public final void setKeyName(String keyName) {
      this.keyName = keyName;
   }
}

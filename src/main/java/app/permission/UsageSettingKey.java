package app.permission;

import d8.e_2;
import fb.a_2;

public enum UsageSettingKey {
   USAGE_TARGET_TIME("global_usage_target_time"),
   USAGE_TARGET_TIME_ENABLED("global_usage_target_time_enabled"),
   NOTIFIED_USAGE_TIME("notified_usage_time"),
   SCREEN_ON("screen_on");

   /**
    * Each constant carries its key string. setKeyName changes it on the shared constant for all
    * later readers in the process.
    */
   private static final a_2 entries = e_2.u(values());
   private String keyName;

   private UsageSettingKey(String keyName) {
      this.keyName = keyName;
   }

   public static a_2 getEntries() {
      return entries;
   }

   public final String getKeyName() {
      return this.keyName;
   }

   public final void setKeyName(String keyName) {
      this.keyName = keyName;
   }
}

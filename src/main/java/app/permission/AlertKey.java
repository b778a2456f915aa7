/*
 * Names the alert and setting entries, each constant carrying a string key.
 */
package app.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AlertKey {
   CYCLE_LIMIT_ALERT("alert_cycle_limit"),
   DATA_PLAN_LIMIT_ALERT("alert_data_plan_limit"),
   CUSTOM_ALERT("alert_custom"),
   PERSISTENT_NOTIFICATION("persistent_notification"),
   WIDGET("widget"),
   CONFIGURATOR_PLAN("configure_plan"),
   DEVICE_INFO("device_info"),
   DEVICE_ID("device_id"),
   TESTING_CATEGORY("testing_category"),
   EXCLUDED_APPS("excluded_apps"),
   SURVEY("survey"),
   BATTERY("battery");

   private static final EnumEntries<AlertKey> entries = EnumEntriesKt.enumEntries(values());
   /**
    * Mutable: setKeyName changes the key on the shared enum constant, so every later getKeyName
    * call for that constant in the process sees the new value, with no reset back to the
    * constructor value.
    */
   private String keyName;

   private AlertKey(String keyName) {
      this.keyName = keyName;
   }

   public static EnumEntries<AlertKey> getEntries() {
      return entries;
   }

   public final String getKeyName() {
      return this.keyName;
   }

   public final void setKeyName(String keyName) {
      this.keyName = keyName;
   }
}

/*
 * Works out once, when constructed, whether data collection is on for a namespace, and keeps the
 * answer in a final field. A boolean saved in that namespace's shared preferences takes priority.
 * When none is saved, the manifest meta-data is read, and with neither the value is true.
 */
package analytics.config;

import a0.e_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The configuration class that controls data collection.
 */
public final class DataCollectionConfig {

  /**
   * The same key is looked up in the preferences and in the manifest meta-data.
   */
  private static final String DATA_COLLECTION_DEFAULT_ENABLED =
      "firebase_data_collection_default_enabled";

  public final boolean dataCollectionEnabled;

  public DataCollectionConfig(Context context, String namespace) {
    Context appContext = e_2.a(context);

    SharedPreferences sharedPreferences =
        appContext.getSharedPreferences("com.google.firebase.common.prefs:" + namespace, 0);
    // contains is checked first because getBoolean with a default of true cannot tell an absent
    // key from a stored true, and only an absent key should fall through to the manifest.
    if (sharedPreferences.contains(DATA_COLLECTION_DEFAULT_ENABLED)) {
      dataCollectionEnabled = sharedPreferences.getBoolean(DATA_COLLECTION_DEFAULT_ENABLED, true);
    } else {
      dataCollectionEnabled = readAutoDataCollectionEnabled(appContext);
    }
  }

  // Falls back to the manifest meta-data; enabled unless it says otherwise.
  private boolean readAutoDataCollectionEnabled(Context context) {
    try {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager != null) {
        ApplicationInfo applicationInfo =
            packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (applicationInfo != null
            && applicationInfo.metaData != null
            && applicationInfo.metaData.containsKey(DATA_COLLECTION_DEFAULT_ENABLED)) {
          // Only a key that is present decides the result; a null ApplicationInfo, Bundle or key
          // falls through to the final return.
          return applicationInfo.metaData.getBoolean(DATA_COLLECTION_DEFAULT_ENABLED);
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      return true;
    }
    return true;
  }
}

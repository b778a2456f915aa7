/*
 * Turns an AgeRange into a string resource read from the application context returned by
 * RemoteConfigLoader.getInstance. Each bracket has its own resource, and UNKNOWN maps to an
 * empty-string resource.
 */
package app.permission;

import android.content.Context;

import com.veldato.coco.CocoApp;
import com.veldato.mx.R;

import app.di.RemoteConfigLoader;

public final class AgeRangeLabels {
   public static String labelOf(AgeRange valueOf) {
      Context instance = RemoteConfigLoader.getInstance();
      String value;
      // A null argument throws NullPointerException at this switch. The default branch is reached
      // only by a constant not listed here, and it throws instead of returning null.
      switch (valueOf) {
         case FROM_16_TO_17:
            value = instance.getString(R.string.age_range_1);
            break;
         case FROM_18_TO_24:
            value = instance.getString(R.string.age_range_2);
            break;
         case FROM_25_TO_34:
            value = instance.getString(R.string.age_range_3);
            break;
         case FROM_35_TO_44:
            value = instance.getString(R.string.age_range_4);
            break;
         case FROM_45_TO_54:
            value = instance.getString(R.string.age_range_5);
            break;
         case FROM_55_TO_64:
            value = instance.getString(R.string.age_range_6);
            break;
         case FROM_65:
            value = instance.getString(R.string.age_range_7);
            break;
         case UNKNOWN:
            value = instance.getString(R.string.empty);
            break;
         default:
            throw new kotlin.NoWhenBranchMatchedException();
      }

      return value;
   }
}

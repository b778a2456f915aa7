/*
 * Maps each Gender to a string resource from the context returned by
 * RemoteConfigLoader.getInstance, with UNKNOWN mapped to an empty-string resource.
 */
package app.permission;

import android.content.Context;

import com.veldato.mx.R;

import app.di.RemoteConfigLoader;

public final class GenderLabels {
   public static String labelOf(Gender valueOf) {
      Context instance = RemoteConfigLoader.getInstance();
      String value;
      // A null Gender throws NullPointerException at the switch, and an unlisted constant reaches
      // default and throws.
      switch (valueOf) {
         case FEMALE:
            value = instance.getString(R.string.female);
            break;
         case MALE:
            value = instance.getString(R.string.male);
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

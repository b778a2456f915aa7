package app.permission;

import android.content.Context;

import com.veldato.coco.CocoApp;
import com.veldato.mx.R;

/**
 * The localized label of each Occupation; UNKNOWN maps to the empty string resource.
 */
public final class OccupationLabels {
   public static String labelOf(Occupation occupation) {
      Context context = CocoApp.instance;
      switch (occupation) {
         case STUDENT:
            return context.getString(R.string.student);
         case WORKER:
            return context.getString(R.string.worker);
         case RETIRED:
            return context.getString(R.string.retired);
         case UNEMPLOYED:
            return context.getString(R.string.unemployed);
         default:
            return context.getString(R.string.empty);
      }
   }
}

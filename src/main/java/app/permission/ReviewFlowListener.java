/*
 * Completion callback for a review flow Task. The constructor ignores its argument, and onComplete
 * prints one fixed line whatever the task's outcome.
 */
package app.permission;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewFlowListener implements OnCompleteListener<Void> {
   public ReviewFlowListener(Task<Void> flow) {
   }

   @Override
   public void onComplete(Task<Void> task) {
      System.out.println("REVIEWER - flow.addOnCompleteListener");
   }
}

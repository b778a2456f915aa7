package app.permission;

import h6.d_2;
import h6.i_2;
import r8.a_2;

public final class ReviewFlowListener implements d_2, a_2 {
   public ReviewFlowListener(androidx.emoji2.text.s flow) {
   }

   /**
    * The flow argument is never kept, and completion only prints a line.
    */
   @Override
   public void c(i_2 task) {
      System.out.println("REVIEWER - flow.addOnCompleteListener");
   }
}

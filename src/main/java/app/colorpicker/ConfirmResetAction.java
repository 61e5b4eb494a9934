/*
 * When invoked, opens the activity's ColorDialog asking to confirm deleting all colours, with
 * Cancel and Reset labels and a ResetColorsAction as the confirm callback.
 */
package app.colorpicker;

import a0.a_2;
import b0.i_2;
import r.e_2;
import garmetix.palette.Ac;

public final class ConfirmResetAction extends i_2 implements a_2 {
   public final Ac activity;

   public ConfirmResetAction(Ac activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object f() {
      ColorDialog.show$default(this.activity.getDrawerLayout(), "Reset", "This will delete all your colors.", "Cancel", "Reset", 0, new ResetColorsAction(this.activity), 112);
      return e_2.a;
   }
}

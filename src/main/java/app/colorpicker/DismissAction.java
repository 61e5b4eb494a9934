/*
 * Callback that opens the document save dialog through DocumentStorage.launchSaveDialog, then
 * returns e_2.a.
 */
package app.colorpicker;

import a0.a_2;
import b0.i_2;
import r.e_2;
import garmetix.palette.Ac;

public final class DismissAction extends i_2 implements a_2 {
   public final Ac activity;

   public DismissAction(Ac activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object f() {
      DocumentStorage.launchSaveDialog(this.activity);
      return e_2.a;
   }
}

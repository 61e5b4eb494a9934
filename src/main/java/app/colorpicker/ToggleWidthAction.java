/*
 * Open entry point that mirrors the save one. If "svw" is true or unset, it shows the save note
 * with a ReadyAction. Otherwise it loads from the stored fileUri, or launches the open dialog when
 * there is none.
 */
package app.colorpicker;

import a0.a_2;
import b0.i_2;
import r.e_2;
import garmetix.palette.Ac;

public final class ToggleWidthAction extends i_2 implements a_2 {
   public final Ac activity;

   public ToggleWidthAction(Ac activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object f() {
      if (UserConfig.prefs.getBoolean("svw", true)) {
         DocumentStorage.showSaveNote(this.activity, new ReadyAction(this.activity));
      } else if (DocumentStorage.fileUri != null) {
         DocumentStorage.load$default(this.activity, 0);
      } else {
         DocumentStorage.launchOpenDialog(this.activity);
      }

      return e_2.a;
   }
}

/*
 * Save entry point. While the "svw" preference is true, which is also the default when unset, it
 * shows the save note with a DismissAction to continue. Otherwise it saves straight to the stored
 * fileUri, or opens the save dialog when no file is known.
 */
package app.colorpicker;

import a0.a_2;
import b0.i_2;
import r.e_2;
import garmetix.palette.Ac;

public final class ToggleVisibilityAction extends i_2 implements a_2 {
   public final Ac activity;

   public ToggleVisibilityAction(Ac activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object f() {
      if (UserConfig.prefs.getBoolean("svw", true)) {
         DocumentStorage.showSaveNote(this.activity, new DismissAction(this.activity));
      } else if (DocumentStorage.fileUri != null) {
         DocumentStorage.save$default(this.activity, 0);
      } else {
         DocumentStorage.launchSaveDialog(this.activity);
      }

      return e_2.a;
   }
}

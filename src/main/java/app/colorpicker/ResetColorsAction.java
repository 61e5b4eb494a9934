/*
 * Confirm action of the reset dialog. It leaves edit mode, reinitialises the activity's data,
 * replaces UserConfig.history with a new empty list and sets historyIndex to 0. It then reapplies
 * the theme through applyTheme$default with mask 5 and refreshes all views, after the data is
 * reset.
 */
package app.colorpicker;

import java.util.ArrayList;

import a0.a_2;
import b0.i_2;
import r.e_2;
import garmetix.palette.Ac;

public final class ResetColorsAction extends i_2 implements a_2 {
   public final Ac activity;

   public ResetColorsAction(Ac activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object f() {
      this.activity.setEditMode(false);
      this.activity.initData();
      UserConfig.history = new ArrayList<>();
      UserConfig.historyIndex = 0;
      Ac.applyTheme$default(this.activity, true, 0, 5);
      this.activity.refreshAll();
      return e_2.a;
   }
}

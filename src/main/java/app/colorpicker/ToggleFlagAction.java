/*
 * Flips ColorPalette.dynamicWheel on each call and then calls refreshAll so the views pick up the
 * new value; two calls restore the original state.
 */
package app.colorpicker;

import a0.a_2;
import b0.i_2;
import r.e_2;
import garmetix.palette.Ac;

public final class ToggleFlagAction extends i_2 implements a_2 {
   public final Ac activity;

   public ToggleFlagAction(Ac activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object f() {
      ColorPalette.dynamicWheel = true ^ ColorPalette.dynamicWheel;
      this.activity.refreshAll();
      return e_2.a;
   }
}

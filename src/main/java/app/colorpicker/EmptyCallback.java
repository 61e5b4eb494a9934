/*
 * No-op callback singleton; ColorDialog.show$default puts it in place of the given action when
 * mask bit 0x80 is set.
 */
package app.colorpicker;

import a0.a_2;
import b0.i_2;
import r.e_2;

public final class EmptyCallback extends i_2 implements a_2 {
   public static final EmptyCallback INSTANCE = new EmptyCallback();

   public EmptyCallback() {
      super(0);
   }

   @Override
   public final Object f() {
      return e_2.a;
   }
}

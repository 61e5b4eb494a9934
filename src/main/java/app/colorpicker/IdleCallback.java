/*
 * No-op callback singleton whose f returns e_2.a and has no other effect.
 */
package app.colorpicker;

import a0.a_2;
import b0.i_2;
import r.e_2;

public final class IdleCallback extends i_2 implements a_2 {
   public static final IdleCallback INSTANCE = new IdleCallback();

   public IdleCallback() {
      super(0);
   }

   @Override
   public final Object f() {
      return e_2.a;
   }
}

/*
 * Process-wide static state for the picker views, including the anti-aliased Paint (flag 1 is
 * ANTI_ALIAS_FLAG) that ColorPreviewView draws with. It also has a helper that derives the
 * preview's top offset from text size and the colour panel's scale. The input method manager must
 * be assigned before getInputManager is used.
 */
package app.colorpicker;

import android.graphics.Paint;
import android.view.inputmethod.InputMethodManager;

import java.util.LinkedHashMap;

import j0.c0_2;
import garmetix.palette.Ac;

public final class PickerState {
   public static final LinkedHashMap cache = new LinkedHashMap<>();
   public static final Paint paint = new Paint(1);
   public static float previewX;
   public static float previewY;
   /** Width of the wheel, gap and bar together. */
   public static float scale;
   /** Left margin of the wheel, which centres that block. */
   public static float swatchSize;
   public static InputMethodManager inputManager;
   public static boolean ignoreResize;

   /**
    * Returns textSize * (UserConfig.scale * factor + panel scale). Only test mode together with
    * compact uses the small scale and 0.08; otherwise the big scale and 0.15 are used. For
    * example, textSize 40, scale 1 and big scale 2 give 86.
    */
   public static final float computeRowHeight(Ac activity) {
      float textSize = UserConfig.textSize;
      float height;
      float unit;
      float factor;
      if (ColorPalette.inTestMode && UserConfig.compact) {
         height = activity.getColorPanel().getSmallScale();
         unit = UserConfig.scale;
         factor = 0.08F;
      } else {
         height = activity.getColorPanel().getBigScale();
         unit = UserConfig.scale;
         factor = 0.15F;
      }

      return textSize * (unit * factor + height);
   }

   /**
    * If inputManager was never set, c0_2.x("imm") runs and a null is thrown instead of returning.
    */
   public static final InputMethodManager getInputManager() {
      InputMethodManager manager = PickerState.inputManager;
      if (manager == null) {
         c0_2.x("imm");
         throw null;
      }

      return manager;
   }
}

/*
 * A LinkTextView label with an optional fixed height. When topHeight is positive, it sets its top
 * padding and its height from a scaled value plus an offset and takes the full screen width
 * instead of measuring its text. With topHeight zero or less, it measures as LinkTextView does and
 * leaves its padding unchanged.
 */
package app.colorpicker;

import android.graphics.Typeface;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import garmetix.palette.Ac;

public final class PaddedLabel extends LinkTextView {
   public final float topHeight;
   public final float bottomHeight;
   public final float topPadding;
   public final float bottomPadding;

   /**
    * The four extra values affect only onMeasure; the text, font, centring and onTap go to
    * LinkTextView unchanged, with Integer 0 as its seventh argument.
    */
   public PaddedLabel(Ac activity, ViewGroup parent, String text, float textSize, Typeface typeface, boolean centered, float topHeight, float bottomHeight, float topPadding, float bottomPadding, Function2 onTap) {
      super(activity, parent, text, textSize, typeface, centered, Integer.valueOf(0), onTap);
      this.topHeight = topHeight;
      this.bottomHeight = bottomHeight;
      this.topPadding = topPadding;
      this.bottomPadding = bottomPadding;
   }

   @Override
   public final void onMeasure(int widthSpec, int heightSpec) {
      if (this.topHeight > 0.0F) {
         // Top padding scales with UserConfig.scale, and bottom padding is forced to 0.
         this.setPadding(this.getPaddingLeft(), ColorPalette.dpToPx(this.bottomPadding * UserConfig.scale + this.topPadding), this.getPaddingRight(), 0);
         // Example: bottomHeight 2, unit 10, topHeight 4 gives dpToPx(24); the width always fills
         // UserConfig.screenWidth.
         this.setMeasuredDimension(UserConfig.screenWidth, ColorPalette.dpToPx(this.bottomHeight * UserConfig.scale + this.topHeight));
      } else {
         super.onMeasure(widthSpec, heightSpec);
      }

   }

   public final float getHi() {
      return this.topHeight;
   }

   public final float getHj() {
      return this.bottomHeight;
   }

   public final float getPi() {
      return this.topPadding;
   }

   public final float getPj() {
      return this.bottomPadding;
   }
}

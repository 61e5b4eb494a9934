/*
 * Draws one of the picker's wheel bitmaps into a square two radii wide, placed at
 * PickerState.swatchSize across and UserConfig.topOffset down. onMeasure first recomputes
 * UserConfig.topOffset through PickerState.computeRowHeight, then reports full screen width and a
 * height of 2.1 radii plus that offset. onDraw uses the offset set there.
 */
package app.colorpicker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import garmetix.palette.Ac;

public final class ColorPreviewView extends View {
   public final Ac activity;

   public ColorPreviewView(Ac activity, ViewGroup parent) {
      super(activity);
      this.activity = activity;
      parent.addView(this);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      // Skip drawing when unlicensed and the check strings do not match
      if (!LicenseManager.licensed && this.activity.selectedIndex() < 0 && (UserConfig.palettes.indexOf(UserConfig.swatches) > 0 || UserConfig.swatches.indexOf(UserConfig.currentColor) > 1)) {
         return;
      }

      // Bitmap key: "hsv" in HSV mode; otherwise "hsl" when showAlpha is false, "hls" when
      // unlocked, and "hls_" when locked.
      Bitmap bitmap = this.activity.loadBitmap(ColorPalette.hsvMode ? "hsv" : !ColorPalette.showAlpha ? "hsl" : !ColorPalette.locked ? "hls" : "hls_");
      Paint paint = PickerState.paint;
      // PickerState.paint is a shared static, so its alpha is set to full here on every draw.
      paint.setAlpha(255);
      RectF rect = DrawUtils.scratchRect;
      rect.set(ColorUtils.toFloat(Float.valueOf(PickerState.swatchSize)), UserConfig.topOffset, ColorUtils.toFloat(Float.valueOf(PickerState.swatchSize)) + UserConfig.radius * 2, UserConfig.topOffset + UserConfig.radius * 2);
      canvas.drawBitmap(bitmap, null, rect, paint);
   }

   @Override
   public final void onMeasure(int widthSpec, int heightSpec) {
      UserConfig.topOffset = PickerState.computeRowHeight(this.activity);
      int width = UserConfig.screenWidth;
      double radius = UserConfig.radius;
      double top = UserConfig.topOffset;
      // Example: radius 100 and topOffset 50 give a measured height of round(210 + 50) = 260.
      this.setMeasuredDimension(width, ColorUtils.roundToInt((float) (radius * 2.1 + top)));
   }

   public final Ac getA() {
      return this.activity;
   }
}

/*
 * A popup anchored to the left or right of the root frame that paints a grid of MenuItem cells,
 * each row split into cells of equal width. showNear works only while visible is false: it clears
 * the rows, refills them through the row callback, sets the top margin from the anchor's position
 * and shows the view. Then onMeasure sizes the popup from those rows and onDraw paints them. Every
 * touch stores its point and sets touched, for readers through getDx, getDy and getTouched.
 */
package app.colorpicker;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import fonts.FontHolder;
import j0.c0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import garmetix.palette.Ac;

public final class ListPopupView extends View {
   public static final int MIN_W;
   public final Ac activity;
   /**
    * Chooses gravity 3 (LEFT) or 5 (RIGHT) for the layout params.
    */
   public final boolean leftSide;
   /**
    * Each inner list is one row; all cells in a row get the same width.
    */
   public List<List<MenuItem>> rows;
   public Function1<? super List<List<MenuItem>>, Unit> rowCallback;
   /**
    * showNear returns at once while this is true; only setVisible changes it.
    */
   public boolean visible;
   /**
    * Row height of 2.4 text sizes; for example, textSize 40 gives 96.
    */
   public final float lineHeight;
   /**
    * Text size used for cell labels, 0.94 text sizes; for example, textSize 40 gives 37.6.
    */
   public final float sideSpace;
   public float touchY;
   public boolean touched;
   public final FrameLayout.LayoutParams params;
   public float touchX;

   static {
      MIN_W = 0;
   }

   public ListPopupView(Ac activity, boolean leftSide) {
      super(activity);
      this.activity = activity;
      this.leftSide = leftSide;
      this.rows = new ArrayList<>();
      float textSize = UserConfig.textSize;
      this.lineHeight = 2.4F * textSize;
      this.sideSpace = textSize * 0.94F;
      activity.getRootFrame().addView(this);
      activity.getOverlays().add(this);
      this.setVisibility(8);
      this.params = new FrameLayout.LayoutParams(-2, -2, leftSide ? 3 : 5);
      this.setLayoutParams(this.params);
      this.setOnClickListener(new ClickRouter(this, 3));
   }

   public final void showNear(View anchor, float offset) {
      if (this.visible) {
         return;
      }

      this.rows.clear();
      // Rows are rebuilt through the callback on every show, and getRowCallback throws if no callback was
      // set.
      this.getRowCallback().invoke(this.rows);
      // Both positions are in window coordinates, so their difference is the anchor's top within
      // the root frame; for example, anchor y 500, root y 80 and offset 20 give a top margin of
      // 440.
      int[] anchorPos = new int[2];
      int[] rootPos = new int[2];
      anchor.getLocationInWindow(anchorPos);
      this.activity.getRootFrame().getLocationInWindow(rootPos);
      this.params.setMargins(ColorPalette.dpToPx(0.0F), ColorUtils.roundToInt(anchorPos[1] - rootPos[1] + offset), ColorUtils.roundToInt(UserConfig.margin), 0);
      this.setVisibility(0);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      RectF rect = DrawUtils.scratchRect;
      // The full view bounds get a shadow, a background fill and then a divider-coloured outline,
      // in that order, so the outline stays on top.
      rect.set(0.0F, 0.0F, ColorUtils.toFloat(Integer.valueOf(this.getWidth())), ColorUtils.toFloat(Integer.valueOf(this.getHeight())));
      DrawUtils.drawFrameShadow(canvas, rect);
      canvas.drawRoundRect(rect, ColorPalette.drawing.getRr(), ColorPalette.drawing.getRr(), DrawUtils.solidPaint(ColorPalette.palette.background()));
      canvas.drawRoundRect(rect, ColorPalette.drawing.getRr(), ColorPalette.drawing.getRr(), DrawUtils.linePaint(ColorPalette.drawing.getEe(), ColorPalette.palette.divider()));
      float top = 0.0F;
      for (List<MenuItem> row : this.rows) {
         // The baseline sits 0.33 text sizes below the row's middle; for example, textSize 40,
         // lineHeight 96 and top 0 give 61.2.
         float baseline = UserConfig.textSize * 0.33F + (this.lineHeight / 2 + top);
         // Each row needs at least one item, since the width is divided by row.size(); the pixels
         // lost to integer division are left unused at the right.
         int cellWidth = this.getWidth() / row.size();
         int x = 0;
         for (MenuItem item : row) {
            // Cell kinds: plain text, percent value, arrows and checkbox
            if (c0_2.a(item.subtitle, "")) {
               String title = item.title;
               float centerX = cellWidth * 0.5F + x;
               float size = this.sideSpace;
               int color;
               // Unchecked plain cells use ColorUtils.rgbOpaque(0, 0, 60) when clipboardEnabled is
               // set, and blue 48 when it is not.
               if (item.checked) {
                  color = ColorPalette.palette.text();
               } else {
                  color = ColorUtils.rgbOpaque(0, 0, ColorPalette.clipboardEnabled ? 60 : 48);
               }

               canvas.drawText(title, centerX, baseline, DrawUtils.textPaint(1, size, color, null, 24));
            } else if (c0_2.a(item.subtitle, "s")) {
               // The title is padded with eight spaces before centring, which shifts the visible
               // text left; drawText writes "%%" literally, as two percent signs, at 75% of the
               // cell width.
               String label = item.title + "        ";
               float left = x;
               float width = cellWidth;
               canvas.drawText(label, 0.5F * width + left, baseline, DrawUtils.textPaint(1, this.sideSpace, ColorPalette.palette.text(), null, 24));
               float percentX = width * 0.75F + left;
               float size = this.sideSpace;
               int color = ColorPalette.palette.secondary();
               Typeface bold = FontHolder.bold;
               if (bold == null) {
                  c0_2.x("b");
                  throw null;
               }

               canvas.drawText("%%", percentX, baseline, DrawUtils.textPaint(0, size, color, bold, 16));
            } else if (c0_2.a(item.subtitle, "<")) {
               // Arrows are centred in the cell and the row; the sign of the last argument, -0.9
               // or 0.9, sets which way they point.
               DrawUtils.drawArrowThin(canvas, cellWidth * 0.5F + x, this.lineHeight / 2 + top, ColorPalette.palette.text(), -0.9F);
            } else if (c0_2.a(item.subtitle, ">")) {
               DrawUtils.drawArrowThin(canvas, cellWidth * 0.5F + x, this.lineHeight / 2 + top, ColorPalette.palette.text(), 0.9F);
            } else if (c0_2.a(item.subtitle, "*")) {
               // The checkbox is placed from textSize alone, not from x, so it sits near the
               // popup's left edge in any column; for example, textSize 40 gives boxLeft 42, a box
               // size of 28.08 and a stroke of 4.
               float textSize = UserConfig.textSize;
               float boxLeft = textSize * 1.05F;
               float boxTop = baseline - textSize * 0.67F;
               boolean checked = item.checked;
               float boxSize = 0.78F * textSize * 0.9F;
               float stroke = (float) Math.rint(textSize * 0.11F * 0.9F);
               canvas.drawRect(boxLeft + stroke, boxTop, boxSize + boxLeft + stroke, boxSize + boxTop, DrawUtils.outlinePaint(stroke, ColorPalette.palette.divider()));
               if (checked) {
                  Path path = new Path();
                  path.rewind();
                  path.moveTo(0.38F * boxSize + boxLeft, 0.4F * boxSize + boxTop);
                  path.lineTo(0.67F * boxSize + boxLeft, 0.8F * boxSize + boxTop);
                  // The tick's last point is 1.43 box widths right of boxLeft and 0.36 box widths
                  // above the box, so the mark reaches outside the box.
                  path.lineTo(1.43F * boxSize + boxLeft, -boxSize * 0.36F + boxTop);
                  float checkWidth = UserConfig.textSize * 0.15F;
                  int red;
                  int blue;
                  if (ColorPalette.clipboardEnabled) {
                     red = 217;
                     blue = 62;
                  } else {
                     red = 194;
                     blue = 59;
                  }

                  canvas.drawPath(path, DrawUtils.linePaint(checkWidth, ColorUtils.rgbOpaque(red, 100, blue)));
               }

               canvas.drawText(item.title, UserConfig.textSize * 1.25F, baseline, DrawUtils.textPaint(0, this.sideSpace, ColorPalette.palette.text(), null, 24));
            }

            // Every cell after the first gets a divider at its left edge that leans by 12% of the
            // line height, from left + slant at the top to left - slant at the bottom.
            if (x > 0) {
               float left = x;
               float height = this.lineHeight;
               float slant = 0.12F * height;
               canvas.drawLine(slant + left, top, left - slant, top + height, DrawUtils.linePaint(ColorPalette.drawing.getEe() * 0.85F, ColorPalette.palette.divider()));
            }

            x += cellWidth;
         }

         // Every row after the first gets a separator at the rounded top plus 0.5, which puts a
         // thin line on pixel centres.
         if (top > 0.0F) {
            canvas.drawLine(0.0F, ColorUtils.roundToInt(top) + 0.5F, ColorUtils.toFloat(this.getWidth()), ColorUtils.roundToInt(top) + 0.5F, DrawUtils.linePaint(ColorPalette.drawing.getEe(), ColorPalette.palette.divider()));
         }

         top += this.lineHeight;
      }

   }

   @Override
   public final void onMeasure(int widthSpec, int heightSpec) {
      DrawUtils.textPaint(0, UserConfig.textSize * 0.94F, 0, null, 28);
      float maxWidth = 0.0F;
      // Each row is as wide as its widest title plus four spaces, times the cell count; the widest
      // row, plus 1.8 text sizes, sets the width. For example, titles of 80 and 120 px in a
      // two-cell row with textSize 40 give 72 + 240 = 312. An empty rows list gives a width of 72
      // and a height of 0.
      for (List<MenuItem> row : this.rows) {
         float cellWidth = 0.0F;
         for (MenuItem item : row) {
            cellWidth = Math.max(cellWidth, PickerPaints.text.measureText(item.title + "    "));
         }

         maxWidth = Math.max(maxWidth, cellWidth * row.size());
      }

      this.setMeasuredDimension(ColorUtils.roundToInt(UserConfig.textSize * 1.8F + maxWidth), ColorUtils.roundToInt(this.rows.size() * this.lineHeight));
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // Unlike DialogView, every touch action updates the point, not just the press, and touched
      // stays true until setTouched clears it.
      this.touchX = event.getX();
      this.touchY = event.getY();
      this.touched = true;
      return super.onTouchEvent(event);
   }

   public final Ac getA() {
      return this.activity;
   }

   /**
    * Casts the stored wildcard callback so showNear can invoke it with the concrete rows list.
    */
   public final Function1<List<List<MenuItem>>, Unit> getRowCallback() {
      Function1<? super List<List<MenuItem>>, Unit> callback = this.rowCallback;
      if (callback == null) {
         c0_2.x("rowCallback");
         throw null;
      }

      return (Function1<List<List<MenuItem>>, Unit>) (Function1) callback;
   }

   public final float getDx() {
      return this.touchX;
   }

   public final float getDy() {
      return this.touchY;
   }

   public final List<List<MenuItem>> getRows() {
      return this.rows;
   }

   public final float getLh() {
      return this.lineHeight;
   }

   public final FrameLayout.LayoutParams getLp() {
      return this.params;
   }

   public final boolean getMi() {
      return this.leftSide;
   }

   public final boolean getTouched() {
      return this.touched;
   }

   public final float getSs() {
      return this.sideSpace;
   }

   public final boolean getVisible() {
      return this.visible;
   }

   public final void setRowCallback(Function1 rowCallback) {
      this.rowCallback = rowCallback;
   }

   public final void setDx(float touchX) {
      this.touchX = touchX;
   }

   public final void setDy(float touchY) {
      this.touchY = touchY;
   }

   public final void setRows(List<List<MenuItem>> rows) {
      this.rows = rows;
   }

   public final void setTouched(boolean touched) {
      this.touched = touched;
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
   }
}

/*
 * Static drawing helpers for the picker's custom views: arrows, a curved arrow, a menu button, a
 * triangle and soft shadow bands. Every size is derived from Prefs.textSize, so the shapes scale
 * with the text. The paint helpers reconfigure and return shared Paint objects from PickerPaints
 * rather than new ones, and scratchRect and shadowRect are reused as well. A returned Paint or
 * RectF therefore holds its values only until the next helper call. Several draw methods set the
 * line paint through linePaint and then keep drawing with PickerPaints.line directly, relying on
 * that state.
 */
package app.colorpicker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class CanvasDrawer {
    public static final RectF scratchRect = new RectF();
    public static final RectF shadowRect;

    // mask bits pick defaults: 2 for the size, 4 for the color, 8 for the typeface
    public static Paint textPaint(int align, float size, int color, Typeface typeface, int mask) {
        // With mask 30, as PaletteView passes, size, color and typeface are all replaced by
        // defaults and the passed values are ignored.
        if ((mask & 2) != 0) {
            size = Prefs.textSize;
        }
        if ((mask & 4) != 0) {
            color = ColorPalette.palette.textColor();
        }
        if ((mask & 8) != 0) {
            typeface = fonts.FontHolder.regular;
            // The default typeface must be loaded before this runs; a null one ends in a thrown
            // exception.
            if (typeface == null) {
                j0.c0_2.x("r");
                throw null;
            }
        }
        j0.c0_2.d(typeface, "f");
        Paint paint = PickerPaints.text;
        // align 0 maps to LEFT, 1 to CENTER and any other value to RIGHT.
        paint.setTextAlign(align != 0 ? align != 1 ? Paint.Align.RIGHT : Paint.Align.CENTER : Paint.Align.LEFT);
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setTypeface(typeface);
        // Strike-through is reset because the shared text paint may still carry it from an earlier
        // caller.
        paint.setStrikeThruText(false);
        return paint;
    }

    public static final RectF centeredRect(float centerX, float centerY, float width, float height) {
        RectF rect = scratchRect;
        rect.set(centerX - (width / 2), centerY - (height / 2), centerX + (width / 2), centerY + (height / 2));
        return rect;
    }

    public static final void drawArrow(Canvas canvas, float x, float y, int color, float length, float strokeWidth) {
        j0.c0_2.d(canvas, "c");
        // length and strokeWidth are multiples of the text size, and the head arms are 0.4 of the
        // shaft. For example, length 1 at text size 40 gives a 40 px shaft and 16 px arms, with
        // the tip 16 px right of x.
        float shaftLength = length * Prefs.textSize;
        float headSize = 0.4f * shaftLength;
        float tipX = x + headSize;
        canvas.drawLine(tipX, y, tipX - shaftLength, y, linePaint(Prefs.textSize * strokeWidth, color));
        float headX = tipX - headSize;
        // The arms reuse the line paint the shaft call just configured, so they get its width and
        // color.
        Paint line = PickerPaints.line;
        canvas.drawLine(tipX, y, headX, y + headSize, line);
        canvas.drawLine(tipX, y, headX, y - headSize, line);
    }

    public static void drawArrowThin(Canvas canvas, float x, float y, int color, float length) {
        drawArrow(canvas, x, y, color, length, 0.085f);
    }

    public static final void drawClosedArc(Canvas canvas, float x, float y, int color, float scaleX) {
        j0.c0_2.d(canvas, "c");
        // The arc sweeps 105 degrees counter-clockwise on a canvas rotated -35 degrees about (x,
        // y). save and restore keep that scale and rotation from reaching later drawing.
        float radius = 0.66f * Prefs.textSize;
        float headBase = 0.29f * radius;
        float divisor = 0.7f;
        float headLength = headBase / divisor;
        float headSpread = (0.25f * radius) / divisor;
        canvas.save();
        // scaleX below 1 squeezes the glyph horizontally around x; values of 1 or more draw it at
        // normal width.
        if (scaleX < 1.0f) {
            canvas.scale(scaleX, 1.0f, x, y);
        }
        canvas.rotate(-35.0f, x, y);
        RectF rect = scratchRect;
        rect.set(x - radius, y - radius, x + radius, y + radius);
        canvas.drawArc(rect, 0.0f, -105.0f, false, linePaint(0.1f * Prefs.textSize, color));
        float headX = x - headLength;
        float unit = Prefs.textSize;
        // Both head lines meet at (headX, headY) near the top of the arc, nudged down by 0.02 of
        // the text size.
        float baseY = y + (unit * 0.02f);
        float headY = baseY - radius;
        Paint line = PickerPaints.line;
        canvas.drawLine(headX, headY, x, headY - headSpread, line);
        canvas.drawLine(headX, headY, x, headY + headSpread, line);
        canvas.restore();
    }

    public static final void drawMenuButton(Canvas canvas, float x, float y) {
        j0.c0_2.d(canvas, "c");
        // Mask 16 makes drawTriangle use its 0.9 height factor, so the 0.0 passed here has no
        // effect.
        drawTriangle(canvas, x, y, Prefs.textSize * 0.35f, 0.0f, ColorPalette.palette.textColor(), 16);
        float unit = Prefs.textSize;
        canvas.drawCircle(x, y, 0.62f * unit, linePaint(unit * 0.08f, ColorPalette.palette.lineColor()));
    }

    public static void drawGradientBackground(Canvas canvas, float top) {
        j0.c0_2.d(canvas, "c");
        // Bands are drawn only while ColorPalette.clipboardEnabled is true, the flag that
        // ThemeToggleAction flips.
        if (ColorPalette.clipboardEnabled) {
            float width = ColorUtils.toFloat(Prefs.screenWidth);
            int steps = ColorUtils.toInt(Prefs.textSize * 0.5f);
            for (int i = 0; i < steps; i++) {
                // Each pixel row gets black at its own alpha. With 20 steps, row 0 has offset
                // -128, falloff 128 and alpha 64, while row 10 has offset -64, falloff 32 and
                // alpha 16.
                int offset = ((i * 128) / steps) - 128;
                float falloff = (offset * offset) / 128;
                int alpha = ColorUtils.toInt(((1 - i / steps) * 1.0f + falloff) * 0.5f);
                float lineY = top + i;
                canvas.drawLine(0.0f, lineY, width, lineY, outlinePaint(1.0f, ColorUtils.rgbToColor(0, 0, 0, alpha)));
            }
        }
    }

    public static void drawFrameShadow(Canvas canvas, RectF rect) {
        j0.c0_2.d(canvas, "c");
        j0.c0_2.d(rect, "r");
        if (ColorPalette.clipboardEnabled) {
            // shadowRect takes a copy of the coordinates, so growing it by one pixel per ring
            // leaves the caller's rect as it was.
            shadowRect.set(rect);
            int steps = ColorUtils.toInt(Prefs.textSize * 0.35f);
            for (int i = 0; i < steps; i++) {
                // Rings grow outward, and their corner radius rises with each step while alpha
                // falls. With 10 steps, ring 0 gets alpha 128 and ring 5 gets 32, drawn in a gray
                // of lightness 58.
                float cornerRadius = steps * 0.5f + ColorUtils.toFloat(i);
                int offset = ((i * 128) / steps) - 128;
                int alpha = (offset * offset) / 128;
                RectF frame = shadowRect;
                canvas.drawRoundRect(frame, cornerRadius, cornerRadius, linePaint(1.0f, ColorUtils.rgbToColor(0, 0, 58, alpha)));
                frame.inset(-1.0f, -1.0f);
            }
        }
    }

    // mask bits pick defaults: 8 for the half width, 16 for the height factor, 32 for the color
    public static void drawTriangle(Canvas canvas, float x, float y, float halfWidth, float heightFactor, int color, int mask) {
        if ((mask & 8) != 0) {
            halfWidth = Prefs.textSize * 0.3f;
        }
        // Mask 16 sets the factor to 0.9, so a half width of 10 gives a height of 9. The two upper
        // corners then sit at y - 3.6 and the apex at y + 5.4, pointing down.
        float factor = (mask & 16) != 0 ? 0.9f : heightFactor;
        int strokeColor = (mask & 32) != 0 ? ColorPalette.palette.textColor() : color;
        j0.c0_2.d(canvas, "c");
        Path path = new Path();
        float height = factor * halfWidth;
        float topY = y - 0.4f * height;
        path.moveTo(x - halfWidth, topY);
        path.lineTo(x, height + topY);
        path.lineTo(x + halfWidth, topY);
        // The stroke width adds a share of the text size to the half-width part, so small
        // triangles still get a visible line.
        canvas.drawPath(path, linePaint(halfWidth * 0.13f + Prefs.textSize * 0.045f, strokeColor));
    }

    /**
     * Returns the shared line paint after setting its width and color; any later helper call
     * changes it again.
     */
    public static final Paint linePaint(float width, int color) {
        Paint paint = PickerPaints.line;
        paint.setStrokeWidth(width);
        paint.setColor(color);
        return paint;
    }

    public static final Paint outlinePaint(float width, int color) {
        Paint paint = PickerPaints.outline;
        paint.setStrokeWidth(width);
        paint.setColor(color);
        return paint;
    }

    public static Paint solidPaint(int color) {
        Paint paint = PickerPaints.solid;
        paint.setColor(color);
        // The transfer mode is cleared so that a mode left on the shared solid paint does not
        // change how fills blend.
        paint.setXfermode(null);
        return paint;
    }

    static {
        new RectF();
        shadowRect = new RectF();
        new Rect();
    }
}

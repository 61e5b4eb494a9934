/*
 * A header strip whose look follows ColorPalette.inTestMode. Collapsed, it shows an italic "test
 * elements" label with two chevrons; expanded, it shows "close" between two triangles, with a
 * divider along the top. Both states draw a bottom divider, and nothing is drawn while
 * activity.selectedIndex() is in 0..10. onMeasure uses the same flag, so a draw change needs a
 * relayout to get the matching height. Touches store x before default handling, and clicks go to
 * ClickRouter with code 10.
 */
package app.colorpicker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import garmetix.palette.Ac;

public final class TestToggleView extends View {

    @Override
    public final void onDraw(Canvas c) {
        j0.c0_2.d(c, "c");
        int index = activity.selectedIndex();
        // For indices 0..10 the view stays blank but still takes up its measured height.
        if (index < 0 || index >= 11) {
            Paint paint;
            float centerX;
            float centerY;
            float unit;
            Typeface typeface;
            if (!ColorPalette.inTestMode) {
                centerX = getWidth() / 2f;
                centerY = (float) (getHeight() / 2);
                unit = Prefs.textSize;
                typeface = fonts.FontHolder.italic;
                // The italic typeface must be loaded before the first draw; a null typeface goes
                // to j0.c0_2.x and then throws.
                if (typeface == null) {
                    j0.c0_2.x("i");
                    throw null;
                }
                paint = CanvasDrawer.textPaint(1, 1.0f * unit, 0, typeface, 20);
                // Adding 0.33 text sizes lowers the baseline so the label sits roughly centred
                // vertically.
                c.drawText("test elements      ", centerX, centerY + 0.33f * unit, paint);

                // two chevrons to the right of the label
                centerX = getWidth() / 2f;
                // The chevrons start 2.7 text sizes right of centre. At textSize 40, size is 24,
                // the half-height is 13.2, and the two chevrons are 14.4 apart.
                float arrowX = Prefs.textSize * 2.7f + centerX;
                centerY = getHeight() / 2f;
                float size = Prefs.textSize * 0.6f;
                float half = size * 0.55f;
                float step = size * 0.6f;
                float inset = size * 0.07f;
                Path path = new Path();

                for (int arrow = 0; arrow < 2; ++arrow) {
                    float tipX = (float) arrow * step + arrowX;
                    // Each moveTo starts a new subpath, so the two chevrons are stroked as
                    // separate open shapes.
                    path.moveTo(inset + tipX, centerY - half);
                    path.lineTo(tipX + half, centerY);
                    path.lineTo(tipX - inset, centerY + half);
                }
                c.drawPath(path, CanvasDrawer.linePaint(size * 0.14f, ColorPalette.palette.accent()));

                if (j0.c0_2.a(activity.currentText(), "ay")) {
                    centerX = getWidth() / 2f;
                    centerY = getHeight() / 2f;
                    unit = Prefs.textSize;
                    // The marker frame is 8 by 1.6 text sizes around the centre and appears while
                    // the current text is "ay".
                    c.drawRect(CanvasDrawer.centeredRect(centerX, centerY, unit * 8f, unit * 1.6f), CanvasDrawer.linePaint(ColorPalette.drawing.getEh(), ColorPalette.palette.markColor()));

                }

            } else {
                centerX = getWidth() / 2f;
                centerY = (float) (getHeight() / 2);
                unit = Prefs.textSize;
                typeface = fonts.FontHolder.italic;
                if (typeface == null) {
                    j0.c0_2.x("i");
                    throw null;
                }
                paint = CanvasDrawer.textPaint(1, unit * 1.0f, 0, typeface, 20);
                c.drawText("close", centerX, centerY + 0.33f * unit, paint);

                // The sides -1 and 1 place the triangles 6 text sizes left and right of centre.
                for (Number number : Arrays.asList(-1, 1)) {

                    int side = number.intValue();
                    CanvasDrawer.drawTriangle(c,
                                getWidth() / 2 + Prefs.textSize * 6.0f * side, getHeight() / 2f, 0.3f * Prefs.textSize, -0.9f, 0, 32);
                }

                // The line is offset by 0.4 E so its stroke of width E stays almost fully inside
                // the top edge.
                c.drawLine(0f, 0.4f * ColorPalette.drawing.getE(), ColorUtils.toFloat(getWidth()),
                     0.4f * ColorPalette.drawing.getE(), CanvasDrawer.linePaint(ColorPalette.drawing.getE(), ColorPalette.palette.lineColor()));

                if (j0.c0_2.a(activity.currentText(), "tp")) {
                    centerX = getWidth() / 2f;
                    centerY = getHeight() / 2f;
                    unit = Prefs.textSize;
                    c.drawRect(CanvasDrawer.centeredRect(centerX, centerY, unit * 8f, unit * 1.6f), CanvasDrawer.linePaint(ColorPalette.drawing.getEh(), ColorPalette.palette.markColor()));

                }

            }

            // This mirrors the top divider against the bottom edge and is drawn in both states.
            c.drawLine(0f, (float) getHeight() - 0.4f * ColorPalette.drawing.getE(), ColorUtils.toFloat(getWidth()), (float) getHeight() - 0.4f * ColorPalette.drawing.getE(), CanvasDrawer.linePaint(ColorPalette.drawing.getE(), ColorPalette.palette.lineColor()));

        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // Unlike the other rows, the width comes from the spec. Heights are in text sizes: at
        // scale 10, expanded is 2 + 0.9 = 2.9 and collapsed is 2.6 + 1.3 = 3.9, so the expanded
        // strip is shorter.
        int width = MeasureSpec.getSize(widthSpec);
        float height;

        if (ColorPalette.inTestMode) {
            height = this.expandedHeight + Prefs.scale * 0.09f;

        } else {
            height = minHeight + Prefs.scale * 0.13f;

        }
        setMeasuredDimension(width, ColorPalette.dpToPx(height));

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        j0.c0_2.d(event, "event");
        // Only x is stored; presumably the click handler needs nothing else.
        this.touchX = event.getX();

        return super.onTouchEvent(event);

    }

    public final Ac activity;

    public float touchX;

    public final float minHeight;
    public final float expandedHeight;
    public static final int STATE_DEFAULT;

    public final Ac getA() {
        return this.activity;
    }

    public final float getDx() {
        return this.touchX;
    }

    public final void setDx(float touchX) {
        this.touchX = touchX;
    }

    public final float getHi() {
        return this.minHeight;
    }

    public final float getHii() {
        return this.expandedHeight;
    }

    public TestToggleView(Ac activity, ViewGroup group) {
        super(activity);
        this.activity = activity;
        this.minHeight = 2.6f;
        this.expandedHeight = 2f;

        group.addView(this);
        this.setOnClickListener(new ClickRouter(this, 10));

    }

    static {
        STATE_DEFAULT = 0;

    }
}

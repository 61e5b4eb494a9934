/*
 * A title bar that draws a three-line icon, the "Precision Color" title, and forward and back arcs
 * whose visibility follows the position in Prefs.history. In compact mode it draws nothing but is
 * measured at expandedHeight. Only the press position is stored, for the click routed through
 * ClickRouter with code 9.
 */
package app.colorpicker;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import garmetix.palette.Ac;

public final class TitleView extends View {

    public int color;

    public final float minHeight, expandedHeight;
    public static final int DEFAULT_STATE;
    static {
        DEFAULT_STATE = 0;

    }

    @Override
    public final void onDraw(Canvas c) {
        j0.c0_2.d(c, "c");
        // The early return leaves a blank area of expandedHeight in compact mode.
        if (activity.isCompact()) return;

        int ht = color;
        float x = Prefs.textSize * 1.3f, y = getHeight() * 0.525f;
        float lineLength = Prefs.textSize * 1.1f;
        float thickness = Prefs.textSize * 0.065f;
        // At textSize 40, thickness is 2.6, so the lines are 13 apart and 5.2 thick.
        float gap = 5 * thickness;

        // three horizontal lines
        for (int count = -1; count < 2; count++) {
            float lineY = count * gap + y;
            c.drawLine(x, lineY, x + lineLength, lineY, CanvasDrawer.linePaint(2.0f * thickness, ht));

        }

        // The forward arc shows when entries lie after historyIndex; for example, with size 5 it
        // shows at index 3 and hides at index 4.
        if (Prefs.history.size() > Prefs.historyIndex + 1) {
            CanvasDrawer.drawClosedArc(c, (getWidth() - Prefs.textSize * 2.0f), getHeight() * 0.7f, color, 1f);
        }
        // The back arc shows only while historyIndex is above historyFloor.
        if (Prefs.historyIndex > Prefs.historyFloor) {
            CanvasDrawer.drawClosedArc(c,
                                       (getWidth() - Prefs.textSize * 5.0f), getHeight() * 0.7f, color, -1f);
        }
        c.drawText(title, Prefs.textSize * 4.5f, getHeight() / 2f + Prefs.textSize * 0.42f, CanvasDrawer.textPaint(0, Prefs.textSize * 1.1f, color, null, 24));

        if (j0.c0_2.a(activity.currentText(), "tp")) {
            // The first marker sits half the measured title width right of where the title text
            // starts.
            c.drawCircle(titleWidth / 2 + Prefs.textSize * 4.5f, getHeight() / 2f, ColorPalette.drawing.getRh(), CanvasDrawer.solidPaint(ColorPalette.palette.markColor()));
            c.drawCircle(Prefs.screenWidth * 0.65f, getHeight() / 2f, ColorPalette.drawing.getRh(), CanvasDrawer.solidPaint(ColorPalette.palette.markColor()));

        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(Prefs.screenWidth,
                             ColorPalette.dpToPx((!activity.isCompact()) ? minHeight : expandedHeight));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        j0.c0_2.d(e, "e");
        // Only ACTION_DOWN is stored, so the position is where the press began, not where it
        // ended.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = e.getX();
            touchY = e.getY();

        }
        return super.onTouchEvent(e);

    }

    public float touchX, touchY;

    public final float titleWidth;

    public final Ac activity;

    public final String title;

    public final Ac getA() {
        return activity;
    }

    public final int getColor() {
        return color;
    }

    public final float getDx() {
        return touchX;
    }

    public final float getDy() {
        return touchY;
    }

    public final float getTw() {
        return titleWidth;
    }

    public final float getHi() {
        return minHeight;
    }

    public final float getExpandedHeight() {
        return expandedHeight;
    }

    public final String getTitle() {
        return title;
    }

    public final void setColor(int color) { this.color = color; }

    public final void setDx(float touchX) { this.touchX = touchX; }

    public final void setDy(float touchY) { this.touchY = touchY; }

    public TitleView(Ac activity, ViewGroup lin_rig) {
        super(activity);
        this.activity = activity;

        minHeight = 3f;
        expandedHeight = 6.2f;
        title = "Precision Color";
        // Measured once with the text size of that moment, using the same 1.1 factor as onDraw.
        titleWidth = CanvasDrawer.textPaint(0, Prefs.textSize * 1.1f, 0, null, 28).measureText("Precision Color");

        lin_rig.addView(this);
        setOnClickListener(new ClickRouter(this, 9));

    }
}

/*
 * A fixed-height row that draws two labelled buttons ("Button" shown on, "Frame" shown off) and a
 * switch graphic. All of its geometry comes from Prefs.screenWidth and Prefs.textSize. The
 * constructor adds the view to the given parent and routes clicks through ClickRouter with code 8.
 * onTouchEvent stores the touch position before default handling, so the click handler can read it
 * through getDx and getDy. Colours are public ints set from outside through the setters; only
 * frameColor gets a value here, and the others stay 0 until set.
 */
package app.colorpicker;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import garmetix.palette.Ac;

public final class ControlView extends View {

    /**
     * minHeight and heightScale are multiplied by Prefs.textSize in dpToPx. The view height is
     * minHeight + heightScale * Prefs.scale; for example, at scale 10 that is 3.03 + 0.7 = 3.73
     * text sizes.
     */
    public final float minHeight, heightScale, controlHeight, textWidth;
    public static final int STATE_NONE = 0;
    public float buttonWidth, frameWidth, buttonX, frameX, switchX, touchX, touchY;
    public final Ac activity;

    public ControlView(Ac activity, ViewGroup lin_rig) {
        super(activity);
        this.activity = activity;
        minHeight = 3.03f;
        heightScale = 0.07f;
        // One height shared by both buttons and the switch, measured in pixels of text size.
        controlHeight = Prefs.textSize * 1.85f;
        // The x positions and widths are fractions of screen width. They are passed to drawButton,
        // which builds each button's box with CanvasDrawer.centeredRect.
        buttonX = 0.203f * Prefs.screenWidth;
        buttonWidth = 0.3f * Prefs.screenWidth;
        // Measured once at construction, so a later change to text size is not reflected in
        // textWidth.
        textWidth = CanvasDrawer.textPaint(0, 0.0f, 0, null, 30).measureText("Button");
        frameX = Prefs.screenWidth * 0.54f;
        frameWidth = Prefs.screenWidth * 0.2f;
        // frameColor outlines a button that is drawn on; the off outline uses edgeColor.
        frameColor = ColorUtils.rgbOpaque(0, 0, 128);

        // The view attaches itself, so callers must not add it to the parent again.
        lin_rig.addView(this);
        setOnClickListener(new ClickRouter(this, 8));

    }

    /**
     * The on state adds a filled rounded box in backgroundColor and switches the outline to
     * frameColor and the label to textColorOn. The rectangle lives in the shared
     * CanvasDrawer.scratchRect, so centeredRect must run before the fill and the inset.
     */
    public final void drawButton(Canvas c, float x, float y, float wid, boolean on, String txt) {
        j0.c0_2.d(c, "c");
        float hei = controlHeight;
        CanvasDrawer.centeredRect(x, y, wid, hei);
        if (on) {
            c.drawRoundRect(CanvasDrawer.scratchRect, ColorPalette.drawing.getRr(), ColorPalette.drawing.getRr(), CanvasDrawer.solidPaint(backgroundColor));

        }
        // The outline stroke of width E straddles its path. Insetting by 0.4 E keeps most of it
        // inside the filled box.
        CanvasDrawer.scratchRect.inset(ColorPalette.drawing.getE() * 0.4f, ColorPalette.drawing.getE() * 0.4f);
        c.drawRoundRect(CanvasDrawer.scratchRect, ColorPalette.drawing.getRr(), ColorPalette.drawing.getRr(), CanvasDrawer.linePaint(ColorPalette.drawing.getE(), on ? frameColor : edgeColor));

        float txtY = y + 0.3f * Prefs.textSize;
        c.drawText(txt, x, txtY, CanvasDrawer.textPaint(1, Prefs.textSize, on ? textColorOn : textColor, null, 24));

    }

    @Override
    public final void onDraw(Canvas c) {
        j0.c0_2.d(c, "c");
        // The top offset adds half of the scale-dependent extra height, so the controls move down
        // as Prefs.scale grows the view.
        float y = 0.4f * Prefs.textSize + ColorPalette.dpToPx(heightScale * Prefs.scale * 0.5f);
        drawButton(c, buttonX, y + controlHeight / 2, buttonWidth, true, "Button");
        drawButton(c, frameX, y + controlHeight / 2, frameWidth, false, "Frame");
        // A marker dot appears only while the activity's current text equals "tp".
        if (j0.c0_2.a(activity.currentText(), "tp")) {
            c.drawCircle(Prefs.screenWidth * 0.63f, y + controlHeight / 2, ColorPalette.drawing.getRh(), CanvasDrawer.solidPaint(ColorPalette.palette.markColor()));
        }
        // switch
        float hei = controlHeight;
        // The switch knob centre sits one knob radius (0.6 text sizes) in from the right margin.
        // The track runs one text size to its left, and its left end is rounded by a circle half
        // the track thickness wide.
        float x = ColorUtils.toFloat(Prefs.screenWidth) - Prefs.margin;
        float wid = 0.6f * Prefs.textSize;
        x -= wid;
        y += hei / 2;
        float linThi = 1.05f * Prefs.textSize;
        c.drawLine((x - Prefs.textSize), y, x, y, CanvasDrawer.linePaint(linThi, switchColor));
        c.drawCircle((x - Prefs.textSize), y, 0.5f * linThi, CanvasDrawer.solidPaint(switchColor));
        c.drawCircle(x, y, wid, CanvasDrawer.solidPaint(switchKnobColor));
        c.drawCircle(x, y, wid, CanvasDrawer.linePaint(Prefs.textSize * 0.1f, switchColor));
        // switchX is set only while drawing, so getXs returns 0 before the first draw.
        switchX = x - Prefs.screenWidth * 0.09f;
        c.drawText("Switch", switchX, y + 0.3f * Prefs.textSize,
                CanvasDrawer.textPaint(2, Prefs.textSize, textColor, null, 24));

    }

    @Override
    public final void onMeasure(int x, int y) {
        // The width ignores the measure spec and always uses the screen width.
        setMeasuredDimension(Prefs.screenWidth, ColorPalette.dpToPx(minHeight + heightScale * Prefs.scale));

    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        j0.c0_2.d(e, "e");
        touchX = e.getX();
        touchY = e.getY();

        return super.onTouchEvent(e);

    }

    public final Ac getA() {
        return activity;

    }

    public final int getC0() { return textColorOn; }

    public final int getCb() { return backgroundColor; }

    public final int getCe() { return edgeColor; }

    public final int getCf() { return frameColor; }

    public final int getCs() { return switchColor; }

    public final int getCss() { return switchKnobColor; }

    public final int getCt() { return textColor; }

    public final float getDx() { return touchX; }

    public final float getDy() { return touchY; }

    public final float getHh() { return controlHeight; }

    public final float getHi() { return minHeight; }

    public final float getHj() { return heightScale; }

    public final float getWb() { return buttonWidth; }

    public final float getWf() { return frameWidth; }

    public final float getWt() { return textWidth; }

    public final float getXb() { return buttonX; }

    public final float getXf() { return frameX; }

    public final float getXs() { return switchX; }

    /**
     * The colour fields default to 0 until their setters are called.
     */
    public int textColorOn;

    public int backgroundColor;

    public int edgeColor;

    public int frameColor;

    public int switchColor;

    public int switchKnobColor;

    public int textColor;

    public final void setC0(int textColorOn) { this.textColorOn = textColorOn; }

    public final void setCb(int backgroundColor) { this.backgroundColor = backgroundColor; }

    public final void setCe(int edgeColor) { this.edgeColor = edgeColor; }

    public final void setCf(int frameColor) { this.frameColor = frameColor; }

    public final void setCs(int switchColor) { this.switchColor = switchColor; }

    public final void setCss(int switchKnobColor) { this.switchKnobColor = switchKnobColor; }

    public final void setCt(int textColor) { this.textColor = textColor; }

    public final void setDx(float touchX) { this.touchX = touchX; }

    public final void setDy(float touchY) { this.touchY = touchY; }

    public final void setWb(float buttonWidth) { this.buttonWidth = buttonWidth; }

    public final void setWf(float frameWidth) { this.frameWidth = frameWidth; }

    public final void setXb(float buttonX) { this.buttonX = buttonX; }

    public final void setXf(float frameX) { this.frameX = frameX; }

    public final void setXs(float switchX) { this.switchX = switchX; }

}

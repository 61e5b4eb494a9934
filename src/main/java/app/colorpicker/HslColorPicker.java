/*
 * Draws and edits the shared PickerSettings.currentColor as a hue/saturation wheel, a vertical
 * gradient bar, two horizontal drag strips under the wheel, and a top row of seven values typed
 * through a hidden EditText. The color is always the shared record: updateHandles turns it into a
 * crosshair offset and a bar position, while drags on the wheel or bar move those positions first
 * and derive the color from them. onMeasure sets PickerSettings.topOffset, which onDraw and
 * onTouchEvent both use, and onDraw stores the value-row and marker positions in fields. Drag
 * speed is averaged over recent move events, so fast strokes move further per pixel. After a
 * change the host is asked to refresh or reapply its theme.
 */
package app.colorpicker;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

import kotlin.text.StringsKt;
import garmetix.palette.Ac;

// Color editor: hue/saturation wheel, lightness/value bar and editable HSL/HSV, RGB and hex values.
@SuppressLint("DefaultLocale")
public final class HslColorPicker extends View {
    /**
     * Activity this view belongs to; InputField reaches the root frame and the bottom bar through
     * it, so it must be set before the field is built.
     */
    public final Ac host;
    /**
     * Set by InputField once a key is released or non-empty text arrives; while set, onDraw shows
     * the typed text in place of the current value for the entry being edited.
     */
    public boolean edited;
    public final float smallScale;
    public final float bigScale;
    public final float heightScale;
    public InputField input;
    /**
     * Uptime in milliseconds taken at the start of every onDraw.
     */
    public long drawTime;
    /**
     * Down position; with touchY it is read only on ACTION_DOWN to pick the touch zone.
     */
    public float touchX;
    /**
     * Position of the previous move event. ACTION_DOWN sets it to -1, so the first move after a
     * press only records a point and changes nothing.
     */
    public float startX;
    /**
     * Crosshair offset from the wheel center in pixels, kept within PickerSettings.radius while
     * dragging; with offsetY it is what hue and saturation are derived from on the wheel.
     */
    public float offsetX;
    public float touchY;

    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * Area the current press started in: "hs" wheel, "l" gradient bar, "s" and "h" the strips
     * below the wheel, or "" for none, in which case moves are ignored.
     */
    public String touchZone;
    public float startY;
    public float offsetY;
    /**
     * Event time of the last ACTION_DOWN.
     */
    public long downTime;
    /**
     * Event time of the previous move; the next speed sample divides by the time since it.
     */
    public long lastEventTime;
    /**
     * Number of entries filled in velocities; the newest sample is at sampleCount - 1.
     */
    public int sampleCount;
    public final int numSamples;
    /**
     * Speed history in pixels per millisecond. Only the newest numSamples entries are read; the
     * large size just delays the compaction in onTouchEvent.
     */
    public final float[] velocities;
    /**
     * Width of the gradient bar, 7% of PickerSettings.baseSize.
     */
    public float barWidth;
    public float gapWidth;
    /**
     * Entry of the value row being typed into: 0-2 hue/saturation/lightness, 3-5 red/green/blue, 6
     * hex, -1 for none.
     */
    public int editIndex;
    /**
     * Height of the gradient bar in pixels, 1.88 times the wheel radius; lightnessY runs from 0 at
     * its top to this value at its bottom.
     */
    public float gradientHeight;
    /**
     * Bar handle position from the bar top. A component of 100 maps to 0 and 0 maps to
     * gradientHeight.
     */
    public float lightnessY;
    /**
     * Centers of the seven values in the top row, rebuilt on each onDraw that draws the row.
     */
    public float[] labelXs;
    /**
     * Dividers between the hsl, rgb and hex groups of the value row, set in onDraw.
     */
    public float sliderLeft;
    public float sliderRight;
    /**
     * Centers of the two markers under the wheel, stored by onDraw so they can be read through the
     * getters.
     */
    public float slHandleX;
    public float slHandleY;
    public float lHandleX;
    public float lHandleY;
    /**
     * Paint whose shader is replaced with a new LinearGradient on each draw of the bar.
     */
    public final Paint gradientPaint;
    public final int[] gradientColors;
    /**
     * Gradient positions; only the middle one changes, 1 in HSV or alpha mode, else 0.5.
     */
    public final float[] gradientStops;

    // Hidden text field that receives the typed value of the selected entry.
    @SuppressLint("AppCompatCustomView")
    public final class InputField extends EditText {
        /**
         * Builds the field, hides it behind the picker, and leaves focus and the keyboard off it
         * until an entry is chosen.
         */
        public InputField() {

            // Reads the outer host, which the outer constructor assigns before creating this
            // field.
            super(HslColorPicker.this.getA());
            setImeOptions(268435456 | 5); // no extract UI, action next
            // Index 0 puts the field first among the root frame's children, so everything added
            // later draws over it.
            HslColorPicker.this.getA().getRootFrame().addView(this, 0);
            // Full width (-1, MATCH_PARENT) and wrap-content height (-2).
            this.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
            // Focus is moved to the bottom bar, which must be focusable in touch mode to take it,
            // so the new field does not start focused.
            HslColorPicker.this.getA().getBottomBar().setFocusableInTouchMode(true);
            this.clearFocus();
            HslColorPicker.this.getA().getBottomBar().requestFocus();
            // Closes any soft keyboard the focus change might have opened.
            PickerState.getInputManager().hideSoftInputFromWindow(this.getWindowToken(), 0);
            // The listener receives both the field and the picker.
            this.setOnEditorActionListener(new EditorActionListener(this, HslColorPicker.this));
        }

        @Override
        public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
            // Back, on release, cancels the edit: the text is cleared and editIndex set to -1 so
            // no entry stays highlighted.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                this.clearFocus();
                setText("");
                HslColorPicker.this.setEditIndex(-1);

            }

            // Returning false lets the key continue, so the usual back handling such as closing
            // the keyboard still takes place.
            return false;
        }

        @Override
        public final boolean onKeyUp(int keyCode, KeyEvent event) {
            // Any released key marks the value as edited and redraws through the host, so the row
            // shows the typed text.
            HslColorPicker.this.setEdited(true);
            HslColorPicker.this.getA().refreshAll();
            return super.onKeyUp(keyCode, event);
        }

        @Override
        public final void onTextChanged(CharSequence text, int start, int before, int count) {
            // Runs for every change, including those made by the setText calls below, so a
            // shortened text is checked again.
            super.onTextChanged(text, start, before, count);
            // Clearing the text leaves edited as it was.
            if (text.length() > 0)
                HslColorPicker.this.setEdited(true);
            // Hex entry: the text must parse as base 16 and hold at most six digits.
            if (text.length() > 0 && HslColorPicker.this.getEditIndex() == 6) {
                try {
                    // The parsed value is discarded; a failure only signals that the last
                    // character is not a hex digit, for example "3G" becomes "3".
                    Integer.parseInt(text.toString(), 16);
                } catch (Exception ex) {
                    setText(StringsKt.take(text, text.length() - 1));
                    setSelection(length());
                }
                // A seventh digit is removed: "1234567" becomes "123456", the six digits of
                // RRGGBB.
                if (text.length() > 6) {
                    setText(StringsKt.take(text, text.length() - 1));
                    setSelection(length());
                }
            }
            else {
                // upper bound of the edited value: hue, percentages, or a color channel
                final int maxv = HslColorPicker.this.getEditIndex() == 0 ? 359 : (HslColorPicker.this.getEditIndex() < 3 ? 100 : 255);
                // A decimal value above the entry's limit loses the digit just typed. For a hue,
                // typing 3, 6, 0 gives 360 > 359, which leaves "36". An index of -1 falls in the
                // "< 3" branch, so its limit is 100. Ten digits or more, entered at once, may
                // overflow the int, so they are cut back without being parsed.
                if (text.length() > 0 && (text.length() > 9 || Integer.parseInt(text.toString()) > maxv)) {
                    setText(StringsKt.take(text, text.length() - 1));
                    setSelection(length());
                }
            }
            // Refreshes the host after every change so the row can show the typed text.
            HslColorPicker.this.getA().refreshAll();
        }
    }

    /**
     * Sizes follow from PickerSettings.radius, baseSize and screenWidth, which must be set before
     * the picker is built.
     */
    public HslColorPicker(Ac theActivity, ViewGroup vg) {
        super(theActivity);
        host = theActivity;
        bigScale = 2.9f;
        smallScale = 0.30f;
        heightScale = 2.45f;
        // The field needs host, assigned above.
        input = new InputField();
        numSamples = 4; // number of speed samples averaged while dragging
        // Room for 10000 move samples before onTouchEvent compacts the history.
        velocities = new float[10000];
        // No entry is being edited at start.
        editIndex = -1;
        // Empty zone: moves are ignored until a press lands in one of the zones.
        touchZone = "";
        labelXs = new float[7];

        // Added to the parent before any size is worked out.
        vg.addView(this);

        // Layout across the screen is margin, wheel of width 2 * radius, gap, bar. Example with
        // screenWidth 1080, radius 400 and baseSize 1000: barWidth 70, gapWidth min(210 * 0.34 =
        // 71.4, 140) = 71.4, scale 941.4 and swatchSize 69.3, so the block is centered with equal
        // margins.
        barWidth = PickerSettings.baseSize * 0.07f;
        gapWidth = Math.min((PickerSettings.screenWidth - 2 * PickerSettings.radius - barWidth) * 0.34f, 2 * barWidth);
        PickerState.scale = 2 * PickerSettings.radius + barWidth + gapWidth;
        PickerState.swatchSize = ((float) PickerSettings.screenWidth - PickerState.scale) / 2;
        // Set here because setCurrentColor, through updateHandles, reads it to place the bar
        // handle.
        gradientHeight = 1.88f * PickerSettings.radius;

        // Also places the crosshair and the bar handle for the starting color.
        this.setCurrentColor(PickerSettings.currentColor);
        // Setting click and long-click listeners makes the view clickable; super.onTouchEvent at
        // the end of onTouchEvent is what delivers those clicks.
        this.setOnClickListener(new ClickRouter(this, 1));

        this.setOnLongClickListener(new PasteColorListener(this));

        // Stop positions and colors start zeroed; onDraw fills them before each use.
        gradientStops = new float[] { 0, 0f, 1f };
        gradientColors = new int[] { 0, 0, 0 };
        gradientPaint = new Paint();
    }

    /**
     * Places the crosshair and bar handle from the current color. The wheel radius reads
     * saturation, or brightness when ColorPalette.showAlpha is set outside HSV mode; with
     * ColorPalette.locked too it reads 100 - brightness, matching the inversion onTouchEvent
     * applies.
     */
    public final void updateHandles() {
        final float lightness = (ColorPalette.locked && ColorPalette.showAlpha && !ColorPalette.hsvMode)
            ? (100 - PickerSettings.currentColor.getBrightness()) : (ColorPalette.showAlpha && !ColorPalette.hsvMode) ? PickerSettings.currentColor.getBrightness() : PickerSettings.currentColor.getSaturation();
        // Negative cosine and sine put hue 0 on the left of the center. Example: hue 0, saturation
        // 50, radius 400 gives offsetX -200 and offsetY 0; hue 90 gives offsetY -200, above the
        // center. This is the inverse of the atan2 + 180 used when dragging.
        this.offsetX = -(float) Math.cos(PickerSettings.currentColor.hue / ColorUtils.RAD_TO_DEG) * lightness * PickerSettings.radius / 100;
        this.offsetY = -(float) Math.sin(PickerSettings.currentColor.hue / ColorUtils.RAD_TO_DEG) * lightness * PickerSettings.radius / 100;
        // The bar reads whichever component the wheel does not. Example: brightness 75 with
        // gradientHeight 752 gives 752 - 564 = 188 pixels below the bar top.
        this.lightnessY = gradientHeight - (ColorPalette.showAlpha && !ColorPalette.hsvMode ? PickerSettings.currentColor.getSaturation() : PickerSettings.currentColor.getBrightness()) / 100 * gradientHeight;
    }

    /**
     * Makes c the shared current color and re-places the handles.
     */
    public final void setCurrentColor(HslColor c) {
        PickerSettings.currentColor = c;
        // An alpha of 0 is taken as no color: c itself, now the shared color, is overwritten with
        // the palette base color.
        if (PickerSettings.currentColor.alpha == 0)
            PickerSettings.currentColor.setColor(ColorPalette.palette.baseColor());
        updateHandles();
    }

    // Horizontal double-headed arrow centered on (cx, cy).
    public final void drawArrowMarker(Canvas c, float cx, float cy, float size, float lineW, int fillColor) {
        // Each head stroke runs d along and d across, a 45-degree angle; with size 10, d is 3.9.
        final float d = size * 0.39f;
        c.drawLine(cx - size, cy, cx + size, cy, CanvasDrawer.linePaint(lineW, fillColor));
        // The heads draw with SharedPaints.line, not the paint passed to the shaft.
        c.drawLine(cx - size, cy, cx - size + d, cy + d, SharedPaints.line);
        c.drawLine(cx - size, cy, cx - size + d, cy - d, SharedPaints.line);
        c.drawLine(cx + size, cy, cx + size - d, cy + d, SharedPaints.line);
        c.drawLine(cx + size, cy, cx + size - d, cy - d, SharedPaints.line);
    }

    public final void drawRotatedArrow(Canvas c, float cx, float cy, float lineW, int fillColor) {
        // save and restore keep the -45 degree rotation from affecting anything drawn after the
        // arrow.
        c.save();
        c.rotate(-45, cx, cy);
        drawArrowMarker(c, cx, cy, 0.6f * PickerSettings.textSize, lineW, fillColor);
        c.restore();
    }

    /**
     * Forces full opacity, then re-places the handles and refreshes the host.
     */
    public final void resetColorAlpha() {
        PickerSettings.currentColor.alpha = 255;
        this.updateHandles();
        this.host.refreshAll();
    }

    /**
     * Returns the text between the first "(" and the first ")", for example "rgb(10, 20, 30)"
     * gives "10, 20, 30". Without "(" it starts at index 0, since -1 + 1 is 0; without ")" it runs
     * to the end.
     */
    public final String extractParenthesized(String text) {
        final int open = StringsKt.indexOf(text, "(", 0, false);
        final int close = StringsKt.indexOf(text, ")", 0, false);
        return text.substring(Math.max(0, open + 1), close < 0 ? text.length() : close);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas c) {
        // Taken before the license check, so a blocked frame still updates it.
        drawTime = SystemClock.uptimeMillis();

        // Without a license, if the host's selected index is below 0 and either the swatch list is
        // not the first palette or the current color sits past the second swatch, only a message
        // is drawn. onTouchEvent uses the same test to ignore touches.
        if (!LicenseManager.licensed && host.selectedIndex() < 0 && (PickerSettings.palettes.indexOf(PickerSettings.swatches) > 0 || PickerSettings.swatches.indexOf(PickerSettings.currentColor) > 1)) {
            c.drawText("Without a Pro-license, only the first 2 swatches ", (float) getWidth() / 2, (float) getHeight() / 2 - 2 * PickerSettings.textSize, CanvasDrawer.textPaint(1, 0, 0, null, 30));
            c.drawText("of the first palette can be used.", (float) getWidth() / 2, (float) getHeight() / 2 - PickerSettings.textSize / 2, CanvasDrawer.textPaint(1, 0, 0, null, 30));
            c.drawText("Please upgrade to remove this limitation.", (float) getWidth() / 2, (float) getHeight() / 2 + 1.5f * PickerSettings.textSize, CanvasDrawer.textPaint(1, 0, 0, null, 30));
            return;
        }
        // Wheel center; the half pixel matches the outline circles drawn below.
        final float swatchCX = PickerSettings.radius + ColorUtils.toFloat(PickerState.swatchSize) + 0.5f;
        final float swatchCY = PickerSettings.topOffset + PickerSettings.radius + 0.5f;
        // Optional shading over the wheel to show the bar's component.
        if (ColorPalette.dynamicWheel) {
            if (ColorPalette.hsvMode) {
                // In HSV mode the overlay's opacity grows as brightness falls: brightness 100
                // gives alpha 0 and brightness 0 gives 255.
                final int col = ColorUtils.rgbToColor(0, 0, 0, ColorUtils.toInt((100 - PickerSettings.currentColor.getBrightness()) / 100 * 255));
                c.drawCircle(swatchCX, swatchCY, PickerSettings.radius + 0.015f * PickerSettings.textSize, CanvasDrawer.solidPaint(col));
            }
            else if (ColorPalette.showAlpha == false) {
                // In HSL mode the overlay is invisible at brightness 50 and opaque at 0 or 100.
                // Example: brightness 75 gives |25| / 50 = half opacity. The third argument
                // switches from 0 below 50 to 100 from 50 up.
                final int col = ColorUtils.rgbToColor(0, 0, PickerSettings.currentColor.getBrightness() < 50 ? 0 : 100, ColorUtils.toInt(Math.abs(PickerSettings.currentColor.getBrightness() - 50) / 50 * 255));
                c.drawCircle(swatchCX, swatchCY, PickerSettings.radius + 0.015f * PickerSettings.textSize, CanvasDrawer.solidPaint(col));
            }
            else {
                // In the showAlpha mode a bitmap fills the wheel's square, fading in as saturation
                // drops; the lock flag picks which bitmap.
                CanvasDrawer.scratchRect.set(ColorUtils.toFloat(Float.valueOf(PickerState.swatchSize)), PickerSettings.topOffset, ColorUtils.toFloat(Float.valueOf(PickerState.swatchSize)) + PickerSettings.radius * 2, PickerSettings.topOffset + PickerSettings.radius * 2);
                PickerState.paint.setAlpha(ColorUtils.toInt((100 - PickerSettings.currentColor.getSaturation()) / 100 * 255));
                c.drawBitmap(this.host.loadBitmap(ColorPalette.locked == false ? "hlsx" : "hls_x"), null, CanvasDrawer.scratchRect, PickerState.paint);
            }
        }
        // Two rings around the wheel: a wide one in the palette base color, then a thinner outline
        // ring.
        c.drawCircle(PickerSettings.radius + ColorUtils.toFloat(PickerState.swatchSize) + 0.5f, PickerSettings.radius + PickerSettings.topOffset + 0.5f, PickerSettings.radius + 0.08f * PickerSettings.textSize, CanvasDrawer.linePaint(0.07f * PickerSettings.textSize, ColorPalette.palette.baseColor()));
        c.drawCircle(PickerSettings.radius + ColorUtils.toFloat(PickerState.swatchSize) + 0.5f, PickerSettings.radius + PickerSettings.topOffset + 0.5f, PickerSettings.radius + 0.025f * PickerSettings.textSize, CanvasDrawer.linePaint(ColorPalette.drawing.getEe(), ColorPalette.palette.outlineColor()));
        final float gradTop = PickerSettings.topOffset + 0.3f * PickerSettings.textSize;
        // Left edge of the gradient bar: margin, wheel diameter, then gap.
        final float spectrumLeft = PickerState.swatchSize + PickerSettings.radius * 2 + gapWidth; // spectrum
        // HSV: the bar runs from the current hue and saturation at full value down to black, since
        // both later stops are black at position 1.
        if (ColorPalette.hsvMode) {
            final float[] hsv = ColorUtils.hsvBuffer;
            hsv[0] = PickerSettings.currentColor.hue;
            hsv[1] = PickerSettings.currentColor.getSaturation() / 100;
            hsv[2] = 100f / 100;
            gradientColors[0] = Color.HSVToColor(255, hsv); // value = max
        }
        else
            gradientColors[0] = ColorPalette.showAlpha ? ColorUtils.hsvOpaque(PickerSettings.currentColor.hue, 100, PickerSettings.currentColor.getBrightness())
                : ColorUtils.rgbOpaque(0, 0, 100);
        // In HSL mode without alpha there are three real stops and the middle one at 0.5 is the
        // hue at 50 lightness. With showAlpha the middle stop sits at 1 like the last, so the bar
        // is a two-color ramp.
        gradientColors[1] = ColorPalette.hsvMode ? ColorUtils.rgbOpaque(0, 0, 0) // value = 0
            : ColorUtils.hsvOpaque(ColorPalette.showAlpha ? 0 : PickerSettings.currentColor.hue, ColorPalette.showAlpha ? 0 : PickerSettings.currentColor.getSaturation(), ColorPalette.showAlpha ? PickerSettings.currentColor.getBrightness() : 50);
        gradientColors[2] = ColorUtils.rgbOpaque(0, 0, 0); // value=0
        gradientStops[1] = (ColorPalette.hsvMode || ColorPalette.showAlpha) ? 1f : 0.5f;
        // A new gradient each frame, since the colors follow the current color.
        final LinearGradient gradient = new LinearGradient(
            0, gradTop,
            0, gradTop + gradientHeight,
            gradientColors, gradientStops,
            Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);
        // Fill, then an outline of the same rectangle.
        c.drawRect(ColorUtils.toFloat(Float.valueOf(spectrumLeft)), gradTop, ColorUtils.toFloat(Float.valueOf(spectrumLeft)) + barWidth, gradTop + gradientHeight, gradientPaint);
        c.drawRect(ColorUtils.toFloat(Float.valueOf(spectrumLeft)), gradTop, ColorUtils.toFloat(Float.valueOf(spectrumLeft)) + barWidth, gradTop + gradientHeight, CanvasDrawer.linePaint(0.05f * PickerSettings.textSize, ColorPalette.palette.outlineColor()));
        // Its result is not kept; the crosshair lines below draw with SharedPaints.outline. The
        // second argument depends on whether luminance is under 0.5, so the crosshair contrasts
        // with the color.
        CanvasDrawer.outlinePaint(Math.max(1f, ColorUtils.toFloat(Integer.valueOf(ColorUtils.roundToInt(0.1f * PickerSettings.textSize)))), ColorUtils.rgbOpaque(0, 0, ColorUtils.luminance(PickerSettings.currentColor) < 0.5f ? 75 : 25));
        // crosshair on the wheel, snapped to whole pixels
        final float spotX = ColorUtils.toFloat(ColorUtils.toInt(ColorUtils.toFloat(PickerSettings.radius) + PickerState.swatchSize + offsetX));
        final float spotY = ColorUtils.toFloat(ColorUtils.toInt(ColorUtils.toFloat(PickerSettings.radius) + PickerSettings.topOffset + offsetY));
        // Outer and inner half-lengths of the arms; the inner gap leaves the exact point
        // uncovered.
        final float s1 = ColorUtils.toInt(PickerSettings.textSize * 1.0f);
        final float s2 = ColorUtils.toInt(PickerSettings.textSize * 0.19f);
        c.drawLine(spotX - s1, spotY, spotX - s2, spotY, SharedPaints.outline);
        c.drawLine(spotX + s2, spotY, spotX + s1, spotY, SharedPaints.outline);
        c.drawLine(spotX, spotY - s1, spotX, spotY - s2, SharedPaints.outline);
        c.drawLine(spotX, spotY + s2, spotX, spotY + s1, SharedPaints.outline);
        CanvasDrawer.linePaint(Math.max(1f, 0.09f * PickerSettings.textSize), ColorPalette.palette.textColor());

        // valScaleRight comes out equal to spectrumLeft, so the chevrons sit on the two edges of
        // the bar at the handle height.
        final float valScaleLeft = PickerState.swatchSize + gapWidth;
        final float valScaleRight = valScaleLeft + PickerSettings.radius * 2;
        final float valHandleY = gradTop + lightnessY;
        {
            // arrow heads on both sides of the lightness/value bar
            final float len = PickerSettings.textSize * 0.4f;
            // Lines from the left edge go outward to the left and those from the right edge
            // outward to the right, each pair pointing in at the bar.
            c.drawLine(valScaleRight, valHandleY, valScaleRight - len, valHandleY - len, SharedPaints.line);
            c.drawLine(valScaleRight, valHandleY, valScaleRight - len, valHandleY + len, SharedPaints.line);
            c.drawLine(valScaleRight + barWidth, valHandleY, valScaleRight + barWidth + len, valHandleY - len, SharedPaints.line);
            c.drawLine(valScaleRight + barWidth, valHandleY, valScaleRight + barWidth + len, valHandleY + len, SharedPaints.line);
        }

        // Top row band: the box spans bottomY to topY and the values sit on textRowY.
        final float bottomY = 0.4f * PickerSettings.textSize;
        final float topY = bottomY + 1.6f * PickerSettings.textSize;
        final float textRowY = bottomY + 1.15f * PickerSettings.textSize;

        // The value row is skipped only in test mode with the compact setting; the positions below
        // are then not refreshed.
        if (!(ColorPalette.inTestMode && PickerSettings.compact) ) {
            // Dividers at 38% and 75% of the block width, measured from the left margin.
            this.sliderLeft = PickerState.swatchSize + PickerState.scale * 0.38f;
            this.sliderRight = PickerState.swatchSize + PickerState.scale * 0.75f;
            final float labelTopY = bottomY + (3.0f + PickerSettings.scale * 0.02f) * PickerSettings.textSize;
            CanvasDrawer.scratchRect.set(ColorUtils.toFloat(Float.valueOf(PickerState.swatchSize)), bottomY, PickerSettings.screenWidth - ColorUtils.toFloat(Float.valueOf(PickerState.swatchSize)), topY);
            c.drawRoundRect(CanvasDrawer.scratchRect, ColorPalette.drawing.getRr(), ColorPalette.drawing.getRr(), CanvasDrawer.linePaint(ColorPalette.drawing.getE(), ColorPalette.palette.outlineColor()));
            c.drawLine(this.sliderLeft, bottomY, this.sliderLeft, topY, SharedPaints.line);
            c.drawLine(this.sliderRight, bottomY, this.sliderRight, topY, SharedPaints.line);
            final float headerInset = PickerState.scale * 0.03f;
            c.drawText(ColorPalette.hsvMode ? "hsv" : "hsl", PickerState.swatchSize + headerInset, labelTopY, CanvasDrawer.textPaint(0, 1f * PickerSettings.textSize, 0, null, 28));
            // On wider settings (scale above 9) "rgb" is aligned left after the first divider,
            // otherwise right before the second.
            c.drawText("rgb", PickerSettings.scale > 9 ? this.sliderLeft + headerInset : this.sliderRight - headerInset, labelTopY, CanvasDrawer.textPaint(PickerSettings.scale > 9 ? 0 : 2, 1f * PickerSettings.textSize, 0, null, 28));
            c.drawText("hex", this.sliderRight + headerInset, labelTopY, CanvasDrawer.textPaint(0, 1f * PickerSettings.textSize, 0, null, 28));
            // Percent values show "%" only below 100; 100 is shown bare. The hex text drops the
            // first two digits of the ARGB string: with alpha 16 or more there are eight, so
            // 0xFF3366CC gives "ff3366cc" and then "#3366CC".
            List<String> texts = Arrays.asList(
                String.valueOf(ColorUtils.roundToInt(PickerSettings.currentColor.hue)),
                ColorUtils.roundToInt(PickerSettings.currentColor.getSaturation()) < 100 ? ColorUtils.roundToInt(PickerSettings.currentColor.getSaturation()) + "%" : "100",
                ColorUtils.roundToInt(PickerSettings.currentColor.getBrightness()) < 100 ? ColorUtils.roundToInt(PickerSettings.currentColor.getBrightness()) + "%" : "100",
                String.valueOf(ColorUtils.roundToInt(PickerSettings.currentColor.red)), String.valueOf(ColorUtils.roundToInt(PickerSettings.currentColor.green)), String.valueOf(ColorUtils.roundToInt(PickerSettings.currentColor.blue)),
                "#" + StringsKt.drop(Integer.toHexString(PickerSettings.currentColor.toArgb()), 2).toUpperCase()
            );
            // The hsl values sit at 20%, 50% and 80% of their section, the rgb values likewise,
            // and the hex value halfway between the second divider and the right margin.
            labelXs = new float[] {
                PickerState.swatchSize + (sliderLeft - PickerState.swatchSize) * 0.20f, PickerState.swatchSize + (sliderLeft - PickerState.swatchSize) * 0.50f, PickerState.swatchSize + (sliderLeft - PickerState.swatchSize) * 0.80f,
                sliderLeft + (sliderRight - sliderLeft) * 0.20f, sliderLeft + (sliderRight - sliderLeft) * 0.50f, sliderLeft + (sliderRight - sliderLeft) * 0.80f, (sliderRight + PickerSettings.screenWidth - ColorUtils.toFloat(PickerState.swatchSize)) / 2
            };

            final String editing = this.input.getText().toString();
            // While typing saturation or lightness, "%" is appended to texts of up to two
            // characters; hex text gets its "#" back.
            final String hexVal = (editIndex == 1 || editIndex == 2) && editing.length() < 3 ? (editing + "%") : editIndex == 6 ? ("#" + editing) : editing;
            for (int index = 0; index < 7; index++) {
                // Typed text replaces the value only once edited is set, so choosing an entry
                // first shows its current value.
                final String displayVal = (editIndex == index && this.edited) ? hexVal : texts.get(index);
                // The highlight is the text width plus 0.2 textSize of padding on each side, the
                // full height of the row.
                if (editIndex == index) // Highlight active input field for editing
                    c.drawRect(labelXs[index] - (CanvasDrawer.textPaint(0, 0, 0, null, 30).measureText(displayVal) / 2 + 0.2f * PickerSettings.textSize), bottomY, labelXs[index] + (CanvasDrawer.textPaint(0, 0, 0, null, 30).measureText(displayVal) / 2 + 0.2f * PickerSettings.textSize), topY, CanvasDrawer.solidPaint(ColorPalette.palette.highlightColor()));
                // The edited entry uses the active text color only when
                // ColorPalette.clipboardEnabled is set.
                c.drawText(displayVal, labelXs[index], textRowY, CanvasDrawer.textPaint(1, PickerSettings.textSize, (editIndex == index && ColorPalette.clipboardEnabled) ? ColorPalette.palette.activeTextColor() : ColorPalette.palette.textColor(), null, 24));
            }
        }

        // Top of the strip area under the wheel, pushed down as PickerSettings.scale grows.
        final float rectTop = PickerSettings.topOffset + PickerSettings.radius * 2 + (heightScale * 0.45f + PickerSettings.scale * 0.14f) * PickerSettings.textSize;
        {
            final float labelBaseY = rectTop + PickerSettings.textSize * 0.3f; // slider labels

            // The left strip ("S", or "L" in the showAlpha HSL mode) and the right strip ("H") are
            // centered 0.52 radius either side of the wheel center, matching the split
            // onTouchEvent makes at the wheel center.
            final float slX = PickerState.swatchSize + PickerSettings.radius - PickerSettings.radius * 0.52f;
            final float lX = PickerState.swatchSize + PickerSettings.radius + PickerSettings.radius * 0.52f;
            c.drawText(ColorPalette.showAlpha && !ColorPalette.hsvMode ? "L" : "S", slX, labelBaseY, CanvasDrawer.textPaint(1, 0, 0, null, 30));
            {
                final float centerX = slX;
                // Two short track lines on each side, leaving a gap for the label.
                c.drawLine(centerX - PickerSettings.textSize * 0.9f, rectTop, centerX - PickerSettings.baseSize * 0.15f, rectTop, CanvasDrawer.linePaint(PickerSettings.textSize * 0.1f, ColorPalette.palette.inactiveColor()));
                c.drawLine(centerX + PickerSettings.textSize * 0.9f, rectTop, centerX + PickerSettings.baseSize * 0.15f, rectTop, CanvasDrawer.linePaint(PickerSettings.textSize * 0.1f, ColorPalette.palette.inactiveColor()));
            }
            c.drawText("H", lX, labelBaseY, CanvasDrawer.textPaint(1, 0, 0, null, 30));
            {
                final float centerX = lX;
                c.drawLine(centerX - PickerSettings.textSize * 0.9f, rectTop, centerX - PickerSettings.baseSize * 0.15f, rectTop, CanvasDrawer.linePaint(PickerSettings.textSize * 0.1f, ColorPalette.palette.inactiveColor()));
                c.drawLine(centerX + PickerSettings.textSize * 0.9f, rectTop, centerX + PickerSettings.baseSize * 0.15f, rectTop, CanvasDrawer.linePaint(PickerSettings.textSize * 0.1f, ColorPalette.palette.inactiveColor()));
            }
            // When the host's current text is "hs", both strip areas are outlined; "v", "sl" and
            // "ld" below mark the bar label and the two markers in the same way.
            if ("hs".equals(this.host.currentText())) {
                final float hsw = PickerSettings.textSize * 0.4f;
                c.drawRect(ColorUtils.toFloat(Float.valueOf(PickerState.swatchSize)), rectTop - 1 * PickerSettings.textSize, PickerState.swatchSize + PickerSettings.radius - hsw, rectTop + 1 * PickerSettings.textSize, CanvasDrawer.linePaint(ColorPalette.drawing.getEh(), ColorPalette.palette.markColor()));
                c.drawRect(ColorUtils.toFloat(PickerState.swatchSize) + PickerSettings.radius + hsw, rectTop - 1 * PickerSettings.textSize, PickerState.swatchSize + PickerSettings.radius * 2, rectTop + 1 * PickerSettings.textSize, CanvasDrawer.linePaint(ColorPalette.drawing.getEh(), ColorPalette.palette.markColor()));
            }

            // "L" and "V" sit either side of a "/" over the bar center; the one for the active
            // mode takes the active color.
            final float labelCX = spectrumLeft + barWidth / 2;
            {
            final float testWidth = PickerSettings.textSize;

                final float ls = labelCX - testWidth * 0.67f;

                c.drawText("L", ls, labelBaseY, CanvasDrawer.textPaint(1, testWidth, ColorPalette.hsvMode ? ColorPalette.palette.inactiveColor() : ColorPalette.palette.activeColor(), fonts.FontHolder.medium, 16));
                c.drawText("/", labelCX, labelBaseY, CanvasDrawer.textPaint(1, PickerSettings.textSize, ColorPalette.palette.inactiveColor(), null, 24));
                final float vs = labelCX + 0.67f * testWidth;
                c.drawText("V", vs, labelBaseY, CanvasDrawer.textPaint(1, testWidth, ColorPalette.hsvMode ? ColorPalette.palette.activeColor() : ColorPalette.palette.inactiveColor(), fonts.FontHolder.medium, 16));
                if ("v".equals(this.host.currentText()))
                    c.drawCircle(labelCX, labelBaseY - 0.35f * PickerSettings.textSize, 1.3f * PickerSettings.textSize, CanvasDrawer.linePaint(ColorPalette.drawing.getEh(), ColorPalette.palette.markColor()));
            }

            {
                // Marker right of the wheel, halfway across the gap; it is drawn only outside HSV
                // mode.
                this.slHandleX = PickerState.swatchSize + (PickerSettings.radius * 1.7f) + (PickerSettings.radius * 0.3f + gapWidth) / 2;
                this.slHandleY = rectTop - PickerSettings.radius * 0.37f;
                if (!ColorPalette.hsvMode)
                    drawArrowMarker(c, this.slHandleX, this.slHandleY, 0.7f * PickerSettings.textSize, 0.11f * PickerSettings.textSize, ColorPalette.showAlpha ? ColorPalette.palette.activeColor() : ColorPalette.palette.inactiveColor());

                if ("sl".equals(this.host.currentText()))
                    c.drawCircle(this.slHandleX, this.slHandleY, PickerSettings.textSize * 1.2f, CanvasDrawer.linePaint(ColorPalette.drawing.getEh(), ColorPalette.palette.markColor()));
            }

            {
                // Diagonal marker at the wheel's lower left, shown only in the showAlpha HSL mode
                // and colored by the lock flag.
                this.lHandleX = PickerState.swatchSize + PickerSettings.radius * 0.15f;
                this.lHandleY = rectTop - PickerSettings.radius * 0.31f;
                if (!ColorPalette.hsvMode && ColorPalette.showAlpha)
                    drawRotatedArrow(c, this.lHandleX, this.lHandleY, 0.11f * PickerSettings.textSize, ColorPalette.locked ? ColorPalette.palette.activeColor() : ColorPalette.palette.inactiveColor());

                if ("ld".equals(this.host.currentText()))
                    c.drawCircle(this.lHandleX, this.lHandleY, PickerSettings.textSize * 1.1f, CanvasDrawer.linePaint(ColorPalette.drawing.getEh(), ColorPalette.palette.markColor()));
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stores the top offset globally, so it must run before onDraw or onTouchEvent read it.
        PickerSettings.topOffset = PickerState.computeRowHeight(host);
        // Width is always the screen width, whatever the parent asks; height covers the top
        // offset, the wheel and the strip area.
        setMeasuredDimension(PickerSettings.screenWidth, ColorUtils.toInt(PickerSettings.topOffset + PickerSettings.radius * 2 + (heightScale + PickerSettings.scale * 0.3f) * PickerSettings.textSize)); // layout swatch + sliders
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // Same test as in onDraw; while the message is shown every touch is swallowed.
        if (!LicenseManager.licensed && host.selectedIndex() < 0 && (PickerSettings.palettes.indexOf(PickerSettings.swatches) > 0 || PickerSettings.swatches.indexOf(PickerSettings.currentColor) > 1))
            return true;

        try {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                downTime = e.getEventTime();
                touchX = e.getX();
                touchY = e.getY();
                // -1 tells the move handler that no earlier point exists for this press.
                startX = -1;

                // The history is restarted with numSamples - 1 = 3 entries of 0.3, so the first
                // real speed has three entries behind it.
                sampleCount = 0;
                for (int i = 0; i < this.numSamples - 1; i++) // prime the speed history
                    velocities[sampleCount++] = 0.3f;

                // The first 2.5 text sizes are the value row, left to the click listener; below
                // the wheel area the wheel center splits the "s" and "h" strips; within radius +
                // 0.2 textSize of the center is the wheel; right of the middle of the gap is the
                // bar.
                if (this.touchY < PickerSettings.textSize * 2.5f) {
                    PickerSettings.touchConsumed = true;

                }
                else if (touchY > PickerSettings.topOffset + PickerSettings.radius * 2) // Sliders
                    touchZone = touchX < PickerState.swatchSize + PickerSettings.radius ? "s" : "h";

                else if (ColorUtils.distance(this.touchX, this.touchY, ColorUtils.toFloat(PickerState.swatchSize) + PickerSettings.radius, PickerSettings.topOffset + PickerSettings.radius) < PickerSettings.radius + 0.2f * PickerSettings.textSize)
                    touchZone = "hs";

                else if (touchX > PickerState.swatchSize + PickerSettings.radius * 2 + gapWidth / 2)
                    touchZone = "l";
                else
                    touchZone = "";
            }

            else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                // Moves are ignored when the press was consumed or hit no zone.
                if (PickerSettings.touchConsumed || "".equals(touchZone))
                    return super.onTouchEvent(e);

                // Each later move is measured against the previous one.
                if (startX > -1) {
                    // A full buffer keeps its newest speeds at the front, so a long drag goes on.
                    if (sampleCount == velocities.length) {
                        System.arraycopy(velocities, sampleCount - numSamples, velocities, 0, numSamples);
                        sampleCount = numSamples;
                    }
                    // Speed is the distance since the last move over the milliseconds between
                    // them, capped at 25.
                    velocities[sampleCount++] = Math.min(25, (float)Math.sqrt((e.getX() - startX) * (e.getX() - startX) + (e.getY() - startY) * (e.getY() - startY)) / (e.getEventTime() -lastEventTime));
                    double totalWeight = 0;
                    float totalVelocity = 0; // weighted average of the recent speeds, newest weighs most
                    // Weights 4, 3, 2, 1 from newest to oldest. Example: a new speed of 1.0 after
                    // the primed 0.3s gives (4 + 0.9 + 0.6 + 0.3) / 10 = 0.58.
                    for (int i = 0; i < this.numSamples; i++) {
                        int currentWeight = this.numSamples - i;
                        totalVelocity += currentWeight * velocities[this.sampleCount - 1 - i];
                        totalWeight += currentWeight;
                    }
                    // The fourth root compresses the speed range: 0.58 gives 0.8 × 0.873 ≈ 0.70,
                    // 16 gives 0.8 × 2 = 1.6, and the cap of 25 gives at most about 1.79.
                    float motionFactor = 0.8f * ColorUtils.toFloat(Math.pow(totalVelocity / totalWeight, 1.0 / 4));
                    // Strip drags convert pixels to units: with textSize 35 it is 0.2, so 10
                    // pixels at factor 1 change saturation by 2 or hue by 2 degrees.
                    float sensitivity = 7 / PickerSettings.textSize;

                    // Wheel drag moves the crosshair by the scaled step; points beyond the radius
                    // are pulled back along the same angle onto the rim.
                    if ("hs".equals(touchZone)) {
                        this.offsetX += (e.getX() - startX) * motionFactor;
                        this.offsetY += (e.getY() - startY) * motionFactor;
                        if ((float)Math.sqrt(this.offsetX * this.offsetX + this.offsetY * this.offsetY) > PickerSettings.radius) { // stay within circle
                            final double angle = (float) Math.atan2(this.offsetY, this.offsetX);
                            this.offsetX = (float) Math.cos(angle) * PickerSettings.radius;
                            this.offsetY = (float) Math.sin(angle) * PickerSettings.radius;
                        }

                        if (Float.isNaN(this.offsetX) || Float.isNaN(this.offsetY)) {
                            e.getX();
                            e.getY();
                        }

                        // atan2 in degrees lies in -180..180; adding 180 gives 0..360 with hue 0
                        // on the left, the inverse of updateHandles.
                        PickerSettings.currentColor.setHue((float) Math.atan2(this.offsetY, this.offsetX) * ColorUtils.RAD_TO_DEG + 180);
                        // The distance from the center as a percentage of the radius sets
                        // saturation, or brightness in the showAlpha HSL mode.
                        if (!ColorPalette.showAlpha || ColorPalette.hsvMode)
                            PickerSettings.currentColor.setSaturation(100 * (float)Math.sqrt(this.offsetX * this.offsetX + this.offsetY * this.offsetY) / PickerSettings.radius); // saturation * 100
                        else
                            PickerSettings.currentColor.setBrightness(100 * (float)Math.sqrt(this.offsetX * this.offsetX + this.offsetY * this.offsetY) / PickerSettings.radius);

                        // When locked, the brightness is stored inverted, so the rim gives 0
                        // rather than 100.
                        if (ColorPalette.locked && ColorPalette.showAlpha && !ColorPalette.hsvMode)
                            PickerSettings.currentColor.setBrightness(100 - PickerSettings.currentColor.getBrightness());
                    }
                    else if ("l".equals(touchZone))
                    {
                        // Bar drag moves the handle by the scaled step, clamped to the bar; the
                        // component is 100 minus its share of the height, so 188 of 752 gives 75.
                        lightnessY += (e.getY() - startY) * motionFactor;
                        lightnessY = Math.max(0, Math.min(gradientHeight, lightnessY));

                        if (!ColorPalette.showAlpha || ColorPalette.hsvMode)
                            PickerSettings.currentColor.setBrightness(100 - lightnessY * 100 / gradientHeight); // brightness * 100
                        else
                            PickerSettings.currentColor.setSaturation(100 - lightnessY * 100 / gradientHeight);
                    }
                    else if ("s".equals(touchZone)) {
                        // Left strip: horizontal motion changes saturation, or brightness in the
                        // showAlpha HSL mode, clamped to 0..100.
                        if (!ColorPalette.showAlpha || ColorPalette.hsvMode) {
                            PickerSettings.currentColor.setSaturation(PickerSettings.currentColor.getSaturation() + (e.getX() - startX) * motionFactor * sensitivity);
                            PickerSettings.currentColor.setSaturation(Math.max(0, Math.min(100, PickerSettings.currentColor.getSaturation()))); // Clamp 0-100
                        } else {
                            PickerSettings.currentColor.setBrightness(PickerSettings.currentColor.getBrightness() + (e.getX() - startX) * motionFactor * sensitivity);
                            PickerSettings.currentColor.setBrightness(Math.max(0, Math.min(100, PickerSettings.currentColor.getBrightness())));
                        }

                        // Strip drags change the color directly, so the crosshair and bar handle
                        // are recomputed from it.
                        updateHandles();
                    }
                    else if ("h".equals(touchZone)) {
                        // Java's % keeps the sign, so a negative result is raised by 360: hue 5
                        // moved by -12 gives -7, then 353.
                        PickerSettings.currentColor.setHue(PickerSettings.currentColor.hue + (e.getX() - startX) * motionFactor * sensitivity);
                        PickerSettings.currentColor.setHue(PickerSettings.currentColor.hue % 360);
                        if (PickerSettings.currentColor.hue < 0)
                            PickerSettings.currentColor.setHue(PickerSettings.currentColor.hue + 360);

                        updateHandles();
                    }

                    // Any drag makes the color fully opaque.
                    PickerSettings.currentColor.alpha = 255;
                    Ac.applyTheme(host, false, 0, 6);

                    // Redraws this view and the host's two other views.
                    invalidate();
                    host.getVerticalSwitch().invalidate();
                    host.verticalPlacer.invalidate();
                }

                // Recorded even on the first move, giving the next move its reference point and
                // time.
                startX = e.getX();
                startY = e.getY(); // Next motion start
                lastEventTime = e.getEventTime();
            }

            else if (e.getAction() == MotionEvent.ACTION_UP) {
                Ac.applyTheme(host, false, 0, 7);
            }
        }
        catch (Exception ex) {
            // Errors during a touch are printed and the event still goes to the superclass.
            ex.printStackTrace();
        }
        // The superclass handling is what delivers the click and long-click listeners.
        return super.onTouchEvent(e);
    }

    // Applies the typed value to the entry at idx (0-2 hue/saturation/lightness, 3-5 rgb, 6 hex).
    public final void applyTypedValue(int idx) {
        // Empty or non-numeric text makes the parse throw NumberFormatException to the caller;
        // nothing here catches it.
        final String value = input.getText().toString();
        switch (idx) {
            case 0: PickerSettings.currentColor.setHue(Float.parseFloat(value)); break;
            case 1: PickerSettings.currentColor.setSaturation(Float.parseFloat(value)); break;
            case 2: PickerSettings.currentColor.setBrightness(Float.parseFloat(value)); break;
            case 3: PickerSettings.currentColor.setRed(Float.parseFloat(value)); break;
            case 4: PickerSettings.currentColor.setGreen(Float.parseFloat(value)); break;
            case 5: PickerSettings.currentColor.setBlue(Float.parseFloat(value)); break;
            // Six hex digits carry no alpha, so resetColorAlpha below restores 255.
            case 6: PickerSettings.currentColor.setColor(Integer.parseInt(value, 16)); break;
        }

        // Runs for every index, including -1 or any other value that changes nothing.
        resetColorAlpha();
        Ac.applyTheme(host, false, 0, 7);
    }

    public final Ac getA() {
        return this.host;
    }

    /**
     * Returns the live color array onDraw rewrites each frame.
     */
    public final int[] getC1() {
        return this.gradientColors;
    }

    public final long getClt() {
        return this.downTime;
    }

    public final boolean getEdited() {
        return this.edited;
    }

    public final InputField getInput() {
        return this.input;
    }

    public final long getEt() {
        return this.lastEventTime;
    }

    public final float getHeightScale() {
        return this.heightScale;
    }

    public final float getHg() {
        return this.gradientHeight;
    }

    public final float getBigScale() {
        return this.bigScale;
    }

    public final float getSmallScale() {
        return this.smallScale;
    }

    public final int getIi() {
        return this.sampleCount;
    }

    public final int getNt() {
        return this.numSamples;
    }

    /**
     * Live stop array; onDraw sets its middle entry on every frame.
     */
    public final float[] getP1() {
        return this.gradientStops;
    }

    public final Paint getPp() {
        return this.gradientPaint;
    }

    public final float getSb() {
        return this.barWidth;
    }

    public final float getSm() {
        return this.gapWidth;
    }

    public final long getT() {
        return this.drawTime;
    }

    public final int getEditIndex() {
        return this.editIndex;
    }

    public final String getTw() {
        return this.touchZone;
    }

    /**
     * Live speed history, not a copy.
     */
    public final float[] getVs() {
        return this.velocities;
    }

    public final float getX1() {
        return this.sliderLeft;
    }

    public final float getX2() {
        return this.sliderRight;
    }

    public final float getXd() {
        return this.touchX;
    }

    public final float getXrv() {
        return this.slHandleX;
    }

    public final float getXrw() {
        return this.lHandleX;
    }

    public final float[] getXs() {
        return this.labelXs;
    }

    public final float getXv() {
        return this.startX;
    }

    public final float getXx() {
        return this.offsetX;
    }

    public final float getYd() {
        return this.touchY;
    }

    public final float getYrv() {
        return this.slHandleY;
    }

    public final float getYrw() {
        return this.lHandleY;
    }

    public final float getYv() {
        return this.startY;
    }

    public final float getYy() {
        return this.offsetY;
    }

    public final float getZz() {
        return this.lightnessY;
    }

    /**
     * Only ACTION_DOWN writes this field inside the view.
     */
    public final void setClt(long downTime) {
        this.downTime = downTime;
    }

    public final void setEdited(boolean edited) {
        this.edited = edited;
    }

    /**
     * The replacement field's own constructor has already added it to the root frame.
     */
    public final void setInput(InputField input) {
        this.input = input;
    }

    public final void setEt(long lastEventTime) {
        this.lastEventTime = lastEventTime;
    }

    /**
     * Changing it alters how updateHandles and bar drags map between pixels and component values.
     */
    public final void setHg(float gradientHeight) {
        this.gradientHeight = gradientHeight;
    }

    /**
     * During a drag the move handler reads the numSamples entries below sampleCount, so the count
     * must stay at least numSamples - 1 before a move adds its sample.
     */
    public final void setIi(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    public final void setSb(float barWidth) {
        this.barWidth = barWidth;
    }

    public final void setSm(float gapWidth) {
        this.gapWidth = gapWidth;
    }

    public final void setT(long drawTime) {
        this.drawTime = drawTime;
    }

    /**
     * Value 6 switches the input field to hex checking; -1 means no entry.
     */
    public final void setEditIndex(int editIndex) {
        this.editIndex = editIndex;
    }

    /**
     * Any value other than the four zone names makes moves change nothing.
     */
    public final void setTw(String touchZone) {
        this.touchZone = touchZone;
    }

    /**
     * onDraw overwrites both dividers whenever it draws the value row.
     */
    public final void setX1(float sliderLeft) {
        this.sliderLeft = sliderLeft;
    }

    public final void setX2(float sliderRight) {
        this.sliderRight = sliderRight;
    }

    public final void setXd(float touchX) {
        this.touchX = touchX;
    }

    public final void setXrv(float slHandleX) {
        this.slHandleX = slHandleX;
    }

    public final void setXrw(float lHandleX) {
        this.lHandleX = lHandleX;
    }

    /**
     * Replaced on each onDraw that draws the value row.
     */
    public final void setXs(float[] labelXs) {
        this.labelXs = labelXs;
    }

    /**
     * Setting -1 makes the next move only record a point.
     */
    public final void setXv(float startX) {
        this.startX = startX;
    }

    /**
     * Wheel offsets are replaced by the next updateHandles call.
     */
    public final void setXx(float offsetX) {
        this.offsetX = offsetX;
    }

    public final void setYd(float touchY) {
        this.touchY = touchY;
    }

    public final void setYrv(float slHandleY) {
        this.slHandleY = slHandleY;
    }

    public final void setYrw(float lHandleY) {
        this.lHandleY = lHandleY;
    }

    public final void setYv(float startY) {
        this.startY = startY;
    }

    public final void setYy(float offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Read as pixels from the bar top, between 0 and gradientHeight.
     */
    public final void setZz(float lightnessY) {
        this.lightnessY = lightnessY;
    }
}

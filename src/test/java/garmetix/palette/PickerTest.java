/*
 * Drives the colour panel through Robolectric on a 360×640 dp xxhdpi screen, with native graphics
 * so drawn pixels can be read back. Each test first calls open(), which starts the app through
 * AppDriver and stores the panel, the text unit and the wheel centre in fields that every helper
 * reads, so open() must run before any helper. The helpers turn field indexes, label positions and
 * clipboard text into taps, long presses and key events at coordinates computed from Prefs,
 * PickerState and the picker's own fields. The assertions then read Prefs.currentColor, the
 * clipboard, the latest toast and screen pixels.
 */
package garmetix.palette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.colorpicker.ColorPalette;
import app.colorpicker.HslColorPicker;
import app.colorpicker.ListPopupView;
import app.colorpicker.PickerState;
import app.colorpicker.Prefs;
import app.colorpicker.SwatchStripView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-6: pick by touch, type a value, copy and paste a notation, switch colour models. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PickerTest {
    private AppDriver app;
    private HslColorPicker picker;
    /**
     * Text size in pixels; the value row (1.2 units) and the label row (3 units) are placed as
     * multiples of it.
     */
    private float unit;
    /**
     * Wheel centre in panel coordinates: the wheel begins right of the swatch column of width
     * PickerState.swatchSize, so its centre is one radius further right and one radius below
     * Prefs.topOffset.
     */
    private float cx;
    private float cy;

    /** A first start, the welcome page closed through its own "Close" label. */
    private void open() {
        app = AppDriver.started();
        picker = app.ac.getColorPanel();
        unit = Prefs.textSize;
        cx = PickerState.swatchSize + Prefs.radius;
        cy = Prefs.topOffset + Prefs.radius;
        app.screen();
    }

    /** The pixel at view-local (x, y) as the window shows it. */
    private int pixel(View view, float x, float y) {
        // A fresh capture on each call, so the pixel shows every change made since the last one;
        // the view's window offset turns view-local coordinates into window ones, rounded to the
        // nearest pixel.
        Bitmap screen = app.screen();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return screen.getPixel(at[0] + Math.round(x), at[1] + Math.round(y));
    }

    private void type(String keys) {
        View decor = app.ac.getWindow().getDecorView();
        for (char ch : keys.toCharArray()) {
            // Newline becomes Enter, a digit its number key, and a letter of either case its
            // letter key, so 'G' gives KEYCODE_A + 6; keys may hold only these three kinds of
            // character.
            int code = ch == '\n' ? KeyEvent.KEYCODE_ENTER : Character.isDigit(ch)
                    ? KeyEvent.KEYCODE_0 + ch - '0' : KeyEvent.KEYCODE_A + Character.toLowerCase(ch) - 'a';
            // A down and an up event per key, sent through the decor view so they reach whatever
            // has focus.
            decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        // Runs pending work so the assertions that follow see the effect of the keys.
        app.idle();
    }

    /** Taps the number at index i of the value row (0-2 hsl, 3-5 rgb, 6 hex). */
    private void tapNumber(int i) {
        // Field i is centred at picker.labelXs[i] on the value row.
        app.tap(picker, picker.labelXs[i], 1.2f * unit);
    }

    private void paste(String text, float x) {
        // The clip is set before the long press, which reads it; x picks the column, which decides
        // how a bare list of numbers is read.
        Prefs.clipboard.setPrimaryClip(ClipData.newPlainText("t", text));
        app.longPress(picker, x, 1.2f * unit);
    }

    private String typed(int field, String keys) {
        tapNumber(field);
        type(keys);
        // Returns the field's text before any Enter applies it, so the limits on typed digits can
        // be checked.
        return picker.input.getText().toString();
    }

    /** Taps the row of the "hsl", "rgb" and "hex" labels at x. */
    private void tapLabel(float x) {
        app.tap(picker, x, 3 * unit);
    }

    /** The "L/V" symbol right of the S/H strips. */
    private float lvX() {
        // Horizontal centre of the lightness bar: past the swatch column and the wheel's diameter,
        // then the gap and half the bar width.
        return PickerState.swatchSize + 2 * Prefs.radius + picker.gapWidth + picker.barWidth / 2;
    }

    private float lvY() {
        // Below the wheel's bottom edge at topOffset + 2 radius, by a distance in text units that
        // grows with heightScale and Prefs.scale.
        return Prefs.topOffset + 2 * Prefs.radius + (picker.heightScale * 0.45f + Prefs.scale * 0.14f + 0.3f) * unit;
    }

    @Test
    public void pickColourByTouchOnWheelSliderAndStrips() {
        open();
        // The crosshair's horizontal offset before the drag, to show afterwards that the marker
        // moved right.
        float crossX = picker.offsetX;
        // wheel: dragging right of centre turns the hue towards 180 and raises the saturation
        app.drag(picker, cx, cy, cx + Prefs.radius * 0.6f, cy, 10);
        // Hue within 15 degrees of 180 and lightness within half a point of the starting 30: a
        // wheel drag changes hue and saturation only.
        assertEquals(180, Prefs.currentColor.hue, 15);
        assertTrue(Prefs.currentColor.getSaturation() > 40);
        assertEquals(30, Prefs.currentColor.getBrightness(), 0.5f);
        assertTrue(picker.offsetX > crossX);
        // slider: dragging down lowers the lightness
        float light = Prefs.currentColor.getBrightness();
        // The slider handle's current y, so the drag starts on the handle.
        float y = Prefs.topOffset + 0.3f * unit + picker.lightnessY;
        app.drag(picker, lvX(), y, lvX(), y + Prefs.radius * 0.4f, 10);
        assertTrue(Prefs.currentColor.getBrightness() < light - 5);
        // S strip to the right raises the saturation, H strip to the left lowers the hue
        float stripY = Prefs.topOffset + 2 * Prefs.radius + unit;
        float sat = Prefs.currentColor.getSaturation(), hue = Prefs.currentColor.hue;
        // The S strip is dragged from 0.6 to 0.3 radius left of centre, that is, rightwards.
        app.drag(picker, cx - Prefs.radius * 0.6f, stripY, cx - Prefs.radius * 0.3f, stripY, 10);
        assertTrue(Prefs.currentColor.getSaturation() > sat + 5);
        // The H strip is dragged from 0.6 to 0.3 radius right of centre, that is, leftwards.
        app.drag(picker, cx + Prefs.radius * 0.6f, stripY, cx + Prefs.radius * 0.3f, stripY, 10);
        assertTrue(Prefs.currentColor.hue < hue - 5);
        // the selected swatch shows the picked colour
        SwatchStripView strip = app.ac.getVerticalSwitch();
        // Samples the middle of the first swatch one unit above the strip bottom; swatch 0 must
        // also equal the current colour.
        assertEquals(Prefs.currentColor.toArgb(), pixel(strip, Prefs.margin + strip.swatchWidth / 2, strip.stripBottom - unit));
        assertEquals(Prefs.currentColor, Prefs.swatches.get(0));
    }

    @Test
    public void typeAValueEnterMovesOnAndBackCancels() {
        open();
        tapNumber(0);
        assertEquals(0, picker.editIndex);
        assertTrue(picker.input.hasFocus());
        assertTrue(shadowOf(PickerState.inputManager).isSoftInputVisible());
        // The tapped field is marked: a point one unit left of its label and 0.6 units down shows
        // the theme's highlight colour.
        assertEquals(ColorPalette.palette.highlightColor(), pixel(picker, picker.labelXs[0] - unit, 0.6f * unit));
        // Enter applies the field and moves the edit to the next one.
        type("210\n");
        assertEquals(1, picker.editIndex);
        type("50\n40\n");
        // field 2 ends the input
        assertEquals(-1, picker.editIndex);
        assertFalse(shadowOf(PickerState.inputManager).isSoftInputVisible());
        // hsl(210, 50%, 40%): chroma (1 − |0.8 − 1|) × 0.5 = 0.4, so max 0.6 and min 0.2, i.e.
        // blue 153 and red 51, with green 102 at hue 210, giving #336699.
        assertEquals(0xFF336699, Prefs.currentColor.toArgb());
        // back cancels a typed value
        tapNumber(3);
        type("9");
        View decor = app.ac.getWindow().getDecorView();
        // Back is sent through the pre-IME path and drops the uncommitted 9 instead of applying
        // it.
        decor.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(-1, picker.editIndex);
        assertEquals("", picker.input.getText().toString());
        assertEquals(0xFF336699, Prefs.currentColor.toArgb());
    }

    @Test
    public void copyNotationsByTappingTheirLabels() {
        open();
        // Small offset into a label from its edge; the hsl label starts at swatchSize, and
        // picker.sliderRight divides the rgb label from the hex label.
        float half = PickerState.scale * 0.07f;
        tapLabel(PickerState.swatchSize + half);
        // The start colour: hsl(200, 18%, 30%), which is rgb(63, 81, 90), that is, hex 3F 51 5A.
        assertEquals("hsl(200, 18%, 30%)", Prefs.clipboard.getText().toString());
        assertEquals("hsl(200, 18%, 30%)  copied", ShadowToast.getTextOfLatestToast());
        tapLabel(picker.sliderRight - half);
        assertEquals("rgb(63, 81, 90)", Prefs.clipboard.getText().toString());
        tapLabel(picker.sliderRight + half);
        assertEquals("#3F515A", Prefs.clipboard.getText().toString());
        assertEquals("#3F515A  copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pasteAColourIntoTheColumnUnderTheFinger() {
        open();
        paste("hsl(210, 50%, 40%)", picker.labelXs[0]);
        assertEquals(0xFF336699, Prefs.currentColor.toArgb());
        // Surrounding spaces are accepted; 204, 136 and 68 are CC, 88 and 44.
        paste(" rgb(204, 136, 68) ", picker.labelXs[5]);
        assertEquals(0xFFCC8844, Prefs.currentColor.toArgb());
        paste("#123456", picker.labelXs[6]);
        assertEquals(0xFF123456, Prefs.currentColor.toArgb());
        // An unparsable text shows a toast and leaves the colour as it was.
        paste("teal", picker.labelXs[6]);
        assertEquals("String could not be parsed", ShadowToast.getTextOfLatestToast());
        assertEquals(0xFF123456, Prefs.currentColor.toArgb());
        // Eight hex digits: the leading FF is the alpha byte, the rest is 336699.
        paste("#FF336699", picker.labelXs[6]);
        assertEquals(0xFF336699, Prefs.currentColor.toArgb());
    }

    @Test
    public void colourModelSwitchesAndDynamicWheelRedraw() {
        open();
        // A point 0.7 radius left of the wheel centre, inside the disc, whose colour depends on
        // the colour model.
        float wheelX = cx - Prefs.radius * 0.7f, wheelY = cy;
        int hslWheel = pixel(picker, wheelX, wheelY);
        // Tapping the L/V symbol toggles between HSL and HSV; the second tap brings HSL back.
        app.tap(picker, lvX(), lvY());
        assertTrue(ColorPalette.hsvMode);
        assertNotEquals(hslWheel, pixel(picker, wheelX, wheelY));
        app.tap(picker, lvX(), lvY());
        assertFalse(ColorPalette.hsvMode);
        // arrows symbol: lightness on the wheel radius, saturation on the slider
        app.tap(picker, picker.slHandleX, picker.slHandleY);
        assertTrue(ColorPalette.showAlpha);
        float lightRadius = (float) Math.hypot(picker.offsetX, picker.offsetY) * 100 / Prefs.radius;
        assertEquals(30, lightRadius, 0.5f);
        // left arrows: light and dark swap ends
        app.tap(picker, picker.lHandleX, picker.lHandleY);
        assertTrue(ColorPalette.locked);
        assertEquals(70, (float) Math.hypot(picker.offsetX, picker.offsetY) * 100 / Prefs.radius, 0.5f);
        // menu "Dynamic Wheel" turns the shade over the wheel off
        int shaded = pixel(picker, wheelX, wheelY);
        // Opens the main menu by tapping two units in from the title bar's left edge, halfway
        // down.
        app.tap(app.ac.getTitleBar(), 2 * unit, app.ac.getTitleBar().getHeight() / 2f);
        ListPopupView menu = app.ac.getMainMenu();
        int row = 0;
        // Finds the row whose first item's title holds the text; if no row does, get throws once
        // the index passes the end.
        while (!menu.rows.get(row).get(0).title.contains("Dynamic Wheel")) {
            row++;
        }
        // Taps the vertical middle of that row.
        app.tap(menu, menu.getWidth() / 2f, (row + 0.5f) * menu.lineHeight);
        assertFalse(ColorPalette.dynamicWheel);
        assertEquals(View.GONE, menu.getVisibility());
        assertNotEquals(shaded, pixel(picker, wheelX, wheelY));
    }
    @Test
    public void typedDigitsAreHeldToTheFieldsLimits() {
        open();
        // A digit that would lift the value above 359 is refused, so 3590 stops at 359.
        assertEquals("359", typed(0, "3590"));
        // Enter applies 359 and moves on, so the next tap on field 0 starts an empty field.
        type("\n");
        // 360 exceeds 359, so its final 0 is dropped; saturation and lightness stop at 100, rgb at
        // 255.
        assertEquals("36", typed(0, "360"));
        assertEquals("100", typed(1, "1000"));
        // Lightness is at most 100, so 101 keeps only 10.
        assertEquals("10", typed(2, "101"));
        assertEquals("255", typed(4, "2555"));
        assertEquals("25", typed(5, "256"));
        // hex: a letter that is no hex digit is dropped, a seventh digit too
        assertEquals("1a3456", typed(6, "1ga34567"));
        // digits past the int range, entered at once, are cut back to the limit too
        tapNumber(3);
        // Text committed in one piece through the input connection, not as key events, is cut to
        // what fits: red keeps 123 because 1234 exceeds 255.
        picker.input.onCreateInputConnection(new EditorInfo()).commitText("12345678901", 1);
        assertEquals("123", picker.input.getText().toString());
        tapNumber(6);
        // Six hex digits are kept and the rest dropped.
        picker.input.onCreateInputConnection(new EditorInfo()).commitText("123456789a", 1);
        assertEquals("123456", picker.input.getText().toString());
    }

    @Test
    public void setAppliesEachFieldAndAnEmptyFieldKeepsItsValue() {
        open();
        tapNumber(3);
        // Red, green and blue 51, 102 and 153 make hex 336699; Enter on the last rgb field ends
        // the input.
        type("51\n102\n153\n");
        assertEquals(-1, picker.editIndex);
        assertEquals(0xFF336699, Prefs.currentColor.toArgb());
        tapNumber(6);
        type("cc8844\n");
        assertEquals(-1, picker.editIndex);
        assertEquals(0xFFCC8844, Prefs.currentColor.toArgb());
        // Enter on an empty field moves on, a tap elsewhere leaves it: the colour stays
        tapNumber(0);
        // Enter on an empty hue field only moves the edit to field 1.
        type("\n");
        assertEquals(1, picker.editIndex);
        // Tapping field 2 leaves the empty field 1 without applying it.
        tapNumber(2);
        assertEquals(2, picker.editIndex);
        assertEquals(0xFFCC8844, Prefs.currentColor.toArgb());
        // in HSV mode the second and third numbers are saturation and value
        app.tap(picker, lvX(), lvY());
        tapNumber(2);
        // cc8844 has V 80 and S 136/204 ≈ 66.7%; setting V to 50 keeps H and S, so max is 127.5
        // and min 42.5, and HSL lightness is 85/255 ≈ 33.3%.
        type("50\n");
        assertEquals(50, Prefs.currentColor.hsvValue, 0.01f);
        assertEquals(33.3f, Prefs.currentColor.hslLightness, 0.1f);
    }

    @Test
    public void copyInHsvModeGivesTheHsvNotationAndHexKeepsLeadingZeros() {
        open();
        tapNumber(6);
        // 0c2238 begins with a zero digit, which the hex copy must keep.
        type("0c2238\n");
        app.tap(picker, lvX(), lvY());
        float half = PickerState.scale * 0.07f;
        tapLabel(PickerState.swatchSize + half);
        // r 12, g 34 and b 56: blue is the maximum, so hue is 240 + 60 × (12 − 34) / 44 = 210, S
        // is 44/56 and V is 56/255 of full.
        assertEquals("hsv(210, 78%, 21%)", Prefs.clipboard.getText().toString());
        tapLabel(picker.sliderRight + half);
        assertEquals("#0C2238", Prefs.clipboard.getText().toString());
    }

    @Test
    public void pasteTakesBareListsAndPrefixesAndRejectsShortLists() {
        open();
        // A 0x prefix is accepted in place of #.
        paste("0x80FF00", picker.labelXs[6]);
        assertEquals(0xFF80FF00, Prefs.currentColor.toArgb());
        // A bare list under the hsl column is read as h, s and l.
        paste("210, 50, 40", picker.labelXs[0]);
        assertEquals(0xFF336699, Prefs.currentColor.toArgb());
        // Two numbers are too few for rgb.
        paste("rgb(10, 20)", picker.labelXs[5]);
        assertEquals("String could not be parsed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wheelDragStopsAtTheRimAndTheHueStripWraps() {
        open();
        // Two drags to 0.9 radius hold the marker at the rim and leave saturation capped at 100.
        app.drag(picker, cx, cy, cx + Prefs.radius * 0.9f, cy, 4);
        app.drag(picker, cx, cy, cx + Prefs.radius * 0.9f, cy, 4);
        assertEquals(100, Prefs.currentColor.getSaturation(), 0.01f);
        tapNumber(0);
        // Hue 10, applied when field 1 is tapped.
        type("10");
        tapNumber(1);
        float stripY = Prefs.topOffset + 2 * Prefs.radius + unit;
        // Dragging the H strip left by half a radius takes the hue below 0, where it wraps to the
        // top of the range.
        app.drag(picker, cx + Prefs.radius * 0.6f, stripY, cx + Prefs.radius * 0.1f, stripY, 10);
        assertTrue(Prefs.currentColor.hue > 300 && Prefs.currentColor.hue < 360);
    }
}

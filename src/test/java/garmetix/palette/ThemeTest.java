/*
 * Checks how swatch colours recolour the screen in test-elements mode, and how the light and dark
 * themes are chosen and stored. The static helpers tap a toggle, a swatch or a palette and then
 * capture the screen, so the next read sees the drawn result; slotAt also reports which swatch
 * became current. Each test opens with AppDriver.started(), and MenuTest supplies the wheel drag
 * and the restart. Prefs.swatches, Prefs.palettes, Prefs.prefs and the ColorPalette flags are the
 * shared state the assertions read.
 */
package garmetix.palette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import app.colorpicker.ColorPalette;
import app.colorpicker.ControlView;
import app.colorpicker.HslColor;
import app.colorpicker.PaletteView;
import app.colorpicker.Prefs;
import app.colorpicker.SwatchStripView;
import app.colorpicker.ThemeColors;
import app.colorpicker.TitleView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Test elements (edit mode) and the light and dark theme. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ThemeTest {

    static void toggleTestElements(AppDriver app) {
        View toggle = app.ac.getToolbarSide();
        // A tap in the middle of the toolbar side view switches test-elements mode on or off.
        app.tap(toggle, Prefs.screenWidth / 2f, toggle.getHeight() / 2f);
        app.screen();
    }

    static void tapSwatch(AppDriver app, int index) {
        SwatchStripView strip = app.ac.getVerticalSwitch();
        // The middle of swatch index along the strip, a third of its height down.
        app.tap(strip, Prefs.margin + strip.swatchWidth * (index + 0.5f), strip.getHeight() / 3f);
        app.screen();
    }

    static void tapPalette(AppDriver app, int index) {
        PaletteView palettes = app.ac.getVerticalPlacer();
        app.tap(palettes, palettes.paletteX0 + palettes.itemWidth * (index + 0.5f), palettes.getHeight() / 2f);
        app.screen();
    }

    /** Taps the view at (x, y) and returns the index of the swatch that became current. */
    static int slotAt(AppDriver app, View view, float x, float y) {
        app.tap(view, x, y);
        app.screen();
        // Returns −1 when the current colour is not among the swatches.
        return Prefs.swatches.indexOf(Prefs.currentColor);
    }

    static int background(View view) {
        // Throws ClassCastException when the view's background is not a ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static int swatch(int index) {
        return Prefs.swatches.get(index).toArgb();
    }

    static float lightness(int color) {
        HslColor hsl = new HslColor();
        // Lightness of the colour made opaque, on the 0–100 scale the tests compare.
        hsl.setOpaqueColor(color);
        return hsl.getBrightness();
    }

    static int backgroundPixel(AppDriver app) {
        Bitmap screen = app.screen();
        // Two pixels in from the bottom-left corner, compared with the theme background.
        return screen.getPixel(2, screen.getHeight() - 2);
    }

    @Test
    public void testElementsShowThePaletteAndATapMakesTheirSlotCurrent() {
        AppDriver app = AppDriver.started();
        Ac ac = app.ac;
        toggleTestElements(app);
        assertTrue(ColorPalette.inTestMode);
        assertEquals(View.VISIBLE, ac.getScrollView().getVisibility());
        TitleView title = ac.getTitleBar();
        // Slots checked here: 0 is the title bar background, 1 the title's own colour, 2 the
        // scroll layout, 3 the title text, 5 the controls background and 9 the status bar.
        assertEquals(swatch(0), background(title));
        assertEquals(swatch(1), title.color);
        assertEquals(swatch(2), background(ac.getScrollLayout()));
        assertEquals(swatch(3), ac.getTitleView().getCurrentTextColor());
        assertEquals(swatch(5), ac.getTextSwitch().backgroundColor);
        assertEquals(swatch(9), ac.getWindow().getStatusBarColor());

        ControlView controls = ac.getTextSwitch();
        float y = controls.getHeight() / 2f;
        // The button's edge selects slot 6, inside the button slot 5, the frame 7 and the right
        // margin 8; header middle 4, header left 2, title view 3, title bar left 1 and right 0.
        assertEquals(6, slotAt(app, controls, controls.buttonX, y));
        assertEquals(5, slotAt(app, controls, controls.buttonX + controls.buttonWidth * 0.4f, y));
        assertEquals(7, slotAt(app, controls, controls.frameX, y));
        assertEquals(8, slotAt(app, controls, Prefs.screenWidth - Prefs.margin * 2f, y));
        View header = ac.getHeaderView();
        assertEquals(4, slotAt(app, header, Prefs.screenWidth / 2f, header.getHeight() / 2f));
        assertEquals(2, slotAt(app, header, Prefs.screenWidth * 0.1f, header.getHeight() / 2f));
        assertEquals(3, slotAt(app, ac.getTitleView(), Prefs.screenWidth / 2f, ac.getTitleView().getHeight() / 2f));
        assertEquals(1, slotAt(app, title, Prefs.textSize * 6, title.getHeight() / 2f));
        assertEquals(0, slotAt(app, title, Prefs.screenWidth * 0.65f, title.getHeight() / 2f));

        // An own colour for slot 0 goes to the title bar at once.
        MenuTest.dragWheel(app);
        assertNotEquals(ac.themeColor(0), swatch(0));
        assertEquals(swatch(0), background(title));
        // The second sample theme.
        tapPalette(app, 1);
        // Choosing palette 1 replaces the swatch list, and the elements take its colours.
        assertEquals(Prefs.palettes.get(1), Prefs.swatches);
        assertEquals(swatch(2), background(ac.getScrollLayout()));
        assertEquals(swatch(9), ac.getWindow().getStatusBarColor());

        toggleTestElements(app);
        assertFalse(ColorPalette.inTestMode);
        assertEquals(View.GONE, ac.getScrollView().getVisibility());
        assertEquals(ColorPalette.palette.titleBackground(), background(title));
    }

    @Test
    public void aTappedSwatchShiftsItsElementsLightnessForAMoment() {
        AppDriver app = AppDriver.started();
        Ac ac = app.ac;
        toggleTestElements(app);

        // Bright colours are darkened, dark ones lightened; by 40, or 15 for the title bar.
        tapSwatch(app, 2);
        int shown = background(ac.getScrollLayout());
        assertEquals(255, Color.alpha(shown));
        assertEquals(lightness(swatch(2)) - 40, lightness(shown), 0.5f);
        tapSwatch(app, 0);
        shown = background(ac.getTitleBar());
        assertEquals(255, Color.alpha(shown));
        assertEquals(lightness(swatch(0)) + 15, lightness(shown), 0.5f);
        // Tapping another swatch restores the earlier swatch's element at once.
        assertEquals(swatch(2), background(ac.getScrollLayout()));
        tapSwatch(app, 9);
        shown = ac.getWindow().getStatusBarColor();
        assertEquals(lightness(swatch(9)) + 40, lightness(shown), 0.5f);

        // After 150 ms on the main looper the flashes are over and the swatch colours are back.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(swatch(9), ac.getWindow().getStatusBarColor());
        assertEquals(swatch(0), background(ac.getTitleBar()));
    }

    @Test
    public void unsetSlotsFallBackToTheThemeTextBackgroundOrNothing() {
        AppDriver app = AppDriver.started();
        Ac ac = app.ac;
        ThemeColors theme = ColorPalette.palette;
        toggleTestElements(app);
        // Palette 2 leaves slot 0 unset, with alpha 0.
        tapPalette(app, 2);
        assertEquals(0, Prefs.swatches.get(0).alpha);

        // Unset slots fall back: the title bar background and title text to the theme text colour,
        // the title colour, scroll layout and status bar to the theme background, and the bottom
        // bar divider to 0.
        assertEquals(theme.text(), background(ac.getTitleBar()));
        assertEquals(theme.background(), ac.getTitleBar().color);
        assertEquals(theme.background(), background(ac.getScrollLayout()));
        assertEquals(theme.text(), ac.getTitleView().getCurrentTextColor());
        assertEquals(theme.background(), ac.getWindow().getStatusBarColor());
        assertEquals(0, ac.getBottomBar().getDividerColor());

        // Outside edit mode the bars take the theme's own colours.
        toggleTestElements(app);
        assertEquals(theme.titleBackground(), background(ac.getTitleBar()));
        assertEquals(theme.lineColor(), ac.getBottomBar().getDividerColor());
    }

    @Test
    public void darkThemeFromTheMenuRecoloursTheScreenAndSurvivesARestart() {
        AppDriver app = AppDriver.started();
        int light = backgroundPixel(app);
        assertEquals(ColorPalette.palette.background(), light);

        app.menu("Dark Theme");
        assertFalse(ColorPalette.clipboardEnabled);
        // lim holds −1 after dark is chosen on a system not in night mode.
        assertEquals(-1, Prefs.prefs.getInt("lim", 0));
        int dark = backgroundPixel(app);
        assertEquals(ColorPalette.palette.background(), dark);
        // Dark background lightness is under 20, light over 80.
        assertTrue(lightness(dark) < 20 && lightness(light) > 80);
        assertEquals(ColorPalette.palette.titleBackground(), background(app.ac.getTitleBar()));
        assertEquals(Color.BLACK, app.ac.getWindow().getStatusBarColor());

        // After a restart the stored choice still gives the dark background and a black status
        // bar.
        app = MenuTest.restart(app);
        assertFalse(ColorPalette.clipboardEnabled);
        assertEquals(dark, backgroundPixel(app));
        assertEquals(Color.BLACK, app.ac.getWindow().getStatusBarColor());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-night-xxhdpi")
    public void theStoredChoiceIsKeptOnlyWhereItDiffersFromTheSystemNightMode() {
        AppDriver app = AppDriver.started();
        assertFalse(ColorPalette.clipboardEnabled);

        app.menu("Dark Theme");
        assertTrue(ColorPalette.clipboardEnabled);
        // On a night-mode system, choosing Dark Theme stores 1 and sets the flag.
        assertEquals(1, Prefs.prefs.getInt("lim", 0));
        app = MenuTest.restart(app);
        assertTrue(ColorPalette.clipboardEnabled);

        app.menu("Dark Theme");
        assertFalse(ColorPalette.clipboardEnabled);
        // The default 5 shows that the 0 was written, not returned because lim is absent.
        assertEquals(0, Prefs.prefs.getInt("lim", 5));
        app = MenuTest.restart(app);
        assertFalse(ColorPalette.clipboardEnabled);
    }
}

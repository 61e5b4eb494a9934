/*
 * Robolectric tests of the main menu's Save, Load, Save as and Load from items, driving Ac through
 * AppDriver: a menu tap, the note titled "Text file" on first use, then the document picker. The
 * pick helper plays the picker's part: it checks the intent the activity started, writes a
 * temporary file and returns its file Uri as the result, so the app reads and writes a real file.
 * setColor changes the current swatch directly and refreshes the views, and swatchPixel reads back
 * what the strip draws. Each test begins from a fresh process state through AppDriver.started.
 */
package garmetix.palette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.colorpicker.ColorPalette;
import app.colorpicker.Prefs;
import app.colorpicker.SwatchStripView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Job 12: menu "Save" / "Load" (and "Save as" / "Load from") with a text file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FileTest {

    @Test
    public void savedColoursComeBackWithLoad() throws Exception {
        AppDriver app = AppDriver.started();
        setColor(app, 0x336699);
        // No file is known yet, so Save first shows the note; confirming it starts the
        // create-document picker with request 0.
        app.menu("Save");
        assertEquals(View.VISIBLE, app.ac.getDrawerLayout().getVisibility());
        assertEquals("Text file", app.ac.getDrawerLayout().titleHint);
        app.dialogButton(true);
        File file = pick(app, Intent.ACTION_CREATE_DOCUMENT, 0, "");
        String saved = read(file);
        // 0x336699 is RGB 51, 102, 153: lightness (153 + 51) / 510 = 40%, saturation 102 / 204 =
        // 50%, and hue 210 because blue is largest; the line pairs the hex with these rounded HSL
        // numbers.
        assertTrue(saved.startsWith("#336699   hsl(210, 50, 40)\n"));
        assertEquals(ColorPalette.exportColors(), saved);

        setColor(app, 0xff0000);
        // Now that a file is known, Load reads it straight back: no picker starts, and the red set
        // just before gives way to the saved colours.
        app.menu("Load");
        assertNull(shadowOf(app.ac).getNextStartedActivityForResult());
        assertEquals(saved, ColorPalette.exportColors());
        // Both the drawn swatch and Prefs.currentColor show the loaded colour at full alpha.
        assertEquals(0xff336699, swatchPixel(app, 0));
        assertEquals(0xff336699, Prefs.currentColor.toArgb());
    }

    @Test
    public void loadShowsTheNoteOnceThenReadsThePickedFile() throws Exception {
        AppDriver app = AppDriver.started();
        // A colour line, a bare "#" line, an empty line and then white; exporting gives back the
        // same text with one more newline, as asserted below.
        String text = "#336699   hsl(210, 50, 40)\n#\n\n#ffffff   hsl(0, 0, 100)\n";
        app.menu("Load");
        assertEquals("Text file", app.ac.getDrawerLayout().titleHint);
        // Showing the note clears "svw" before any button is pressed, so cancelling also keeps the
        // note from coming back.
        assertFalse(Prefs.prefs.getBoolean("svw", true));
        app.dialogButton(false);
        assertNull(shadowOf(app.ac).getNextStartedActivityForResult());
        app.menu("Load");
        // The second Load skips the note and goes straight to the open-document picker with
        // request 1.
        assertEquals(View.GONE, app.ac.getDrawerLayout().getVisibility());
        pick(app, Intent.ACTION_OPEN_DOCUMENT, 1, text);
        assertEquals(text + "\n", ColorPalette.exportColors());
        assertEquals(0xff336699, swatchPixel(app, 0));
    }

    @Test
    public void onceAFileIsKnownSaveWritesToItAndSaveAsOrLoadFromPickAnother() throws Exception {
        AppDriver app = AppDriver.started();
        app.menu("Save");
        app.dialogButton(true);
        File file = pick(app, Intent.ACTION_CREATE_DOCUMENT, 0, "");
        setColor(app, 0x336699);
        // With fileUri set, Save writes to the same file without a picker.
        app.menu("Save");
        assertNull(shadowOf(app.ac).getNextStartedActivityForResult());
        assertEquals(ColorPalette.exportColors(), read(file));
        // Save as and Load from still start a picker, with requests 0 and 1, even though a file is
        // known.
        app.menu("Save as");
        assertEquals(0, shadowOf(app.ac).getNextStartedActivityForResult().requestCode);
        app.menu("Load from");
        IntentForResult open = shadowOf(app.ac).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.intent.getAction());
        assertEquals(1, open.requestCode);
    }

    @Test
    public void aDamagedFileLeavesTheColoursAndSaysSo() throws Exception {
        AppDriver app = AppDriver.started();
        setColor(app, 0x336699);
        String before = ColorPalette.exportColors();
        app.menu("Load");
        app.dialogButton(true);
        // A hex cut short cannot be parsed: the toast appears, and the export still matches the
        // one taken before.
        File file = pick(app, Intent.ACTION_OPEN_DOCUMENT, 1, "#3366\n"); // a line cut short
        assertEquals("The file could not be loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ColorPalette.exportColors());
        ShadowToast.reset();
        // The file is rewritten in place, so this Load reuses fileUri without a picker; a NaN hue
        // must be rejected as well.
        Files.write(file.toPath(), "#ff0000   hsl(NaN, 0, 0)\n".getBytes(StandardCharsets.UTF_8)); // not a colour
        app.menu("Load");
        assertEquals("The file could not be loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ColorPalette.exportColors());
        // The pixel check shows that the views still draw the old colour, not only that the data
        // kept it.
        assertEquals(0xff336699, swatchPixel(app, 0));
    }

    @Test
    public void theFileHoldsHslNumbersInTheHsvModeToo() {
        AppDriver app = AppDriver.started();
        setColor(app, 0x009e5f);
        // HSV mode is switched on only for the export, so its result shows that the file ignores
        // the display mode. 0x009e5f is RGB 0, 158, 95: lightness 158 / 510 ≈ 31%, saturation
        // 100%, hue 120 + 60 × 95 / 158 ≈ 156, whereas its HSV value would be 62.
        ColorPalette.hsvMode = true;
        String text = ColorPalette.exportColors();
        assertTrue(text, text.startsWith("#009e5f   hsl(156, 100, 31)\n"));
        // The same text must import again and give the first swatch a lightness of 31.
        assertTrue(ColorPalette.importColors(text));
        assertEquals(31, Math.round(Prefs.palettes.get(0).get(0).hslLightness));
    }

    // ---- helpers, also used by LicenseTest ----

    /** Checks the document picker the app started and hands back a new file holding text. */
    private static File pick(AppDriver app, String action, int request, String text) throws Exception {
        // Takes the next intent the activity started for a result; its action, MIME type and
        // request code must match what the menu item asked for.
        IntentForResult started = shadowOf(app.ac).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        assertEquals("text/plain", started.intent.getType());
        assertEquals(request, started.requestCode);
        // A real temporary file lets the content resolver open its file Uri for reading or
        // writing; deleteOnExit removes it when the JVM ends.
        File file = File.createTempFile("colors", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // Returns RESULT_OK with the file's Uri for the started request, as the system picker
        // would, so Ac saves for request 0 and loads for request 1.
        shadowOf(app.ac).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Draws a frame so the work that runs after the result and the refreshed views are both in
        // place before the test checks them.
        app.screen();
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void setColor(AppDriver app, int rgb) {
        // Changes the current swatch in place rather than by touch, then pushes it to the picker
        // and the other views.
        Prefs.currentColor.setOpaqueColor(rgb);
        app.ac.getColorPanel().setCurrentColor(Prefs.currentColor);
        app.ac.refreshAll();
        app.screen();
    }

    /** The colour the swatch strip shows for swatch j. */
    static int swatchPixel(AppDriver app, int j) {
        // Draws the screen first so the pixel is current, then samples the middle of swatch j, 0.3
        // text units above the strip's bottom, in window coordinates.
        Bitmap screen = app.screen();
        SwatchStripView strip = app.ac.getVerticalSwitch();
        int[] at = new int[2];
        strip.getLocationInWindow(at);
        return screen.getPixel(at[0] + Math.round(Prefs.margin + (j + 0.5f) * strip.swatchWidth),
                at[1] + Math.round(strip.stripBottom - Prefs.textSize * 0.3f));
    }
}

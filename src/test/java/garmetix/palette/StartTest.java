/*
 * Checks the app as AppDriver.start() leaves it on a first start: it reports itself initialized,
 * the colour panel, swatch strip and palette row are laid out, the wheel is drawn over the
 * background, and the tutorial's welcome page is open.
 */
package garmetix.palette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import app.colorpicker.ColorPalette;
import app.colorpicker.PickerState;
import app.colorpicker.Prefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartTest {

    @Test
    public void firstStartBuildsTheMainScreenAndShowsTheWelcomePage() {
        // start() rather than started(), so the welcome page stays open for the last checks.
        AppDriver app = AppDriver.start();
        Ac ac = app.ac;
        Bitmap screen = app.screen();

        assertTrue(ac.getInitialized());
        assertEquals(View.VISIBLE, ac.getColorPanel().getVisibility());
        assertTrue(ac.getVerticalSwitch().getHeight() > 0);
        assertTrue(ac.getVerticalPlacer().getHeight() > 0);
        // The wheel is drawn: its centre shows the wheel image, not the background.
        int[] at = new int[2];
        ac.getColorPanel().getLocationInWindow(at);
        // The wheel's centre column, with the row half a radius below the wheel's top edge, inside
        // the disc.
        int cx = at[0] + Math.round(PickerState.swatchSize + Prefs.radius);
        int cy = at[1] + Math.round(Prefs.topOffset + Prefs.radius / 2f);
        assertNotEquals(ColorPalette.palette.background(), screen.getPixel(cx, cy));
        // On a first start the tutorial's welcome page shows.
        assertEquals(View.VISIBLE, ac.getHighlightList().getVisibility());
        // The index of getN() within getI() is 0, which is the first page.
        assertEquals(0, ac.getHighlightList().getI().indexOf(ac.getHighlightList().getN()));
        // The welcome text names the app by the title bar's title.
        assertTrue(ac.getHighlightList().getText().toString().contains("Welcome to " + ac.getTitleBar().getTitle() + "!"));
    }
}

/*
 * Robolectric tests of swatch and palette editing, undo and redo, reset, saved-state loading, the
 * back key and size changes, all driven through AppDriver taps on the strip, palette row, title
 * bar and popup menus. Each test starts from AppDriver.started(), where the assertions show three
 * palettes of ten swatches. The tests read results from the shared static lists Prefs.swatches,
 * Prefs.palettes and Prefs.currentColor, and often check identity with assertSame, because a
 * selection is the list element itself. The helpers tap cell centres computed from the views'
 * public layout fields, then draw a frame so the next assertion sees the settled state.
 */
package garmetix.palette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.colorpicker.ColorPalette;
import app.colorpicker.HslColor;
import app.colorpicker.HslColorPicker;
import app.colorpicker.ListPopupView;
import app.colorpicker.PaletteView;
import app.colorpicker.PickerState;
import app.colorpicker.Prefs;
import app.colorpicker.SwatchStripView;
import app.colorpicker.TitleView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PaletteTest {

    private static void swatch(AppDriver app, int i) {
        SwatchStripView strip = app.ac.getVerticalSwitch();
        // Taps the centre of cell i. For example, with a margin of 10 and a swatchWidth of 30,
        // cell 3 is at x = 10 + 30 × 3.5 = 115. The y coordinate is 80% of stripBottom.
        app.tap(strip, Prefs.margin + strip.swatchWidth * (i + 0.5f), strip.stripBottom * 0.8f);
        app.screen();
    }

    private static void palette(AppDriver app, int i) {
        PaletteView row = app.ac.getVerticalPlacer();
        // Same scheme as swatch(), measured from paletteX0 with the row's item width. For example,
        // item 1 is at paletteX0 + 1.5 × itemWidth.
        app.tap(row, row.paletteX0 + row.itemWidth * (i + 0.5f), row.yPos * 0.8f);
        app.screen();
    }

    /** Taps the dot at the right end of the strip or the palette row, which opens its menu. */
    private static ListPopupView menuOf(AppDriver app, View owner, float y, ListPopupView menu) {
        // The dot's x is inset from the owner's right edge by the margin plus
        // ColorPalette.drawing.getBb().
        app.tap(owner, owner.getWidth() - Prefs.margin - ColorPalette.drawing.getBb(), y);
        app.screen();
        // The menu must be open here, because later tapItem calls go to its items.
        assertEquals(View.VISIBLE, menu.getVisibility());
        return menu;
    }

    private static ListPopupView swatchMenu(AppDriver app) {
        return menuOf(app, app.ac.getVerticalSwitch(), app.ac.getVerticalSwitch().stripBottom * 0.6f, app.ac.getMainChoice());
    }

    private static ListPopupView paletteMenu(AppDriver app) {
        return menuOf(app, app.ac.getVerticalPlacer(), app.ac.getVerticalPlacer().yPos * 0.8f, app.ac.getMainPanel());
    }

    /** Undo is at the title bar's right end, redo left of it. */
    private static void undo(AppDriver app, boolean back) {
        TitleView title = app.ac.getTitleBar();
        // back=true taps two text sizes from the right edge, which is undo. false taps five text
        // sizes from the right edge, which is redo.
        app.tap(title, Prefs.screenWidth - Prefs.textSize * (back ? 2 : 5), title.getHeight() / 2f);
        app.screen();
    }

    /**
     * Builds one hex ARGB value per swatch followed by a space, so comparing two results checks
     * both order and colours. Integer.toHexString drops leading zeros, so a colour of 0 gives "0".
     */
    private static String colors(List<HslColor> swatches) {
        StringBuilder argb = new StringBuilder();
        for (HslColor c : swatches) {
            argb.append(Integer.toHexString(c.toArgb())).append(' ');
        }
        return argb.toString();
    }

    private static void back(AppDriver app) {
        // Both a down and an up event are sent, so the activity sees a complete press of the back
        // key.
        app.ac.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.ac.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        app.screen();
    }

    @Test
    public void swatchTapSelectsAndItsMenuCopiesPastesDuplicatesMovesClearsDeletesAndAdds() {
        AppDriver app = AppDriver.started();
        List<HslColor> p = Prefs.swatches;
        int c3 = p.get(3).toArgb();
        swatch(app, 3);
        assertSame(p.get(3), Prefs.currentColor);
        ListPopupView menu = swatchMenu(app);
        // The checked flag on Paste stays false until something has been copied.
        assertFalse(app.item(menu, "Paste", false).checked);
        app.tapItem(menu, "Copy");
        swatch(app, 0);
        assertTrue(app.item(menu, "Paste", false).checked);
        app.tapItem(menu, "Paste");
        assertEquals(c3, p.get(0).toArgb());
        // The strip shows the pasted colour in the first cell.
        SwatchStripView strip = app.ac.getVerticalSwitch();
        // The screen bitmap covers the whole window, so the strip's window offset is added. The
        // pixel sampled is the centre of cell 0, 0.3 text sizes above stripBottom.
        int[] at = new int[2];
        strip.getLocationInWindow(at);
        Bitmap screen = app.screen();
        assertEquals(c3, screen.getPixel(at[0] + Math.round(Prefs.margin + strip.swatchWidth / 2),
                at[1] + Math.round(strip.stripBottom - Prefs.textSize * 0.3f)));

        // Duplic. inserts a copy right after the selected swatch: the size goes from 10 to 11 and
        // the selection moves to the copy at index 1. The original colour c3, first at index 3, is
        // now at 4.
        app.tapItem(menu, "Duplic.");
        assertEquals(11, p.size());
        assertSame(p.get(1), Prefs.currentColor);
        assertEquals(c3, p.get(1).toArgb());
        // > swaps the selection with its right neighbour, and the selection follows the swatch to
        // index 2.
        app.tapItem(menu, ">");
        assertSame(p.get(2), Prefs.currentColor);
        app.tapItem(menu, "Clear");
        assertEquals(0, p.get(2).alpha);
        // Delete removes the cleared swatch at 2 and selects the one before it. c3 drops back to
        // index 3.
        app.tapItem(menu, "Delete");
        assertEquals(10, p.size());
        assertSame(p.get(1), Prefs.currentColor);
        // New inserts a transparent swatch after the selection at index 2, which pushes c3 back to
        // index 4.
        app.tapItem(menu, "New");
        assertEquals(11, p.size());
        assertSame(p.get(2), Prefs.currentColor);
        assertEquals(0, p.get(2).alpha);
        assertEquals(c3, p.get(4).toArgb());
    }

    @Test
    public void paletteTapSelectsAndItsMenuAddsDuplicatesMovesAndDeletes() {
        AppDriver app = AppDriver.started();
        List<List<HslColor>> all = Prefs.palettes;
        List<HslColor> first = all.get(0);
        List<HslColor> second = all.get(1);
        swatch(app, 1);
        palette(app, 1);
        assertSame(second, Prefs.swatches);
        // The selected index 1 carries over to the newly picked palette.
        assertSame(second.get(1), Prefs.currentColor);
        ListPopupView menu = paletteMenu(app);
        // New inserts an empty palette after the selected one, so the list is first, second, new,
        // third.
        app.tapItem(menu, "New");
        assertEquals(4, all.size());
        assertSame(all.get(2), Prefs.swatches);
        assertEquals(0, all.get(2).get(0).alpha);
        // The menu stays open while palettes are tapped.
        palette(app, 0);
        // The copy of first goes in at index 1 as a distinct list with equal colours: first, copy,
        // second, new, third.
        app.tapItem(menu, "Duplic.");
        assertEquals(5, all.size());
        assertNotSame(first, all.get(1));
        assertEquals(colors(first), colors(all.get(1)));
        assertSame(all.get(1).get(0), Prefs.currentColor);
        // < moves the copy to the front, where it stays selected.
        app.tapItem(menu, "<");
        assertSame(Prefs.swatches, all.get(0));
        assertSame(first, all.get(1));
        // Two > moves take the copy to index 2: first, second, copy, new, third. Delete removes it
        // and selects second.
        app.tapItem(menu, ">");
        app.tapItem(menu, ">");
        assertSame(Prefs.swatches, all.get(2));
        app.tapItem(menu, "Delete");
        assertEquals(4, all.size());
        assertSame(first, all.get(0));
        assertSame(second, all.get(1));
        assertSame(second, Prefs.swatches);

        // The tutorial's test-elements page selects the first colour of the first palette, also
        // when it is shown again after another palette was picked, and a palette tap goes on.
        app.menu("Tutorial");
        // Steps forward until the page whose current text reads "el".
        while (!"el".equals(app.ac.currentText())) {
            MenuTest.tapTutorial(app, 0.9f);
        }
        palette(app, 1);
        // Stepping back and forward shows the same page again, which reselects the first colour of
        // palette 0 even though palette 1 was picked.
        MenuTest.tapTutorial(app, 0.6f);
        MenuTest.tapTutorial(app, 0.9f);
        assertSame(Prefs.palettes.get(0).get(0), Prefs.currentColor);
        palette(app, 2);
        assertSame(Prefs.palettes.get(2).get(0), Prefs.currentColor);
    }

    @Test
    public void undoAtTheTitleBarsRightEndStepsColoursBackAndRedoForward() {
        AppDriver app = AppDriver.started();
        String start = colors(Prefs.swatches);
        ListPopupView menu = swatchMenu(app);
        // Two edits on swatch 0: Clear, then Delete, which leaves 9 swatches.
        app.tapItem(menu, "Clear");
        app.tapItem(menu, "Delete");
        assertEquals(9, Prefs.swatches.size());
        String edited = colors(Prefs.swatches);

        // The first undo brings back 10 swatches with swatch 0 still transparent. The second
        // returns to the starting colours.
        undo(app, true);
        assertEquals(10, Prefs.swatches.size());
        assertEquals(0, Prefs.swatches.get(0).alpha);
        undo(app, true);
        assertEquals(start, colors(Prefs.swatches));
        // Undo past the first snapshot changes nothing.
        undo(app, true);
        assertEquals(start, colors(Prefs.swatches));

        // Two redos replay both edits.
        undo(app, false);
        undo(app, false);
        assertEquals(edited, colors(Prefs.swatches));
        // Redo past the newest snapshot changes nothing either.
        undo(app, false);
        assertEquals(edited, colors(Prefs.swatches));
        assertSame(Prefs.swatches.get(0), Prefs.currentColor);
        // Undo selects the swatch where the undone change was made, holding its colour again.
        swatch(app, 3);
        menu = swatchMenu(app);
        app.tapItem(menu, "Clear");
        swatch(app, 5);
        int fifth = Prefs.swatches.get(5).toArgb();
        app.tapItem(menu, "Clear");
        // Undoing the second Clear selects swatch 5 again and restores its recorded colour, even
        // though swatch 3 was cleared before it.
        undo(app, true);
        assertSame(Prefs.swatches.get(5), Prefs.currentColor);
        assertEquals(fifth, Prefs.currentColor.toArgb());
    }

    @Test
    public void anEditAfterAnUndoIsRecordedAsTheNewestAndLeavesNothingToRedo() {
        AppDriver app = AppDriver.started();
        ListPopupView menu = swatchMenu(app);
        app.tapItem(menu, "Delete");
        undo(app, true);
        assertEquals(10, Prefs.swatches.size());
        // The Clear made after the undo becomes the newest snapshot, after the deletion state, so
        // the redo that follows has nothing to move to.
        app.tapItem(swatchMenu(app), "Clear");
        undo(app, false);
        assertEquals(0, Prefs.swatches.get(0).alpha);
        assertEquals(10, Prefs.swatches.size());
        // The undone deletion is still in the history, one step back.
        undo(app, true);
        assertEquals(9, Prefs.swatches.size());
    }

    @Test
    public void resetFromTheMenuAsksAndRestoresTheDefaultPalettes() {
        AppDriver app = AppDriver.started();
        ListPopupView palettes = paletteMenu(app);
        app.tapItem(palettes, "Delete");
        // Two deletes take the palette count from 3 to 1.
        app.tapItem(palettes, "Delete");
        assertEquals(1, Prefs.palettes.size());

        app.tapItem(app.openMenu(), "Reset");
        View dialog = app.ac.getDrawerLayout();
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // The reset confirmation is a view inside the drawer layout, and its text is read through
        // the view field.
        assertEquals("This will delete all your colors.", app.ac.getDrawerLayout().view.getText().toString());
        // Cancel, on the left half of the button row, keeps the colours.
        app.dialogButton(false);
        assertEquals(1, Prefs.palettes.size());

        app.tapItem(app.openMenu(), "Reset");
        app.dialogButton(true);
        // Confirming restores three palettes, selects the first swatch of the first palette, and
        // leaves a history of one snapshot.
        assertEquals(3, Prefs.palettes.size());
        assertSame(Prefs.palettes.get(0).get(0), Prefs.currentColor);
        // Two sample themes (light and dark) of ten set colours, and an empty third palette.
        for (int i = 0; i < 10; i++) {
            assertEquals(app.ac.themeColor(i), Prefs.palettes.get(0).get(i).toArgb());
            assertEquals(255, Prefs.palettes.get(1).get(i).alpha);
            assertEquals(0, Prefs.palettes.get(2).get(i).alpha);
        }
        // The third colours differ, so the first two palettes are not the same theme.
        assertTrue(Prefs.palettes.get(0).get(2).toArgb() != Prefs.palettes.get(1).get(2).toArgb());
        assertEquals(1, Prefs.history.size());
    }

    @Test
    public void afterARestartThePalettesSelectionAndModesAreAsLeft() {
        AppDriver app = AppDriver.started();
        HslColorPicker picker = app.ac.getColorPanel();
        // The arrows at the slider swap saturation and lightness, then the left arrows turn
        // lightness over, then "L/V" switches to HSV.
        app.tap(picker, picker.slHandleX, picker.slHandleY);
        app.screen();
        app.tap(picker, picker.lHandleX, picker.lHandleY);
        app.screen();
        // x is the centre of the bar past the wheel: swatchSize + 2 radius + gapWidth + barWidth /
        // 2. y is 0.37 radius below the saturation/lightness handle.
        app.tap(picker, PickerState.swatchSize + Prefs.radius * 2 + picker.gapWidth + picker.barWidth / 2,
                picker.slHandleY + Prefs.radius * 0.37f);
        assertTrue(ColorPalette.showAlpha && ColorPalette.locked && ColorPalette.hsvMode);
        palette(app, 1);
        swatch(app, 4);
        // Deleting swatch 4 of palette 1 leaves 9 swatches and selects index 3.
        app.tapItem(swatchMenu(app), "Delete");
        String second = colors(Prefs.palettes.get(1));

        // AppDriver.restart() is the driver's own method. The old app and its ac are not used
        // after it.
        app = app.restart();
        assertEquals(View.GONE, app.ac.getHighlightList().getVisibility());
        assertEquals(9, Prefs.palettes.get(1).size());
        assertEquals(second, colors(Prefs.palettes.get(1)));
        assertSame(Prefs.palettes.get(1), Prefs.swatches);
        assertSame(Prefs.swatches.get(3), Prefs.currentColor);
        assertTrue(ColorPalette.showAlpha && ColorPalette.locked && ColorPalette.hsvMode);
    }

    @Test
    public void aStartLoadsTheSavedColoursAndBadSavedContentIsRolledBack() {
        android.content.SharedPreferences saved =
                RuntimeEnvironment.getApplication().getSharedPreferences("Ac", Context.MODE_PRIVATE);
        // The values are written to the "Ac" preferences before start(), so the app loads them at
        // launch. In the stored text a blank line separates palettes and a bare "#" gives a
        // transparent swatch. This yields two palettes: 336699 with a transparent swatch, then
        // ff0000 and 00ff00. With both saved indices at 1, the second palette and its second
        // colour are selected.
        saved.edit().putBoolean("hl", false).putInt("lli", 1).putInt("li", 1)
                .putString("LL", "#336699   hsl(210, 50, 40)\n#\n\n#ff0000   hsl(0, 100, 50)\n#00ff00   hsl(120, 100, 50)\n").commit();
        AppDriver.start();
        assertEquals(2, Prefs.palettes.size());
        assertEquals(0xff336699, Prefs.palettes.get(0).get(0).toArgb());
        assertEquals(0, Prefs.palettes.get(0).get(1).alpha);
        assertSame(Prefs.palettes.get(1), Prefs.swatches);
        assertEquals(0xff00ff00, Prefs.currentColor.toArgb());

        // A value that reads as no number: the import is undone, and the lists the process started
        // with are kept.
        saved.edit().putInt("lli", 0).putInt("li", 0)
                .putString("LL", "#336699   hsl(210, 50, 40)\n\n#ff0000   hsl(NaN, 100, 50)\n").commit();
        AppDriver.start();
        // The result matches the counts seen elsewhere after a fresh start: three palettes of ten,
        // with a transparent current colour.
        assertEquals(3, Prefs.palettes.size());
        assertEquals(10, Prefs.swatches.size());
        assertEquals(0, Prefs.currentColor.alpha);
    }

    @Test
    public void backClosesMenuDialogAboutAndUpgradeScreenOneAtATimeThenLeaves() {
        AppDriver app = AppDriver.started();
        Ac ac = app.ac;
        ListPopupView menu = swatchMenu(app);
        // Each back press closes only the topmost layer: here the swatch menu.
        back(app);
        assertEquals(View.GONE, menu.getVisibility());

        app.tapItem(app.openMenu(), "Reset");
        assertEquals(View.VISIBLE, ac.getDrawerLayout().getVisibility());
        back(app);
        assertEquals(View.GONE, ac.getDrawerLayout().getVisibility());

        app.tapItem(app.openMenu(), "About");
        assertEquals(View.VISIBLE, ac.getActionBarView().getVisibility());
        back(app);
        assertEquals(View.GONE, ac.getActionBarView().getVisibility());

        app.tapItem(app.openMenu(), "Upgrade to Pro");
        android.view.ViewGroup content = ac.findViewById(android.R.id.content);
        assertNotNull(ac.pendingScreen);
        // The upgrade screen replaces the root frame as the first child of the content view, and
        // back swaps the root frame back in.
        assertSame(ac.pendingScreen, content.getChildAt(0));
        back(app);
        assertNull(ac.pendingScreen);
        assertSame(ac.getRootFrame(), content.getChildAt(0));
        assertFalse(ac.isFinishing());

        // With nothing left open, back finishes the activity.
        back(app);
        assertTrue(ac.isFinishing());
    }

    @Test
    public void aSizeChangeRebuildsTheScreenForTheNewSize() {
        AppDriver app = AppDriver.started();
        swatch(app, 2);
        HslColor selected = Prefs.currentColor;
        RuntimeEnvironment.setQualifiers("+land");
        // After the configuration change, the activity is recreated only once a frame is drawn at
        // the new size, which is why the draw below is needed.
        app.controller.configurationChange();
        app.idle();
        // One frame at the new size: the activity is recreated (a destroyed one draws no more).
        View root = app.ac.getWindow().getDecorView();
        // Draws the decor view into a bitmap of its own size to force that frame.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        app.idle();
        assertTrue(app.ac.isDestroyed());
        // current() returns a driver for the recreated activity. The old ac is destroyed.
        AppDriver rebuilt = app.current();
        assertEquals(rebuilt.ac.getWindow().getDecorView().getWidth(), Prefs.screenWidth);
        assertTrue(Prefs.screenWidth > Prefs.screenHeight);
        assertEquals(Prefs.screenWidth, rebuilt.ac.getVerticalSwitch().getWidth());
        // The same swatch object is still selected after the rebuild.
        assertSame(selected, Prefs.currentColor);
    }

    @Test
    public void aSizeChangeWhileTypingAValueKeepsTheActivity() {
        AppDriver app = AppDriver.started();
        HslColorPicker picker = app.ac.getColorPanel();
        // A tap on the first label, one text size from the top, gives the value input focus.
        app.tap(picker, picker.labelXs[0], Prefs.textSize);
        app.screen();
        assertTrue(picker.input.hasFocus());
        RuntimeEnvironment.setQualifiers("+land");
        app.controller.configurationChange();
        app.screen();
        // While the input has focus, a size change keeps the same activity object.
        assertFalse(app.ac.isDestroyed());
        assertSame(app.ac, app.controller.get());
    }

    @Test
    public void theLastSwatchAndPaletteAreNotDeletedAndMovesStopAtEitherEnd() {
        AppDriver app = AppDriver.started();
        List<HslColor> p = Prefs.swatches;
        String start = colors(p);
        ListPopupView menu = swatchMenu(app);
        // < on the first swatch and > on the last (index 9) leave the order unchanged, and the
        // selection stays at 9.
        app.tapItem(menu, "<");
        swatch(app, 9);
        app.tapItem(menu, ">");
        assertEquals(start, colors(p));
        assertSame(p.get(9), Prefs.currentColor);
        for (int i = 0; i < 9; i++) {
            // Each Delete selects the previous swatch, so nine deletes from index 9 leave one
            // swatch.
            app.tapItem(menu, "Delete");
        }
        assertEquals(1, p.size());
        // With one swatch left, the flag on Delete is false, and a tap on it changes nothing.
        assertFalse(app.item(menu, "Delete", false).checked);
        app.tapItem(menu, "Delete");
        assertEquals(1, p.size());
        assertSame(p.get(0), Prefs.currentColor);

        // A copy of the palette list, for comparing after the moves, which change Prefs.palettes
        // itself.
        List<List<HslColor>> all = new ArrayList<>(Prefs.palettes);
        ListPopupView palettes = paletteMenu(app);
        app.tapItem(palettes, "<");
        palette(app, 2);
        app.tapItem(palettes, ">");
        assertEquals(all, Prefs.palettes);
        // Deleting from index 2 selects index 1, and deleting that leaves the first palette
        // selected.
        app.tapItem(palettes, "Delete");
        app.tapItem(palettes, "Delete");
        assertEquals(1, Prefs.palettes.size());
        assertFalse(app.item(palettes, "Delete", false).checked);
        app.tapItem(palettes, "Delete");
        assertEquals(1, Prefs.palettes.size());
        assertSame(all.get(0), Prefs.swatches);
    }
}

package garmetix.palette;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.colorpicker.ColorPalette;
import app.colorpicker.DocumentStorage;
import app.colorpicker.HslColor;
import app.colorpicker.LicenseManager;
import app.colorpicker.ListPopupView;
import app.colorpicker.MenuItem;
import app.colorpicker.PickerState;
import app.colorpicker.Prefs;
import app.colorpicker.TitleView;
import app.colorpicker.TutorialView;
import com.google.android.play.core.appupdate.StandInAppUpdateManager;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs Ac under Robolectric as its host does: starts it, draws frames, and touches the screen
 * where a view draws a thing. The app keeps its state in statics, which outlive one test in the
 * shared sandbox, so start() first puts them back as a new process has them.
 */
final class AppDriver {
    final ActivityController<Ac> controller;
    final Ac ac;
    /**
     * Events use this clock instead of the real one, so moves and long presses get exact,
     * repeatable timestamps.
     */
    private long time = SystemClock.uptimeMillis();
    /**
     * Every event of one gesture must carry the time of its ACTION_DOWN.
     */
    private long downTime = time;

    private AppDriver(ActivityController<Ac> controller) {
        this.controller = controller;
        this.ac = controller.get();
    }

    /** A first start: create, start, resume, visible; the first frame builds the views. */
    static AppDriver start() {
        // The reset must come before the build, because onCreate reads the statics.
        resetProcess();
        AppDriver driver = new AppDriver(Robolectric.buildActivity(Ac.class).setup());
        driver.screen();
        return driver;
    }

    /** A restart: this activity is paused, stopped and destroyed, a new one starts in the same process. */
    AppDriver restart() {
        // The statics are not reset here, so the new activity sees whatever the old one left, as
        // in a restart within the same process.
        controller.pause().stop().destroy();
        AppDriver driver = new AppDriver(Robolectric.buildActivity(Ac.class).setup());
        driver.screen();
        return driver;
    }

    /** The activity the controller holds now (a new one after a recreate), its frames drawn. */
    AppDriver current() {
        // The controller may now hold a different activity than this driver's, so ac is read
        // again.
        AppDriver driver = new AppDriver(controller);
        driver.screen();
        return driver;
    }

    /** A first start with the welcome page closed through its own "Close" label. */
    static AppDriver started() {
        AppDriver app = start();
        TutorialView welcome = app.ac.getHighlightList();
        app.tap(welcome, Prefs.screenWidth * 0.25f, welcome.getHeight() - Prefs.textSize * 1.5f);
        app.screen();
        assertEquals(View.GONE, welcome.getVisibility());
        return app;
    }

    /** Opens the main menu with the title bar's menu button. */
    ListPopupView openMenu() {
        TitleView title = ac.getTitleBar();
        tap(title, Prefs.textSize * 2, title.getHeight() / 2f);
        screen();
        assertEquals(View.VISIBLE, ac.getMainMenu().getVisibility());
        return ac.getMainMenu();
    }

    /** The menu item with this title (or subtitle, for the arrows); with tap, tapped where the menu draws it. */
    MenuItem item(ListPopupView menu, String label, boolean tap) {
        for (int r = 0; r < menu.rows.size(); r++) {
            List<MenuItem> row = menu.rows.get(r);
            for (int c = 0; c < row.size(); c++) {
                MenuItem item = row.get(c);
                // The title is compared trimmed, the subtitle as it is.
                if (label.equals(item.title.trim()) || label.equals(item.subtitle)) {
                    if (tap) {
                        // Each row splits the menu width evenly among its items, and the tap lands
                        // at the cell centre. E.g. width 1000 with 4 items: c = 1 gives x = 375.
                        tap(menu, menu.getWidth() * (c + 0.5f) / row.size(), menu.lineHeight * (r + 0.5f));
                        screen();
                    }
                    return item;
                }
            }
        }
        // An unknown label fails the test instead of returning null.
        throw new AssertionError("no menu item " + label);
    }

    MenuItem tapItem(ListPopupView menu, String label) {
        return item(menu, label, true);
    }

    /** Runs a main-menu item as a person does. */
    void menu(String title) {
        tapItem(openMenu(), title);
        assertEquals(View.GONE, ac.getMainMenu().getVisibility());
    }

    /** Taps the dialog's left (cancel) or right (confirm) button, which closes it. */
    void dialogButton(boolean right) {
        View dialog = ac.getDrawerLayout().view;
        // The buttons share the bottom strip half and half, and each tap lands at the centre of
        // its half.
        tap(dialog, dialog.getWidth() * (right ? 0.75f : 0.25f), dialog.getHeight() - Prefs.textSize * 1.5f);
        screen();
        assertEquals(View.GONE, ac.getDrawerLayout().getVisibility());
    }

    static void resetProcess() {
        Prefs.initialized = false;
        Prefs.palettes = new ArrayList<>();
        // Three palettes of ten default colours. swatches is palette 0 itself, and currentColor is
        // its first colour object, not a copy.
        for (int i = 0; i < 3; i++) {
            List<HslColor> colors = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                colors.add(new HslColor());
            }
            Prefs.palettes.add(colors);
        }
        Prefs.swatches = Prefs.palettes.get(0);
        Prefs.currentColor = Prefs.swatches.get(0);
        Prefs.history = new ArrayList<>();
        Prefs.historyIndex = 0;
        // copyFrom keeps the existing clipboard object and only replaces its colour.
        Prefs.swatchClipboard.copyFrom(new HslColor());
        ColorPalette.hsvMode = false;
        ColorPalette.showAlpha = false;
        ColorPalette.locked = false;
        ColorPalette.dynamicWheel = true;
        ColorPalette.inTestMode = false;
        ColorPalette.clipboardEnabled = true;
        PickerState.ignoreResize = false;
        LicenseManager.licensed = false;
        LicenseManager.skipNextCheck = false;
        LicenseManager.INSTANCE.setProcessingPurchases(false);
        LicenseManager.purchaseInProgress = false;
        LicenseManager.inAppResults.clear();
        LicenseManager.subsResults.clear();
        LicenseManager.skuMismatch = false;
        DocumentStorage.fileUri = null;
        e.c_2.reset();
        StandInAppUpdateManager.reset();
    }

    /** Lets queued work run, then draws the window as the next frame shows it. */
    Bitmap screen() {
        idle();
        View root = ac.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the view must be laid out first.
        // Bitmap.createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A second idle and draw let work posted during the first draw, such as a new layout, show
        // in the returned frame.
        idle();
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work on background dispatchers, running what they hand to the main thread. */
    void settle() {
        // This is a fixed wait of about one second (50 × 20 ms), not a check that background work
        // is finished.
        for (int i = 0; i < 50; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    void longPress(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // Advancing the looper lets the long-press callback run while the finger is still down.
        // time moves by the same amount so ACTION_UP carries a matching timestamp.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        time += 700;
        touch(view, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** A drag in steps of 16 ms from (x0, y0) to (x1, y1). */
    void drag(View view, float x0, float y0, float x1, float y1, int steps) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= steps; i++) {
            time += 16;
            // Moves are evenly spaced, e.g. 4 steps from x 0 to 100 give 25, 50, 75 and 100.
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
        }
        time += 16;
        touch(view, MotionEvent.ACTION_UP, x1, y1);
        idle();
    }

    /** One event at view-local (x, y), sent through the window as a finger would. */
    void touch(View view, int action, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = time;
        }
        // The event goes to the decor view, so view-local coordinates are shifted to window
        // coordinates.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, at[0] + x, at[1] + y, 0);
        ac.getWindow().getDecorView().dispatchTouchEvent(event);
        // The event is recycled after dispatch, so nothing may hold on to it.
        event.recycle();
    }
}

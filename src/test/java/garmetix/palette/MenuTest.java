/*
 * Robolectric tests that drive the main menu through AppDriver taps, drags and menu picks. They
 * check view visibility, the colour state shared through the static fields of Prefs and
 * ColorPalette, and the intents and toasts recorded by Robolectric shadows. restart, tapTutorial
 * and dragWheel are shared helpers, and PaletteTest also calls tapTutorial. Within one test,
 * colour and tutorial state must outlive restart(), because several tests compare values taken
 * before a restart with values read after it.
 */
package garmetix.palette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

import app.colorpicker.ColorPalette;
import app.colorpicker.HslColorPicker;
import app.colorpicker.PickerState;
import app.colorpicker.Prefs;
import app.colorpicker.TutorialView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The main menu's jobs: tutorial, About, Help, contact developer and the store page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MenuTest {

    /** Ends the activity as the system does and starts the app again in a new process. */
    static AppDriver restart(AppDriver app) {
        // The controller is taken through pause, stop and destroy in that order, so whatever the
        // activity does in those callbacks has run before AppDriver.start builds a fresh one. The
        // old driver should not be used after this call.
        app.controller.pause().stop().destroy();
        return AppDriver.start();
    }

    /** A tap on the tutorial's button line, at the given fraction of the screen width. */
    static void tapTutorial(AppDriver app, float atWidth) {
        TutorialView tutorial = app.ac.getHighlightList();
        // The y coordinate is one and a half text sizes above the tutorial's bottom edge, and x is
        // a fraction of the screen width. In these tests 0.7 and 0.9 step forward, 0.6 steps back
        // and 0.4 closes the tutorial.
        app.tap(tutorial, Prefs.screenWidth * atWidth, tutorial.getHeight() - Prefs.textSize * 1.5f);
        // Draws a frame, so the next check sees the screen as it is after the tap.
        app.screen();
    }

    /** Drags across the wheel, which changes the current colour. */
    static void dragWheel(AppDriver app) {
        HslColorPicker picker = app.ac.getColorPanel();
        // The drag starts 0.6 radius right of the swatch column, at topOffset plus one radius, and
        // moves 0.6 radius right and 0.3 radius up in 8 steps. With a radius of 100 that is from
        // (swatchSize + 60, topOffset + 100) to (swatchSize + 120, topOffset + 70).
        float x = PickerState.swatchSize + Prefs.radius * 0.6f;
        float y = Prefs.topOffset + Prefs.radius;
        app.drag(picker, x, y, x + Prefs.radius * 0.6f, y - Prefs.radius * 0.3f, 8);
        app.screen();
    }

    static int page(TutorialView tutorial) {
        // The tests read this index as the page number, with the first page at 0.
        return tutorial.getI().indexOf(tutorial.getN());
    }

    @Test
    public void tutorialWalksForwardAndBackAndClosingRestoresTheColours() {
        AppDriver app = AppDriver.started();
        dragWheel(app);
        // The first swatch is recorded after the drag, so the test can later check that closing
        // the tutorial puts this value back.
        int own = Prefs.swatches.get(0).toArgb();
        TutorialView tutorial = app.ac.getHighlightList();

        app.menu("Tutorial");
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        assertEquals(1, page(tutorial));
        assertTrue(tutorial.getText().toString().contains("Welcome to the tutorial"));
        // Opening the tutorial replaces the first swatch, so its colour no longer matches the
        // recorded one.
        assertNotEquals(own, Prefs.swatches.get(0).toArgb());
        for (int i = 0; i < 4; i++) {
            // Four forward taps from page 1 reach page 5.
            tapTutorial(app, 0.9f);
        }
        // Page 5 puts saturation on the slider, page 6 marks the light/dark arrows.
        assertEquals(5, page(tutorial));
        assertTrue(ColorPalette.showAlpha);
        tapTutorial(app, 0.9f);
        assertEquals("ld", app.ac.currentText());
        // Two back taps go from page 6 to page 4.
        tapTutorial(app, 0.6f);
        tapTutorial(app, 0.6f);
        assertEquals(4, page(tutorial));
        assertEquals("sl", app.ac.currentText());
        // A colour change made during the tutorial must not survive the close below.
        dragWheel(app);

        tapTutorial(app, 0.4f);
        assertEquals(View.GONE, tutorial.getVisibility());
        assertEquals(own, Prefs.swatches.get(0).toArgb());
        assertEquals(own, Prefs.currentColor.toArgb());
    }

    @Test
    public void previousOnTheFirstPageAndNextOnTheLastCloseTheTutorial() {
        // The tutorial is tapped straight after start(), with no menu pick, and the first tap
        // lands on page 1, so the tutorial is already up at page 0 at that point.
        AppDriver app = AppDriver.start();
        TutorialView tutorial = app.ac.getHighlightList();
        tapTutorial(app, 0.7f);
        assertEquals(1, page(tutorial));
        tapTutorial(app, 0.6f);
        assertEquals(0, page(tutorial));
        // Previous is invoked through the callback on page 0, where it closes the tutorial instead
        // of stepping back.
        tutorial.getOnPreviousAction().invoke();
        assertEquals(View.GONE, tutorial.getVisibility());

        app.menu("Tutorial");
        // Thirteen taps take the tutorial from page 1 to page 14, the last page, whose right
        // button reads Close.
        for (int i = 1; i < 14; i++) {
            tapTutorial(app, 0.9f);
        }
        assertEquals(14, page(tutorial));
        assertEquals("Close", tutorial.getN().rightLabel);
        tapTutorial(app, 0.9f);
        assertEquals(View.GONE, tutorial.getVisibility());
    }

    @Test
    public void aPausedTutorialResumesAtItsPageAndStillRestoresTheColours() {
        AppDriver app = AppDriver.started();
        dragWheel(app);
        int own = Prefs.swatches.get(0).toArgb();
        app.menu("Tutorial");
        // Five forward taps from page 1 leave the tutorial on page 6 before the restart.
        for (int i = 0; i < 5; i++) {
            tapTutorial(app, 0.9f);
        }

        app = restart(app);
        TutorialView tutorial = app.ac.getHighlightList();
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        assertEquals(6, page(tutorial));
        assertEquals("ld", app.ac.currentText());
        assertNotEquals(own, Prefs.swatches.get(0).toArgb());
        tapTutorial(app, 0.4f);
        assertEquals(View.GONE, tutorial.getVisibility());
        assertEquals(own, Prefs.swatches.get(0).toArgb());

        // A second restart shows that both the closed tutorial and the restored colour were kept.
        app = restart(app);
        assertEquals(View.GONE, app.ac.getHighlightList().getVisibility());
        assertEquals(own, Prefs.swatches.get(0).toArgb());
    }

    @Test
    public void aboutOpensFromTheMenuAndClosesByCrossTapOutsideOrBack() {
        AppDriver app = AppDriver.started();
        View about = app.ac.getActionBarView();
        View panel = app.ac.getActionBarView().getPanel();

        app.menu("About");
        assertEquals(View.VISIBLE, about.getVisibility());
        assertEquals(View.GONE, app.ac.getActionBarView().getEt().getVisibility());
        // A tap three text sizes in from the panel's top-left corner falls inside the panel and
        // leaves About open. The tap 1.7 text sizes in from the top-right corner hits the close
        // cross.
        app.tap(panel, Prefs.textSize * 3, Prefs.textSize * 3);
        assertEquals(View.VISIBLE, about.getVisibility());
        app.tap(panel, panel.getWidth() - Prefs.textSize * 1.7f, Prefs.textSize * 1.7f);
        assertEquals(View.GONE, about.getVisibility());

        app.menu("About");
        // A tap near the bottom centre of the About view lands outside its panel, which closes it.
        app.tap(about, about.getWidth() / 2f, about.getHeight() - Prefs.textSize * 2);
        assertEquals(View.GONE, about.getVisibility());

        app.menu("About");
        app.ac.onBackPressed();
        assertEquals(View.GONE, about.getVisibility());
        assertFalse(app.ac.isFinishing());
    }

    @Test
    public void aboutShowsTheLicenceAsPerpetualValidUntilOrExpired() {
        AppDriver app = AppDriver.started();
        TextView line = app.ac.getActionBarView().getEt();
        // One day ahead, since 86400000 ms is 24 hours.
        long until = System.currentTimeMillis() + 86400000L;
        Object[][] cases = {
            {"lt", 0L, "Pro-license: Perpetual"},
            {"wk", until, "Pro-license valid until:\n"
                    + DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.SHORT).format(new Date(until))},
            {"mn", System.currentTimeMillis() - 1000, "Pro-license: Expired"},
        };
        for (Object[] c : cases) {
            // commit writes synchronously, so the values are stored before About is opened and
            // reads them.
            Prefs.prefs.edit().putString("LI", (String) c[0]).putLong("EX", (Long) c[1]).commit();
            app.menu("About");
            assertEquals(View.VISIBLE, line.getVisibility());
            assertEquals(c[2], line.getText().toString());
            // Back closes About, so the next case opens it afresh and reads the new values.
            app.ac.onBackPressed();
        }
    }

    @Test
    public void helpOpensTheHelpScreenWhichBackLeaves() {
        AppDriver app = AppDriver.started();
        app.menu("Help");
        // getNextStartedActivity removes the recorded intent from the shadow's queue, so a later
        // call returns the following one or null.
        Intent started = shadowOf(app.ac).getNextStartedActivity();
        assertEquals(Hlv.class.getName(), started.getComponent().getClassName());

        // The help screen is built from the intent the menu sent. setup() takes it through create,
        // start and resume.
        Hlv help = Robolectric.buildActivity(Hlv.class, started).setup().get();
        ViewGroup content = help.findViewById(android.R.id.content);
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(text.getText().toString().contains("drag on the wheel"));
        help.onBackPressed();
        assertTrue(help.isFinishing());
    }

    @Test
    public void contactDeveloperSendsAMailOrSaysThereIsNoMailApp() {
        AppDriver app = AppDriver.started();
        app.menu("Contact Developer");
        Intent mail = shadowOf(app.ac).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertEquals(app.ac.getTitleBar().getTitle(), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

        // With checkActivities(true), a startActivity call for an intent that no activity resolves
        // throws ActivityNotFoundException. The test expects a toast for this and no recorded
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        app.menu("Contact Developer");
        assertEquals("No e-mail app could be found", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app.ac).getNextStartedActivity());
    }

    @Test
    public void storePageOpensInTheStoreAppOrFallsBackToMarketLinks() {
        AppDriver app = AppDriver.started();
        app.menu("Visit on Google Play");
        Intent store = shadowOf(app.ac).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("play.google.com", store.getData().getHost());

        // Without the store app, the first handler of a market: link opens it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Registering a handler for this exact market: intent makes it resolvable, while the
        // store-package intent still resolves to nothing. The data URI started below must
        // therefore match this one.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=YOUR_APP_ID"));
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "some.market";
        handler.activityInfo.name = "some.market.Details";
        shadowOf(app.ac.getPackageManager()).addResolveInfoForIntent(market, handler);
        app.menu("Visit on Google Play");
        assertEquals(Uri.parse("market://details?id=YOUR_APP_ID"), shadowOf(app.ac).getNextStartedActivity().getData());
    }
}

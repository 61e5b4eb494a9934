/*
 * Robolectric tests of the licence: the limit an unlicensed user meets, the upgrade screen and its
 * purchase flow, licences found or expired in the purchase history, billing errors, and the in-app
 * update. The tests drive Ac through AppDriver and give purchases times counted back from now in
 * DAY units. They check toasts, the dialog in the drawer layout, the view that fills the content
 * and the stored preferences "UL", "LI", "EX", "EL" and "cut". Billing answers arrive through
 * posted or background work, so each billing step is followed by settle or idle before anything is
 * checked.
 */
package garmetix.palette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.colorpicker.ColorPalette;
import app.colorpicker.HslColorPicker;
import app.colorpicker.LicenseManager;
import app.colorpicker.MenuItem;
import app.colorpicker.PaletteView;
import app.colorpicker.PickerState;
import app.colorpicker.Prefs;
import app.colorpicker.SwatchStripView;
import app.colorpicker.UpgradePanel;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.google.android.play.core.appupdate.StandInAppUpdateManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs 19-21: upgrade to Pro, the licence limit and expiry, the in-app update. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LicenseTest {
    /**
     * One day in milliseconds, kept as a long: 365 × DAY is 31,536,000,000, more than an int
     * holds.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void unlicensedOnlyTheFirstTwoSwatchesOfTheFirstPaletteCanBeUsed() {
        AppDriver app = AppDriver.started();
        midColours();
        tapSwatch(app, 1);
        assertTrue(wheelShown(app));
        assertTrue(wheelDragChangesTheColour(app));
        // Swatch 2 is the first one past the two free swatches. It can still be selected, but the
        // wheel gives way to the limitation notice and drags stop changing the colour.
        tapSwatch(app, 2);
        assertFalse(wheelShown(app));
        assertTrue(noticeShown(app));
        assertFalse(wheelDragChangesTheColour(app));
        // On swatch 0 the wheel comes back, so the lock follows the selected swatch and does not
        // stay once it has shown.
        tapSwatch(app, 0);
        assertTrue(wheelShown(app));
        PaletteView palettes = app.ac.getVerticalPlacer();
        // A tap in the middle of the second palette cell selects palette 1; that palette stays
        // locked even on its first swatch, since only the first palette is free.
        app.tap(palettes, palettes.paletteX0 + palettes.itemWidth * 1.5f, palettes.getHeight() / 2f);
        assertSame(Prefs.palettes.get(1), Prefs.swatches);
        assertFalse(wheelShown(app));
        assertFalse(wheelDragChangesTheColour(app));
    }

    @Test
    public void upgradeScreenListsTheProductsAndAPurchaseEndsUnpaid() {
        AppDriver app = AppDriver.started();
        // The products load in the background, so settle waits before the panel is read.
        app.menu("Upgrade to Pro");
        app.settle();
        UpgradePanel panel = app.ac.pendingScreen;
        assertSame(panel, content(app));
        List<String> shown = new ArrayList<>();
        // Each option's getN and getSd().a() texts are joined into one string, so a single list
        // comparison checks the products, their order and their prices.
        for (UpgradePanel.ProductOptionView option : options(panel)) {
            shown.add(option.getN() + " " + option.getSd().a());
        }
        assertEquals(List.of("Week Pass $0.99", "Month Pass $1.99", "Year Pass $4.99", "Perpetual License $9.99"), shown);
        assertEquals(View.GONE, panel.getFv().getVisibility());

        UpgradePanel.ProductOptionView year = options(panel).get(2);
        // Without a launch response set, the tap on the year pass ends with the toast for code 3;
        // the licence stays off and the upgrade screen stays up.
        app.tap(year, year.getWidth() / 2f, year.getHeight() / 2f);
        app.settle();
        assertEquals("Google Play Billing error (code 3)", ShadowToast.getTextOfLatestToast());
        assertFalse(LicenseManager.licensed);
        assertSame(panel, content(app));

        View header = panel.getChildAt(0);
        // The header's back control sits two text units in from its left end; tapping it clears
        // pendingScreen and puts the root frame back as the content.
        app.tap(header, Prefs.textSize * 2, header.getHeight() / 2f);
        assertNull(app.ac.pendingScreen);
        assertSame(app.ac.getRootFrame(), content(app));
    }

    @Test
    public void aPurchaseUnlocksTheAppWithThanks() {
        AppDriver app = AppDriver.started();
        // With e.c_2.launchResponse at 0 the tap goes on to start ProxyBillingActivity, as
        // asserted below, instead of ending in a billing error.
        e.c_2.launchResponse = 0;
        app.menu("Upgrade to Pro");
        app.settle();
        UpgradePanel.ProductOptionView perpetual = options(app.ac.pendingScreen).get(3);
        app.tap(perpetual, perpetual.getWidth() / 2f, perpetual.getHeight() / 2f);
        app.settle();
        assertEquals(ProxyBillingActivity.class.getName(), shadowOf(app.ac).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LicenseManager.skipNextCheck);

        // Completing a purchase of "lt", the perpetual licence, must show the thanks toast,
        // acknowledge the token, close the upgrade screen and store "UL".
        String token = e.c_2.completePurchase("lt", System.currentTimeMillis());
        app.settle();
        assertEquals("Thank you very much, the app can now be used without limitation", ShadowToast.getTextOfLatestToast());
        assertTrue(LicenseManager.licensed);
        assertTrue(e.c_2.isAcknowledged(token));
        assertNull(app.ac.pendingScreen);
        assertSame(app.ac.getRootFrame(), content(app));
        assertTrue(Prefs.prefs.getBoolean("UL", false));
        // Once licensed, swatch 2 of the first palette can be used and the main menu no longer
        // offers the upgrade.
        midColours();
        tapSwatch(app, 2);
        assertTrue(wheelShown(app));
        assertTrue(wheelDragChangesTheColour(app));
        assertFalse(menuTitles(app).contains("Upgrade to Pro"));
    }

    @Test
    public void aCurrentLicenceInThePurchaseHistoryIsDetected() {
        AppDriver app = AppDriver.started();
        // A year pass bought a day ago is still current; pausing and resuming runs the history
        // check that finds it.
        long bought = System.currentTimeMillis() - DAY;
        String token = e.c_2.addPurchase("yr", bought);
        app.controller.pause().resume();
        app.settle();
        assertEquals("License detected, the app can now be used without limitation", ShadowToast.getTextOfLatestToast());
        assertTrue(LicenseManager.licensed);
        assertTrue(e.c_2.isAcknowledged(token));
        assertEquals("yr", Prefs.prefs.getString("LI", ""));
        // The expiry stored in "EX" is the purchase time plus 365 days, the rule computeExpiry
        // applies to "yr".
        assertEquals(bought + 365 * DAY, Prefs.prefs.getLong("EX", 0));
    }

    @Test
    public void anExpiredPurchaseShowsLicenseExpiredWhoseSeeOptionsOpensTheUpgradeScreen() {
        AppDriver app = AppDriver.started();
        // A week pass bought 8 days ago ran out a day ago, so the resume shows the expiry dialog
        // instead of granting the licence.
        String token = e.c_2.addPurchase("wk", System.currentTimeMillis() - 8 * DAY);
        app.controller.pause().resume();
        app.settle();
        app.screen();
        assertEquals(View.VISIBLE, app.ac.getDrawerLayout().getVisibility());
        assertEquals("License expired", app.ac.getDrawerLayout().titleHint);
        assertFalse(LicenseManager.licensed);
        // The used token is stored in "EL" with a leading space, which is how the next test seeds
        // it as already handled.
        assertEquals(" " + token, Prefs.prefs.getString("EL", ""));

        // The dialog's right button opens the upgrade screen with all four products.
        app.dialogButton(true);
        app.settle();
        assertSame(app.ac.pendingScreen, content(app));
        assertEquals(4, options(app.ac.pendingScreen).size());
        // Back arrives as a key down and up pair through the window, as a hardware key would, and
        // closes the upgrade screen.
        app.ac.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.ac.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        app.idle();
        assertNull(app.ac.pendingScreen);
        assertSame(app.ac.getRootFrame(), content(app));
    }

    @Test
    public void anExpiredPurchaseIsConsumedOnlyOnce() {
        AppDriver app = AppDriver.started();
        // A token consumed on an earlier run is remembered in "EL"; history still lists it.
        String token = e.c_2.addPurchase("mn", System.currentTimeMillis() - 40 * DAY);
        // Seeding "EL" with the token marks it as handled, so this resume must neither show the
        // expiry dialog nor change "EL".
        Prefs.prefs.edit().putString("EL", " " + token).commit();
        app.controller.pause().resume();
        app.settle();
        assertEquals(View.GONE, app.ac.getDrawerLayout().getVisibility());
        assertEquals(" " + token, Prefs.prefs.getString("EL", ""));
        List<String> history = new ArrayList<>();
        // The history is queried directly: it still returns exactly this one token.
        LicenseManager.getBillingClient().queryPurchaseHistoryAsync("inapp", (result, records) -> records.forEach(r -> history.add(r.getPurchaseToken())));
        app.idle();
        assertEquals(List.of(token), history);
    }

    @Test
    public void computeExpiryGivesEachPassItsDaysAndThePerpetualLicenceNone() {
        // Any fixed instant serves; the passes add 7, 31 and 365 days (week: 1,700,604,800,000),
        // and "lt" gives 0 for no expiry.
        long t = 1_700_000_000_000L;
        assertEquals(t + 7 * DAY, LicenseManager.INSTANCE.computeExpiry("wk", t));
        assertEquals(t + 31 * DAY, LicenseManager.INSTANCE.computeExpiry("mn", t));
        assertEquals(t + 365 * DAY, LicenseManager.INSTANCE.computeExpiry("yr", t));
        assertEquals(0, LicenseManager.INSTANCE.computeExpiry("lt", t));
    }

    @Test
    public void billingErrorsAreShownOnTheUpgradeScreen() {
        AppDriver app = AppDriver.started();
        // A connection that fails with code 6 shows the plain code and a request to try again
        // later.
        answer(app, 6, 0);
        app.menu("Upgrade to Pro");
        app.settle();
        assertEquals("Google Play Billing error (code 6),\nplease try again later or contact developer.", app.ac.pendingScreen.getFv().getText().toString());
        // Leaving the screen lets the next menu tap open a new one that uses the next client.
        app.ac.onBackPressed();

        // The connection succeeds and only the history query fails, shown as "h5", so history
        // errors carry the prefix h.
        answer(app, 0, 5);
        app.menu("Upgrade to Pro");
        app.settle();
        assertEquals("Google Play Billing error (code h5),\nplease try again later or contact developer.", app.ac.pendingScreen.getFv().getText().toString());
        assertEquals(View.VISIBLE, app.ac.pendingScreen.getFv().getVisibility());
        app.ac.onBackPressed();

        // Code 2 leaves the screen waiting for a connection; the next client answers 0, so a later
        // retry connects and loads the products.
        answer(app, 2, 0);
        app.menu("Upgrade to Pro");
        app.idle();
        assertTrue(app.ac.pendingScreen.getFv().getText().toString().startsWith("Waiting for connection to Google Play"));
        answer(app, 0, 0);
        // Each settle lasts about a second (50 rounds of 20 ms), so up to five of them cover the
        // retry delay without a fixed wait.
        for (int i = 0; i < 5 && options(app.ac.pendingScreen).isEmpty(); i++) {
            app.settle(); // the retry follows 700 ms later
        }
        assertEquals(4, options(app.ac.pendingScreen).size());
    }

    @Test
    public void anUpdateMadeAvailableIsDownloadedAndInstalled() {
        AppDriver app = AppDriver.started();
        StandInAppUpdateManager.setUpdateAvailable(true);
        // The check ran at start ("cut"); the next is due 3 minutes later.
        app.controller.pause().resume();
        assertFalse(StandInAppUpdateManager.isFlowStarted());
        // A "cut" 181 s back puts the last check just past the 3 minutes (180 s), so this resume
        // starts the update flow.
        Prefs.prefs.edit().putLong("cut", System.currentTimeMillis() - 181_000).commit();
        app.controller.pause().resume();
        assertTrue(StandInAppUpdateManager.isFlowStarted());

        // A finished download brings up the "Update ready to install" dialog; its right button,
        // Install, completes the update.
        StandInAppUpdateManager.downloadFinished();
        app.screen();
        assertEquals(View.VISIBLE, app.ac.getDrawerLayout().getVisibility());
        assertEquals("Update ready to install", app.ac.getDrawerLayout().titleHint);
        assertEquals("Install", app.ac.getDrawerLayout().titleRight);
        app.dialogButton(true);
        assertTrue(StandInAppUpdateManager.isUpdateCompleted());
    }

    @Test
    public void aDownloadedUpdateLeftWithCancelIsInstalledOnTheNextResume() {
        AppDriver app = AppDriver.started();
        StandInAppUpdateManager.setUpdateAvailable(true);
        // A "cut" of 0 lies far in the past, so the check is due at once on this resume.
        Prefs.prefs.edit().putLong("cut", 0).commit();
        app.controller.pause().resume();
        StandInAppUpdateManager.downloadFinished();
        app.screen();
        // Cancel leaves the downloaded update pending; the next resume installs it without asking.
        app.dialogButton(false);
        assertFalse(StandInAppUpdateManager.isUpdateCompleted());
        app.controller.pause().resume();
        assertTrue(StandInAppUpdateManager.isUpdateCompleted());
    }

    // ---- helpers ----

    /** A billing client whose Play Store answers the connection and the history query with these codes. */
    private static void answer(AppDriver app, int connection, int history) {
        // Puts in a billing client that answers the connection and the history query with the
        // given codes. Both answers are posted through c rather than called inline, so they arrive
        // on a later turn of the main loop, as real replies would.
        LicenseManager.setBillingClient(new e.c_2(app.ac, app.ac.getPurchaseListener(), true) {
            @Override
            public void startConnection(BillingClientStateListener listener) {
                c.post(() -> listener.onBillingSetupFinished(result(connection)));
            }

            @Override
            public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener listener) {
                c.post(() -> listener.onPurchaseHistoryResponse(result(history), new ArrayList<>()));
            }
        });
    }

    private static e.h_2 result(int code) {
        e.h_2 result = new e.h_2();
        result.a = code;
        return result;
    }

    private static View content(AppDriver app) {
        // The first child of android.R.id.content is the view last set as content, so comparing it
        // tells the upgrade panel apart from the root frame.
        return ((android.view.ViewGroup) app.ac.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Only ProductOptionView children count; the header and any message views are skipped, so an
     * empty list means the products have not loaded yet.
     */
    private static List<UpgradePanel.ProductOptionView> options(UpgradePanel panel) {
        List<UpgradePanel.ProductOptionView> options = new ArrayList<>();
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (panel.getChildAt(i) instanceof UpgradePanel.ProductOptionView) {
                options.add((UpgradePanel.ProductOptionView) panel.getChildAt(i));
            }
        }
        return options;
    }

    private static List<String> menuTitles(AppDriver app) {
        // Taps the menu button so the main menu fills its rows, then collects every title of every
        // row; the menu is left open.
        app.tap(app.ac.getTitleBar(), Prefs.textSize * 2, app.ac.getTitleBar().getHeight() / 2f);
        List<String> titles = new ArrayList<>();
        for (List<MenuItem> row : app.ac.getMainMenu().rows) {
            row.forEach(item -> titles.add(item.title));
        }
        return titles;
    }

    /** Swatches 1 and 2 of the first palette get a colour whose wheel and changes show. */
    private static void midColours() {
        Prefs.palettes.get(0).get(1).setOpaqueColor(0x336699);
        Prefs.palettes.get(0).get(2).setOpaqueColor(0x336699);
    }

    private static void tapSwatch(AppDriver app, int j) {
        // Taps the middle of swatch j, the margin plus (j + 0.5) swatch widths in; with 60 px
        // swatches, j = 2 lands 150 px past the margin.
        SwatchStripView strip = app.ac.getVerticalSwitch();
        app.tap(strip, Prefs.margin + (j + 0.5f) * strip.swatchWidth, strip.getHeight() / 2f);
        app.screen();
        assertSame(Prefs.swatches.get(j), Prefs.currentColor);
    }

    /** A point of the hue/saturation wheel shows the wheel, not the background. */
    private static boolean wheelShown(AppDriver app) {
        Bitmap screen = app.screen();
        int[] at = new int[2];
        app.ac.getColorPanel().getLocationInWindow(at);
        // The wheel's centre lies swatchSize plus a radius in and topOffset plus a radius down; a
        // point half a radius above it that differs from the background means the wheel is drawn.
        return screen.getPixel(at[0] + Math.round(PickerState.swatchSize + Prefs.radius),
                at[1] + Math.round(Prefs.topOffset + Prefs.radius / 2f)) != ColorPalette.palette.background();
    }

    /** The limitation notice's first line is drawn in the picker's middle. */
    private static boolean noticeShown(AppDriver app) {
        Bitmap screen = app.screen();
        HslColorPicker picker = app.ac.getColorPanel();
        int[] at = new int[2];
        picker.getLocationInWindow(at);
        // The notice's first line is expected 2.3 text units above the picker's middle; one pixel
        // in the text colour anywhere on that row is enough.
        int y = at[1] + Math.round(picker.getHeight() / 2f - 2.3f * Prefs.textSize);
        for (int x = at[0]; x < at[0] + picker.getWidth(); x++) {
            if (screen.getPixel(x, y) == ColorPalette.palette.textColor()) {
                return true;
            }
        }
        return false;
    }

    private static boolean wheelDragChangesTheColour(AppDriver app) {
        int before = Prefs.currentColor.toArgb();
        float cx = PickerState.swatchSize + Prefs.radius;
        float cy = Prefs.topOffset + Prefs.radius;
        // Drags in 8 steps from 0.3 radius right of the centre to a point up and to the left,
        // crossing other hues and saturations, so any working wheel changes the ARGB value.
        app.drag(app.ac.getColorPanel(), cx + Prefs.radius * 0.3f, cy, cx - Prefs.radius * 0.2f, cy - Prefs.radius * 0.5f, 8);
        app.screen();
        return Prefs.currentColor.toArgb() != before;
    }
}

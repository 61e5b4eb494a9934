/*
 * Menu action that opens the app's store listing and then hides the main menu. It first tries an
 * https link aimed at the store app by package, then a market: link for any handler, then the
 * https link in any browser.
 */
package app.colorpicker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import garmetix.palette.Ac;

public final class OpenStoreAction extends b0.i_2 implements a0.a_2 {
    public final Ac activity;

    public OpenStoreAction(Ac activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object f() {
        Context context = this.activity;
        float radToDeg = ColorUtils.RAD_TO_DEG;
        j0.c0_2.d(context, "A");
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID"));
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=YOUR_APP_ID")));
            } catch (ActivityNotFoundException e2) {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")));
            }
        }
        this.activity.getMainMenu().setVisibility(8);
        return r.e_2.a;
    }
}

/*
 * Switches the host screen to its action bar, hides the main menu, and, depending on the stored
 * license string, writes a "Pro-license" line into the action bar's text view. The suffix comes
 * from that string and from a stored expiry time in milliseconds compared with the current clock.
 */
package app.colorpicker;

import android.view.View;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

import garmetix.palette.Ac;

public final class LicenseStatusTask extends b0.i_2 implements a0.a_2 {
    public final Ac host;

    // Shows the stored Pro license and its expiry in the action bar.
    @Override
    public final Object f() {

        host.getActionBarView().setVisibility(View.VISIBLE);
        host.getMainMenu().setVisibility(View.GONE);

        // A missing key yields "", the same value the next check tests the stored license against.
        String license = Prefs.prefs.getString("LI", "");
        if(!j0.c0_2.a(license, "")) {
            // A missing expiry reads as 0, which the current time always exceeds, so a license
            // other than "lt" without an expiry shows ": Expired".
            long expiry = Prefs.prefs.getLong("EX", 0);
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.SHORT);
            host.getActionBarView().getEt().setVisibility(View.VISIBLE);
            TextView licenseText = host.getActionBarView().getEt();
            String status;
            if (j0.c0_2.a(license, "lt")) {
                status = ": Perpetual";
            } else {
                float scale = ColorUtils.RAD_TO_DEG;
                status = System.currentTimeMillis() > expiry
                        ? ": Expired"
                        : android.support.v4.media.d_2.a(" valid until:\n")
                            .append(df.format(new Date(expiry)))
                            .toString();
            }
            licenseText.setText(
                    android.support.v4.media.d_2.a("Pro-license")
                            .append(status)
                            .toString());
        }

        return r.e_2.a;
    }

    public LicenseStatusTask(Ac editorActivity) {
        super(0);
        this.host = editorActivity;
    }
}

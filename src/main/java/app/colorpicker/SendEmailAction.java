/*
 * Menu action that opens a mail app with a fixed recipient and subject, then hides the main menu.
 * The mailto: data limits the handlers to e-mail apps. If none can start, a long toast says so,
 * and the menu is hidden either way.
 */
package app.colorpicker;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import garmetix.palette.Ac;

public final class SendEmailAction extends b0.i_2 implements a0.a_2 {
    public final Ac activity;

    public SendEmailAction(Ac activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object f() {
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@developer.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "Precision Color");
        try {
            this.activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this.activity, "No e-mail app could be found", 1).show();
        }
        this.activity.getMainMenu().setVisibility(8);
        return r.e_2.a;
    }
}

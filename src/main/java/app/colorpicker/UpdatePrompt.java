/*
 * Shows the dialog that offers to install a downloaded update, after storing the current time in
 * preferences under "iut". Choosing Install calls c() on the host's update manager.
 */
package app.colorpicker;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import garmetix.palette.Ac;

public final class UpdatePrompt {

    public static final void showUpdateReady(Ac host) {
        SharedPreferences.Editor editor = Prefs.prefs.edit();
        float radToDeg = ColorUtils.RAD_TO_DEG;
        editor.putLong("iut", System.currentTimeMillis());
        // commit writes the preference synchronously before the dialog is built.
        editor.commit();
        final class InstallAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                host.getUpdateManager().c();
                return Unit.INSTANCE;
            }

            public InstallAction() {
                super(0);
            }
        }
        // Only the Install button gets an action here; Cancel gets none from this call.
        ColorDialog.show(host.getDrawerLayout(), "Update ready to install", "After the update you can continue where you left off.", "Cancel",
                "Install", 0, new InstallAction(), 112);
    }
}

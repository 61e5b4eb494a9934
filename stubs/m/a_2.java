// Stand-in for Play Core in-app updates, written for this project.
package m;

import android.content.Intent;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/** Obfuscated AppUpdateInfo: a = updateAvailability, b = installStatus. */
public class a_2 extends AppUpdateInfo {
    public int a, b;
    public a_2(int a, int b) { this.a = a; this.b = b; }
    @Override public int updateAvailability() { return a; }
    @Override public int installStatus() { return b; }
    /** Non-null when an update of the given type may be started (only FLEXIBLE in this stand-in). */
    public Intent a(c_2 options) {
        return a == UpdateAvailability.UPDATE_AVAILABLE && options != null && options.type == AppUpdateType.FLEXIBLE ? new Intent() : null;
    }
}

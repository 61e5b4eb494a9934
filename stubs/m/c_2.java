// Stand-in for Play Core in-app updates, written for this project.
package m;

import com.google.android.play.core.install.model.AppUpdateType;

/** Obfuscated update options. */
public final class c_2 {
    final int type;
    private c_2(int type) { this.type = type; }
    /** Options for the FLEXIBLE update type. */
    public static c_2 c() { return new c_2(AppUpdateType.FLEXIBLE); }
}

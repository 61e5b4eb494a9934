/*
 * Menu action that flips ColorPalette.clipboardEnabled and saves a derived mode under "lim" with a
 * synchronous commit. It then sets the bottom bar background from the palette and calls
 * Ac.applyTheme$default with true.
 */
package app.colorpicker;

import android.content.SharedPreferences;

import garmetix.palette.Ac;

public final class ThemeToggleAction extends b0.i_2 implements a0.a_2 {
    public final Ac activity;

    public ThemeToggleAction(Ac activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object f() {
        int mode;
        ColorPalette.clipboardEnabled = !ColorPalette.clipboardEnabled;
        // 0 when the new value matches the system night-mode default, otherwise an explicit 1 or -1
        if (ColorPalette.clipboardEnabled == ((this.activity.getResources().getConfiguration().uiMode & 48) != 32)) {
            mode = 0;
        } else if (ColorPalette.clipboardEnabled) {
            mode = 1;
        } else {
            mode = -1;
        }
        float radToDeg = ColorUtils.RAD_TO_DEG;
        SharedPreferences.Editor edit = Prefs.prefs.edit();
        edit.putInt("lim", mode);
        edit.commit();
        this.activity.getBottomBar().setBackgroundColor(ColorPalette.palette.backgroundColor());
        Ac.applyTheme$default(this.activity, true, 0, 4);
        return r.e_2.a;
    }
}

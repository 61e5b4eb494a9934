/*
 * An immutable settings-menu entry with a title, a checked state, a subtitle and the action run
 * for it. The second constructor fills defaults from a bit mask.
 */
package app.colorpicker;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MenuItem {

    public final String title;
    public final boolean checked;
    public final String subtitle;
    public final Function0<Unit> action;

    public MenuItem(String title, boolean checked, String subtitle, Function0<Unit> action) {
        this.title = title;
        this.checked = checked;
        this.subtitle = subtitle;
        this.action = action;
    }

    // bit 2 of defaults selects checked = true, bit 4 an empty subtitle
    public MenuItem(String title, boolean checked, String subtitle, Function0 action, int defaults) {
        // Example: defaults 6 sets both bits, so checked becomes true and the subtitle "" whatever
        // was passed; defaults 0 keeps all four arguments.
        this(title, (defaults & 2) != 0 ? true : checked, (defaults & 4) != 0 ? "" : subtitle, action);
    }
}

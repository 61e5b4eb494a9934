package app.colorpicker;

/** Another name for Prefs. */
public final class UserConfig extends Prefs {
}

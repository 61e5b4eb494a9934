package app.colorpicker;

/** Another name for Prefs. */
public final class PickerSettings extends Prefs {
}

package app.colorpicker;

/** Another name for PickerPaints. */
public final class SharedPaints extends PickerPaints {
}

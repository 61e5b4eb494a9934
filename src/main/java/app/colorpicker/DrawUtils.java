package app.colorpicker;

/** Another name for CanvasDrawer. */
public final class DrawUtils extends CanvasDrawer {
}

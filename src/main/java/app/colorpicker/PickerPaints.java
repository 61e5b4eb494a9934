package app.colorpicker;

import android.graphics.Paint;

/** The shared paints that the CanvasDrawer helpers set up and return. */
public class PickerPaints {
    public static final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Not anti-aliased, for lines snapped to whole pixels. */
    public static final Paint outline = new Paint();
    public static final Paint solid = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        // Only line and outline draw strokes; solid and text keep the Paint default fill style.
        line.setStyle(Paint.Style.STROKE);
        outline.setStyle(Paint.Style.STROKE);
    }
}

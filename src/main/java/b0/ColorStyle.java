package b0;

import app.colorpicker.ColorPalette;

/** The font attributes of the tutorial's headings. */
public final class ColorStyle {
    private ColorStyle() {}

    public static String fontAttributes() {
        // Masking off alpha keeps %06X at exactly six hex digits; for example, 0xFF1A6BC4 becomes
        // #1A6BC4.
        return String.format("color=\"#%06X\"", ColorPalette.palette.accent() & 0xFFFFFF);
    }
}

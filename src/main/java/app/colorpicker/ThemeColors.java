package app.colorpicker;

/**
 * The theme colours, for the light theme while ColorPalette.clipboardEnabled is set and for the
 * dark theme otherwise. Several names stand for the same colour.
 */
public final class ThemeColors {

    /**
     * Read on every call with no caching, so flipping ColorPalette.clipboardEnabled changes what
     * every getter returns. Ac.resetColors relies on this.
     */
    private static int hsl(int lightHue, int lightSaturation, int lightLightness, int darkHue, int darkSaturation, int darkLightness) {
        return ColorPalette.clipboardEnabled
                ? ColorUtils.rgbOpaque(lightHue, lightSaturation, lightLightness)
                : ColorUtils.rgbOpaque(darkHue, darkSaturation, darkLightness);
    }

    /**
     * Lightness 13 against background 100 in the light theme, and 88 against 9 in the dark one.
     */
    public int text() { return hsl(0, 0, 13, 0, 0, 88); }

    public int textColor() { return text(); }

    public int textColorOn() { return text(); }

    public int markerColor() { return text(); }

    public int activeColor() { return text(); }

    public int inactiveColor() { return hsl(0, 0, 62, 0, 0, 42); }

    public int secondaryText() { return hsl(0, 0, 40, 0, 0, 66); }

    public int secondaryTextColor() { return secondaryText(); }

    /**
     * Also returned by baseColor and emptyColor and used as the Ac.defaultColor fallback, so
     * changing it recolours unset swatches.
     */
    public int background() { return hsl(0, 0, 100, 0, 0, 9); }

    public int backgroundColor() { return background(); }

    /** The colour of an unset swatch. */
    public int baseColor() { return background(); }

    public int emptyColor() { return background(); }

    /** Fill of the about panel, the tutorial's outline. */
    public int frameColor() { return hsl(0, 0, 95, 0, 0, 17); }

    /** Outline of dialogs and panels. */
    public int frame() { return hsl(0, 0, 60, 0, 0, 42); }

    public int edgeColor() { return frame(); }

    public int lineColor() { return hsl(0, 0, 72, 0, 0, 32); }

    public int outlineColor() { return lineColor(); }

    public int divider() { return lineColor(); }

    /**
     * ColorStyle also uses this as the colour of the tutorial headings.
     */
    public int accent() { return hsl(210, 85, 42, 205, 90, 66); }

    public int accentColor() { return accent(); }

    public int linkColor() { return accent(); }

    public int secondary() { return accent(); }

    /** Tutorial marks. */
    public int markColor() { return hsl(28, 100, 50, 32, 100, 58); }

    /** Behind the value being typed, and that value's text. */
    public int highlightColor() { return hsl(210, 90, 88, 210, 45, 28); }

    public int activeTextColor() { return hsl(210, 90, 25, 210, 90, 90); }

    public int titleBackground() { return hsl(200, 18, 30, 0, 0, 16); }

    public int titleText() { return hsl(0, 0, 100, 0, 0, 90); }

    public int headerColor() { return titleBackground(); }

    public int headerTextColor() { return titleText(); }
}

/*
 * Holds one colour in three linked forms: RGB floats, HSL and HSV. Hue is in degrees, saturation,
 * lightness and value are on a 0..100 scale, and alpha is an integer. Each setter copies the
 * current state into one static backup, changes one component, and recomputes the others. If any
 * field becomes NaN, the setter copies the backup back, so a failed edit leaves the colour
 * unchanged. ColorPalette.hsvMode decides whether the saturation and brightness accessors use the
 * HSV or the HSL fields.
 */
package app.colorpicker;

import java.util.Arrays;
import java.util.List;

public final class HslColor {
    public float hue; // 0..360
    public float hslSaturation;
    public float hsvSaturation;
    public float hslLightness; // saturation and lightness are calculated in two ways
    public float hsvValue;
    public float red, green, blue;
    public int alpha;
    /** Scratch copy that the setters roll back to when a result contains NaN. */
    private static final HslColor backup = new HslColor();


    public final HslColor copy() {
        HslColor c = new HslColor();
        c.copyFrom(this);
        return c;

    }

    public final float getBrightness() {
        if (ColorPalette.hsvMode) {
            return hsvValue;
        } else {
            return hslLightness;
        }

    }

    public final float getSaturation() {
        if (ColorPalette.hsvMode) {
            return hsvSaturation;
        } else {
            return hslSaturation;
        }

    }

    public final void updateHslFromHsv() {
        // This inverts updateHsvFromHsl. For example, V = 100 and S = 100 give L = 100 * (1 - 0.5)
        // = 50, and then S_hsl = 50 / 0.5 = 100.
        hslLightness = (hsvValue * (1 - hsvSaturation / 100 / 2));
        hslSaturation = hslLightness == 0 || hslLightness == 100 ? 0 : (hsvValue - hslLightness) / Math.min(hslLightness / 100, 1 - hslLightness / 100);

    }

    /**
     * Despite its name, this fills hue and the HSL fields. Color.RGBToHSV returns s and v in 0..1,
     * which are scaled to 0..100 here; the HSV fields are left for updateHsvFromHsl.
     */
    public final void updateHsvFromRgb() {
        float[] hsv = ColorUtils.hsvBuffer;
        android.graphics.Color.RGBToHSV(ColorUtils.roundToInt(this.red), ColorUtils.roundToInt(this.green), ColorUtils.roundToInt(this.blue), hsv);
        this.hue = hsv[0];
        float l = hsv[2] * (1 - hsv[1] / 2);
        hslSaturation = l == 0 || l == 1 ? (float) 0 : 100 * (hsv[2] - l) / Math.min(l, 1 - l);
        this.hslLightness = l * 100;

    }

    public final void updateHsvFromHsl() {
        // For example, L = 50 and S = 100 give V = 50 + 100 * 0.5 = 100, and then S_hsv = 200 * (1
        // - 50/100) = 100.
        this.hsvValue = hslLightness + hslSaturation * Math.min(hslLightness / 100, 1 - hslLightness / 100);
        // A zero value, meaning black, gives HSV saturation 0 instead of dividing by zero.
        this.hsvSaturation = (this.hsvValue > 0.0F) ? 200 * (1 - hslLightness / this.hsvValue) : 0;

    }

    public final void updateRgbFromHsl() {
        // Rounded hue, HSL saturation and lightness go through ColorUtils.rgbOpaque, and the three
        // channels are read back from the packed int.
        int x = ColorUtils.rgbOpaque(ColorUtils.roundToInt(hue), ColorUtils.roundToInt(hslSaturation), ColorUtils.roundToInt(hslLightness));
        red = ColorUtils.toFloat(android.graphics.Color.red(x));
        green = ColorUtils.toFloat(android.graphics.Color.green(x));
        blue = ColorUtils.toFloat(android.graphics.Color.blue(x));

    }

    /**
     * Alpha is left unchanged; setOpaqueColor sets it first.
     */
    public final void setColor(int argb) {
        HslColor prev = backup;
        prev.copyFrom(this);
        red = ColorUtils.toFloat(android.graphics.Color.red(argb));
        green = ColorUtils.toFloat(android.graphics.Color.green(argb));
        blue = ColorUtils.toFloat(android.graphics.Color.blue(argb));

        // Both calls are needed: the first yields hue and HSL, and the second derives HSV from
        // that HSL.
        updateHsvFromRgb();
        updateHsvFromHsl();

        if (!isValid()) copyFrom(prev);

    }


    /**
     * Copies all nine fields, so the backup and copy() capture the full state, alpha included.
     */
    public final void copyFrom(HslColor c) {
        j0.c0_2.d(c, "c");
        hue = c.hue;
        hslSaturation = c.hslSaturation;
        hsvSaturation = c.hsvSaturation;
        hslLightness = c.hslLightness;
        hsvValue = c.hsvValue;
        red = c.red;
        green = c.green;
        blue = c.blue;
        alpha = c.alpha;

    }

    public final void setBlue(float n) {
        HslColor prev = backup;
        prev.copyFrom(this);
        blue = n;
        updateHsvFromRgb();
        updateHsvFromHsl();
        if (!isValid()) copyFrom(prev);

    }

    public final void setGreen(float n) {
        HslColor prev = backup;
        prev.copyFrom(this);
        green = n;
        updateHsvFromRgb();
        updateHsvFromHsl();
        if (!isValid()) copyFrom(prev);

    }

    /**
     * Only RGB is recomputed, because neither HSL nor HSV saturation and lightness depend on hue.
     */
    public final void setHue(float n) {
        HslColor prev = backup;
        prev.copyFrom(this);
        hue = n;
        updateRgbFromHsl();
        if (!isValid()) copyFrom(prev);

    }

    /**
     * In HSV mode, V is set and HSL is derived from it; otherwise L is set and HSV is derived. RGB
     * is then always rebuilt from HSL.
     */
    public final void setBrightness(float n) {
        HslColor prev = backup;
        prev.copyFrom(this);
        if (ColorPalette.hsvMode) {
            hsvValue = n;
            updateHslFromHsv();
        } else {
            hslLightness = n;
            updateHsvFromHsl();

        }
        updateRgbFromHsl();
        if (!isValid()) this.copyFrom(prev);
    }

    public final void setRed(float n) {
        HslColor prev = backup;
        prev.copyFrom(this);
        red = n;
        updateHsvFromRgb();
        updateHsvFromHsl();
        if (!isValid()) copyFrom(prev);
    }

    public final void setSaturation(float n) {
        HslColor prev = backup;
        prev.copyFrom(this);
        if (ColorPalette.hsvMode) {
            hsvSaturation = n;
            updateHslFromHsv();
        } else {
            hslSaturation = n;
            updateHsvFromHsl();

        }
        updateRgbFromHsl();
        if (!isValid()) this.copyFrom(prev);

    }

    public final void setOpaqueColor(int argb) {
        alpha = 255;
        setColor(argb);
    }

    @Override
    public final String toString() {
        // Prints hue, the mode-dependent saturation and brightness, then the RGB channels and the
        // default object string.
        return "" + this.hue + " " + getSaturation() + " " + getBrightness() + "   " + this.red + " " + green + " " + blue + "   " + super.toString();

    }

    public final int toArgb() {
        // Each channel is rounded to an int before packing with alpha.
        return android.graphics.Color.argb(alpha, ColorUtils.roundToInt(red), ColorUtils.roundToInt(green), ColorUtils.roundToInt(blue));
    }

    /**
     * Only NaN is rejected; infinities and out-of-range values pass.
     */
    public final boolean isValid() {
        for (Number n : Arrays.asList(hue, hslSaturation, hslLightness, red, green, blue, hsvSaturation, hsvValue)) {
            if (Float.isNaN(n.floatValue())) return false;
        }
        return true;
    }
}

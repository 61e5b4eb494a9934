/*
 * Numeric and color helpers used across the picker. They convert hue, saturation and lightness
 * values to Android color ints, measure perceived brightness, and test distance and ranges. Others
 * convert Number values and copy text to the system clipboard with a toast. Every color conversion
 * writes into the single hsvBuffer array before Color.HSVToColor reads it.
 */
package app.colorpicker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.SystemClock;
import android.widget.Toast;

import garmetix.palette.Ac;

public final class ColorUtils {
    public static final float RAD_TO_DEG;
    public static final float[] hsvBuffer;

    public static final void copyToClipboard(Ac activity, String text) {
        j0.c0_2.d(activity, "A");
        j0.c0_2.d(text, "t");
        // Prefs.clipboard must be set before this is called; a null manager ends in a thrown
        // exception and nothing is copied. The text serves as both the clip label and its content.
        ClipboardManager clipboardManager = Prefs.clipboard;
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(text, text));
            Toast.makeText(activity, text + "  copied", 0).show();
        } else {
            j0.c0_2.x("clip");
            throw null;
        }
    }

    /**
     * Converts lightness and saturation on 0..100 scales to HSV, with value V = L + S·min(L, 1−L)
     * and saturation 2(1 − L/V). For example, saturation 100 and lightness 50 give L 0.5, V 1.0
     * and HSV saturation 1.0.
     */
    public static final int hsvToColor(float hue, float saturation, float lightness, int alpha) {
        float[] hsv = hsvBuffer;
        hsv[0] = hue;
        float hundred = 100;
        float level = lightness / hundred;
        float one = 1;
        hsv[2] = Math.min(level, one - level) * (saturation / hundred) + level;
        // hsv[2] is set first because this formula reads it. Lightness 0 gives V 0, and the guard
        // then yields saturation 0, which is black.
        hsv[1] = hsv[2] > 0.0f ? (one - level / hsv[2]) * 2 : 0.0f;
        return Color.HSVToColor(alpha, hsv);
    }

    public static final float luminance(HslColor c) {
        j0.c0_2.d(c, "c");
        float red = c.red;
        float scale = 256;
        float r = red / scale;
        float g = c.green / scale;
        float b = c.blue / scale;
        // Takes a weighted root mean square of the channels divided by 256, with weights summing
        // to 1. Three components of 255 give about 0.996.
        return (float) Math.sqrt(b * b * 0.114f + (g * g * 0.587f + r * r * 0.299f));
    }

    public static final int rgbToColor(int hue, int saturation, int lightness, int alpha) {
        return hsvToColor(toFloat(hue), toFloat(saturation), toFloat(lightness), alpha);
    }

    public static int rgbOpaque(int hue, int saturation, int lightness) {
        return rgbToColor(hue, saturation, lightness, 255);
    }

    public static int hsvOpaque(float hue, float saturation, float lightness) {
        return hsvToColor(hue, saturation, lightness, 255);
    }

    public static final boolean inRange(float value, float start, float length) {
        // Both bounds are exclusive: a value equal to start or to start + length counts as
        // outside.
        return value > start && value < start + length;
    }

    public static final float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt((dy * dy) + (dx * dx));
    }

    public static final float toFloat(Number number) {
        j0.c0_2.d(number, "<this>");
        return number.floatValue();
    }

    public static final int toInt(Number number) {
        j0.c0_2.d(number, "<this>");
        return number.intValue();
    }

    public static final int roundToInt(float f) {
        // NaN is rejected explicitly because Math.round would turn it into 0.
        if (Float.isNaN(f)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(f);
    }

    static {
        SystemClock.uptimeMillis();
        RAD_TO_DEG = toFloat(57.29577951308232);
        hsvBuffer = new float[]{0.0f, 0.0f, 0.0f};
    }
}

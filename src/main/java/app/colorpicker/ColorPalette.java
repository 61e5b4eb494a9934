/*
 * Holds app-wide static flags and shared drawing objects, and turns the saved palettes in
 * Prefs.palettes into plain text and back. exportColors writes each palette as one line per
 * colour, with a blank line after each palette. importColors splits the text the same way and
 * rebuilds the palettes. If a parsed colour comes out invalid, importColors puts the previous
 * palettes back and returns false. dpToPx is the size helper the views use when they measure
 * themselves.
 */
package app.colorpicker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import garmetix.palette.DD;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ColorPalette {

    public static boolean hsvMode;

    public static boolean showAlpha;

    public static boolean locked;

    public static boolean dynamicWheel;

    public static  boolean inTestMode;

    public static  boolean clipboardEnabled;

    public static DD drawing;

    public static ThemeColors palette;

    /**
     * Scales by Prefs.textSize rather than by screen density; for example, value 2 with textSize
     * 20 gives ColorUtils.toInt(40).
     */
    public static final int dpToPx(float value) {
        return ColorUtils.toInt(Prefs.textSize * value);
    }

    public static final String exportColors() {
        StringBuilder s = new StringBuilder();

        for (List<HslColor> colorList : Prefs.palettes) {
            Iterator colorIterator = colorList.iterator();

            while (colorIterator.hasNext()) {
                HslColor c = (HslColor) colorIterator.next();
                // Colours with alpha 0 are written as a bare "#", which importColors reads back as
                // a default, all-zero HslColor.
                if (c.alpha > 0) {
                    String hex = Integer.toHexString(c.toArgb());
                    j0.c0_2.c(hex, "toHexString(c.c)");
                    // The hex string of an ARGB int with a high alpha byte has eight digits, and
                    // dropping two leaves RRGGBB; for example, 0xFF336699 becomes "ff336699" and
                    // then "336699".
                    hex = StringsKt.drop(hex, 2);
                    // The hsl numbers are the HSL values in either colour model.
                    String line = "#" + hex + "   hsl(" + ColorUtils.roundToInt(c.hue) + ", " + ColorUtils.roundToInt(c.hslSaturation) + ", " + ColorUtils.roundToInt(c.hslLightness) + ")\n";

                    s.append(line);

                } else {
                    s.append("#\n");

                }

            }

            // The blank line after each palette forms the "\n\n" separator that importColors
            // splits on.
            s.append("\n");

        }

        String result = s.toString();
        j0.c0_2.c(result, "s.toString()");
        return result;

    }

    public static final boolean importColors(String s) {
        j0.c0_2.d(s, "s");
        // The copy is taken before clearing, so a failed import can restore the old palettes.
        List backup = CollectionsKt.toMutableList(Prefs.palettes);
        Prefs.palettes.clear();

        // Trimming first removes the trailing separator, so no empty group is parsed at the end.
        for (String group : (List<String>) StringsKt.split(StringsKt.trim(s).toString(), new String[]{"\n\n"}, false, 0)) {
            List lines = StringsKt.split(group, new String[]{"\n"}, false, 0);
            ArrayList<HslColor> colors = new ArrayList<>();

            for (String line : (List<String>) lines) {
                j0.c0_2.d(line, "s");
                HslColor color = new HslColor();

                // A lone "#" skips parsing and keeps the zero defaults, which pass isValid.
                if (line.length() > 1) {
                    // The six characters after '#' are the RGB digits. setOpaqueColor forces alpha
                    // to 255 and derives every field, and then the hsl(...) numbers overwrite hue,
                    // saturation and lightness.
                    String hex = line.substring(1, 7);
                    j0.c0_2.c(hex, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    color.setOpaqueColor(Integer.parseInt(hex, 16));
                    String values = line.substring(StringsKt.indexOf(line, "(", 0, false) + 1, StringsKt.indexOf(line, ")", 0, false));
                    j0.c0_2.c(values, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    List parts = StringsKt.split(values, new String[]{","}, false, 0);
                    color.hue = Float.parseFloat(StringsKt.trim((String) parts.get(0)).toString());
                    // Read straight into the HSL fields without recomputing HSV.
                    color.hslSaturation = Float.parseFloat(StringsKt.trim((String) parts.get(1)).toString());
                    color.hslLightness = Float.parseFloat(StringsKt.trim((String) parts.get(2)).toString());
                }

                // isValid only rejects NaN, so any finite number read above is accepted.
                if (!color.isValid()) {
                    Prefs.palettes = CollectionsKt.toMutableList(backup);
                    return false;
                }

                colors.add(color);

            }

            // A palette is appended only after every line in it has parsed and passed isValid.
            Prefs.palettes.add(colors);
        }

        return true;
    }

    static {
        // dynamicWheel and clipboardEnabled start true; the other flags keep the default false.
        dynamicWheel = true;
        clipboardEnabled = true;
        drawing = new DD();
        palette = new ThemeColors();
    }

}

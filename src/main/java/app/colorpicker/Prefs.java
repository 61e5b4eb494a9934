package app.colorpicker;

import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

import garmetix.palette.Ac;

/**
 * Settings and state shared by the whole app. Ac sets the preferences, clipboard and activity on
 * create and the sizes on the first draw. PickerSettings and UserConfig are other names for it.
 */
public class Prefs {
    /**
     * Null until Ac.onCreate assigns it, so no static initialiser may read settings through it.
     */
    public static SharedPreferences prefs;
    public static Ac currentActivity;
    public static ClipboardManager clipboard;
    public static boolean initialized;
    public static int screenWidth;
    public static int screenHeight;
    public static DisplayMetrics displayMetrics;
    public static int baseSize;
    /** Side margin, 5% of the screen width. */
    public static int margin;
    /** Pixels per layout unit. */
    public static float textSize;
    /** Wheel radius in pixels. */
    public static int radius;
    /**
     * Set on the first draw to scaledDensity * 17; for example, 2.75 gives 46.75.
     */
    public static float textScale;
    /** Free height in layout units, at most 8.2; the views grow with it. */
    public static float scale;
    /** Test elements shown in the small layout. */
    public static boolean compact;
    public static float topOffset;
    /** Set when a view took the current touch down. */
    public static boolean touchConsumed;
    /**
     * A single shared scratch colour. Each pickColor or status bar update overwrites it, so its
     * value must be used before the next such call.
     */
    public static final HslColor workColor = new HslColor();
    /** Swatch copied with the swatch menu's Copy; alpha 0 while nothing is copied. */
    public static final HslColor swatchClipboard = new HslColor();
    /**
     * Ac.saveState finds swatches in this list and currentColor in swatches with indexOf. A list
     * or colour from outside them is stored as -1.
     */
    public static List<List<HslColor>> palettes = new ArrayList<>();
    /** The current palette. */
    public static List<HslColor> swatches;
    public static HslColor currentColor;
    public static List<ColorSnapshot> history = new ArrayList<>();
    /** Undo position, counted back from the newest snapshot. */
    public static int historyIndex;
    /**
     * Ac.applyTheme inserts each new snapshot this many entries before the end, so it must not
     * exceed history.size.
     */
    public static int historyFloor;

    static {
        // Ac.pickColor returns colours through workColor, whose alpha setColor leaves as it is.
        workColor.alpha = 255;
        // Three palettes of ten unset colours until Ac loads or resets them.
        for (int i = 0; i < 3; i++) {
            List<HslColor> colors = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                colors.add(new HslColor());
            }
            palettes.add(colors);
        }
        swatches = palettes.get(0);
        currentColor = swatches.get(0);
    }

    /**
     * Only the reference is stored. A list that is not in palettes makes Ac.saveState store "lli"
     * as -1.
     */
    public static void setSwatches(List<HslColor> colors) {
        swatches = colors;
    }

    public static void setCurrentColor(HslColor color) {
        currentColor = color;
    }
}

package fonts;

import android.graphics.Typeface;

/** The app's fonts, loaded from the assets by Ac on the first create. */
public final class FontHolder {
    /**
     * Static fields outlive the activity, which is why Ac loads them only while Prefs.initialized
     * is false.
     */
    public static Typeface regular;
    public static Typeface medium;
    public static Typeface bold;
    public static Typeface italic;
    public static Typeface rbv46;
    public static Typeface rbv46i;

    private FontHolder() {}
}

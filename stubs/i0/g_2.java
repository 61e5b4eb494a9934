// Stand-in: kotlin.text replace and startsWith under their obfuscated names.
package i0;

import kotlin.text.StringsKt;

public final class g_2 {
    private g_2() {}

    public static String x(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean y(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}

// Stand-in: kotlin.text.StringsKt.replace under the alias name the app's Java code uses.
package i0;

import kotlin.text.StringsKt;

public final class StringReplacer {
    private StringReplacer() {}

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}

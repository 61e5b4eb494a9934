// Stand-in: kotlin.text.StringsKt.drop under the alias name the app's Java code uses.
package text;

import kotlin.text.StringsKt;

public final class StringPadding {
    private StringPadding() {}

    public static String pad(String text, int count) {
        return StringsKt.drop(text, count);
    }
}

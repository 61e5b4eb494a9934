// Stand-in: kotlin.text.StringsKt.trimIndent under the alias name the app's Java code uses.
package i0;

import kotlin.text.StringsKt;

public final class TextFormatter {
    private TextFormatter() {}

    public static String format(String text) {
        return StringsKt.trimIndent(text);
    }
}

// Stand-in: kotlin.text trim, split and indexOf under their obfuscated names.
package i0;

import java.util.List;

import kotlin.text.StringsKt;

public final class j_2 {
    private j_2() {}

    public static CharSequence K(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static List H(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static int D(CharSequence text, String part, int startIndex, int defaults) {
        return StringsKt.indexOf(text, part, startIndex, false);
    }
}

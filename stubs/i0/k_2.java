// Stand-in: kotlin.text drop, dropLast and take under their obfuscated names.
package i0;

import kotlin.text.StringsKt;

public final class k_2 {
    private k_2() {}

    public static String L(String text, int count) {
        return StringsKt.drop(text, count);
    }

    public static String M(String text) {
        return StringsKt.dropLast(text, 1);
    }

    public static CharSequence N(CharSequence text, int count) {
        return StringsKt.take(text, count);
    }
}

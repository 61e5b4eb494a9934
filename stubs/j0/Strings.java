// Stand-in: kotlin.jvm.internal.Intrinsics under the alias name the app's Java code uses.
package j0;

import kotlin.jvm.internal.Intrinsics;

public final class Strings {
    private Strings() {}

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }
}

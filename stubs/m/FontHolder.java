// Stand-in: kotlin.collections.CollectionsKt.listOf under the alias name the app's Java code uses.
package m;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class FontHolder {
    private FontHolder() {}

    public static List menuGroup(Object... items) {
        return ArraysKt.asList(items);
    }
}

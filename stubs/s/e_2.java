// Stand-in: kotlin.collections.CollectionsKt.toMutableList under its obfuscated name.
package s;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class e_2 {
    private e_2() {}

    public static List x(Collection collection) {
        return CollectionsKt.toMutableList(collection);
    }
}

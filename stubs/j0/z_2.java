// Stand-in: kotlin.collections.CollectionsKt.toMutableList under its obfuscated name.
package j0;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class z_2 {
    private z_2() {}

    public static List b(List list) {
        return CollectionsKt.toMutableList((Collection) list);
    }
}

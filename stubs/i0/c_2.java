// Stand-in: kotlin.collections.CollectionsKt.collectionSizeOrDefault under its obfuscated name.
package i0;

import kotlin.collections.CollectionsKt;

public final class c_2 {
    private c_2() {}

    public static int t(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}

// Stand-in: kotlinx.coroutines Dispatchers.Main under its obfuscated holder name.
package l0;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class k_2 {
    public static final MainCoroutineDispatcher a = Dispatchers.getMain();

    private k_2() {}
}

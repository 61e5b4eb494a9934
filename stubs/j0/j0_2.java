// Stand-in: kotlinx.coroutines.Dispatchers under its obfuscated name (a = Default, b = IO).
package j0;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class j0_2 {
    public static final m0.c_2 a = new m0.c_2(Dispatchers.getDefault());
    public static final CoroutineDispatcher b = Dispatchers.getIO();

    private j0_2() {}
}

// Stand-in: kotlinx.coroutines Dispatchers.IO under the alias name the app's Java code uses.
package common;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class Dispatch {
    public static final CoroutineDispatcher background = Dispatchers.getIO();

    private Dispatch() {}
}

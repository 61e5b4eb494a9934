// Stand-in: kotlinx.coroutines.internal.ContextScope under its obfuscated name; c is the context.
package l0;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class c_2 implements CoroutineScope {
    public final CoroutineContext c;

    public c_2(CoroutineContext context) {
        c = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return c;
    }
}

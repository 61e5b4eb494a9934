// Stand-in: kotlinx.coroutines launch$default under the alias name the app's Java code uses.
package shared;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class FontHolder {
    private FontHolder() {}

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return m.e_2.j(scope, context, block, defaults);
    }
}

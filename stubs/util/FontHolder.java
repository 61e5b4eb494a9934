// Stand-in: Kotlin runtime functions (withContext, throwOnFailure, listOf) under the alias name the app's Java code uses.
package util;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public final class FontHolder {
    private FontHolder() {}

    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /**
     * An empty call gives an array-backed list here, not Kotlin's EmptyList.
     */
    public static List listOf(Object... items) {
        return ArraysKt.asList(items);
    }
}

// Stand-in: kotlin.coroutines.intrinsics.CoroutineSingletons under its obfuscated name.
package u;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

    private a_2() {}
}

// Stand-in: kotlin.jvm.functions.Function0 under its obfuscated name; f is invoke.
package a0;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
    R f();

    @Override
    default R invoke() {
        return f();
    }
}

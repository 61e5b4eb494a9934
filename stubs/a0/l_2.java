// Stand-in: kotlin.jvm.functions.Function1 under its obfuscated name; g and setItems are invoke.
package a0;

public interface l_2<P, R> extends kotlin.jvm.functions.Function1<P, R> {
    R g(P p);

    default R setItems(P p) {
        return g(p);
    }

    @Override
    default R invoke(P p) {
        return g(p);
    }
}

// Stand-in: kotlin.jvm.functions.Function1 under the alias name the app's Java code uses.
package a0;

public interface Function1<P, R> extends l_2<P, R> {
    @Override
    R invoke(P p);

    @Override
    default R g(P p) {
        return invoke(p);
    }
}

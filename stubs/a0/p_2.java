// Stand-in: kotlin.jvm.functions.Function2 under its obfuscated name; h is invoke. The coroutine
// blocks that implement it extend v.h_2, which is the real Function2 and hands invoke on to h.
package a0;

public interface p_2<P1, P2, R> {
    R h(P1 p1, P2 p2);
}

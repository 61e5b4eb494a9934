// Stand-in: the two-argument function type (kotlin Function2) under the alias name the app's Java code uses.
package function;

public interface PairCallback<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}

// Stand-in: kotlin.jvm.internal.Lambda under the name the app's Java code uses.
package b0;

public abstract class ZeroArgLambda extends kotlin.jvm.internal.Lambda {
    public ZeroArgLambda(int arity) {
        super(arity);
    }
}

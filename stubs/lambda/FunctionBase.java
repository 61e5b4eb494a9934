// Stand-in: kotlin.jvm.internal.Lambda under the name the app's Java code uses.
package lambda;

public abstract class FunctionBase extends kotlin.jvm.internal.Lambda {
    public FunctionBase(int arity) {
        super(arity);
    }
}

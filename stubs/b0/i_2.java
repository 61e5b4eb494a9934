// Stand-in: kotlin.jvm.internal.Lambda under the name the app's Java code uses.
package b0;

public abstract class i_2 extends kotlin.jvm.internal.Lambda {
    public i_2(int arity) {
        super(arity);
    }
}

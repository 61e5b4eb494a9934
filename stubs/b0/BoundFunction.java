// Stand-in: a bound function reference (kotlin.jvm.internal.FunctionReferenceImpl) under the alias name the app's Java code uses.
package b0;

public abstract class BoundFunction {
    protected final Object receiver;

    public BoundFunction(Object receiver, Class<?> owner) {
        this.receiver = receiver;
    }
}

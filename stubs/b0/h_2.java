// Stand-in: a bound function reference (kotlin.jvm.internal.FunctionReferenceImpl) under its obfuscated name; d is the receiver.
package b0;

public abstract class h_2 {
    public final Object d;

    public h_2(Object receiver, Class<?> owner) {
        d = receiver;
    }
}

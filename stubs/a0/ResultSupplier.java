// Stand-in: kotlin.jvm.functions.Function0 under the alias name the app's Java code uses.
package a0;

public interface ResultSupplier<R> extends kotlin.jvm.functions.Function0<R> {
}

// Stand-in: kotlin.Unit under the obfuscated name the app's Java code uses.
package r;

public final class e_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private e_2() {}
}

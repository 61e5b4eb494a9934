// Stand-in: kotlin.Unit under the alias name the app's Java code uses.
package r;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {}
}

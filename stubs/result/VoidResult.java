// Stand-in: kotlin.Unit under the alias name the app's Java code uses.
package result;

public final class VoidResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private VoidResult() {}
}

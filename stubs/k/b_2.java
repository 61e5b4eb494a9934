// Stand-in for Google Play Billing, written for this project (not the real library).
package k;

/** Array-backed immutable list. */
public class b_2 extends t_2 {
    public static final t_2 g = new b_2(new Object[0]);

    private final Object[] items;

    b_2(Object[] items) { this.items = items; }

    @Override public Object get(int index) { return items[index]; }

    @Override public int size() { return items.length; }
}

// Stand-in for Google Play Billing, written for this project (not the real library).
package k;

import java.util.AbstractList;

/** Immutable list. */
public abstract class t_2 extends AbstractList<Object> {
    public static final r_2 d = new r_2(new Object[0], 0) {};

    @Override public r_2 listIterator(int index) {
        if (index < 0 || index > size()) throw new IndexOutOfBoundsException(index);
        return new r_2(toArray(), index) {};
    }
}

// Stand-in for Google Play Billing, written for this project (not the real library).
package k;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/** Unmodifiable list iterator over an array; instantiate as {@code new r_2(items, index) {}}. */
public abstract class r_2 implements ListIterator<Object> {
    private final Object[] items;
    private int i;

    protected r_2(Object[] items, int index) { this.items = items; this.i = index; }

    @Override public boolean hasNext() { return i < items.length; }

    @Override public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        return items[i++];
    }

    @Override public boolean hasPrevious() { return i > 0; }

    @Override public Object previous() {
        if (!hasPrevious()) throw new NoSuchElementException();
        return items[--i];
    }

    @Override public int nextIndex() { return i; }

    @Override public int previousIndex() { return i - 1; }

    @Override public final void remove() { throw new UnsupportedOperationException(); }

    @Override public final void set(Object o) { throw new UnsupportedOperationException(); }

    @Override public final void add(Object o) { throw new UnsupportedOperationException(); }
}

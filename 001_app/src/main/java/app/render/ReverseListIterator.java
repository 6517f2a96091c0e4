/*
 * Walks an ArrayList from its last element to its first and does not support removal. The index
 * starts at size minus one, so an empty list yields nothing.
 */
package app.render;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

final class ReverseListIterator implements Iterator {
    private final ArrayList items;
    private int index;

    ReverseListIterator(ArrayList list) {
        this.items = list;
        this.index = list.size() - 1;
    }

    public boolean hasNext() {
        try {
            return this.index > -1;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
    }

    public Object next() {
        try {
            // The post-decrement returns the current element and then steps back. Reading past the
            // front turns the list's bounds error into NoSuchElementException.
            return this.items.get(this.index--);
        } catch (IndexOutOfBoundsException e) {
            throw new NoSuchElementException();
        }
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}

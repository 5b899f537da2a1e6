/*
 * Delegates hasNext and next to an iterator taken from the list's items at construction; remove
 * throws UnsupportedOperationException, so iterating cannot change the list.
 */
package app.component;

import java.util.Iterator;

/**
 * Read-only iterator over the strings held by a StringList.
 */
public final class StringIterator implements Iterator<String> {
    public final Iterator<String> internalIterator;

    public StringIterator(StringList list) {
        internalIterator = list.items.iterator();
    }

    @Override
    public boolean hasNext() {
        return internalIterator.hasNext();
    }

    @Override
    public String next() {
        return internalIterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}

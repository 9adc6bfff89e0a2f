/*
 * Keeps event listeners in a copy-on-write list that callers can walk with a for-each loop.
 */
package app.events;

import java.io.Serializable;
import java.util.EventListener;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Class used for iterating over listeners
 */
public final class ListenerList implements Serializable, Iterable<EventListener> {
    public final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public final Iterator<EventListener> iterator() {

        // Iterates a snapshot, so listeners added or removed mid-loop are not seen and cause no
        // error.
        return listeners.iterator();

    }


}

/*
 * Holds one static list of Offset listeners and, while holding the shared InteropLock, notifies
 * each of them in list order with the given flag.
 */
package app.sync;

import io.realm.kotlin.internal.interop.InteropLock;

import java.util.ArrayList;

public abstract class ListenerRegistry {

    public static final ArrayList<Offset> listeners = new ArrayList<>();
    public static final InteropLock lock = new InteropLock();

    public static void notifyListeners(boolean force) {
        synchronized (lock) {
            for (Offset listener : listeners) {
                // A listener that changes the list from inside onStateChanged can make the
                // iterator throw ConcurrentModificationException.
                listener.onStateChanged(force);
            }
        }

    }
}

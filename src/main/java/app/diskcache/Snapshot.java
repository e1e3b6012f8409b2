package app.diskcache;

import java.io.Closeable;

/**
 * A read handle on one JournalEntry that releases its lock on the entry exactly once when closed.
 */
public final class Snapshot implements Closeable {
    public final DiskCache cache;
    public final JournalEntry entry;
    public boolean closed;

    public Snapshot(DiskCache cache, JournalEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public void close() {
        // Repeated closes return early, so lockCount drops only once per snapshot.
        if (this.closed) {
            return;
        } else {
            this.closed = true;
            DiskCache diskCache = this.cache;
            synchronized (diskCache) {
                JournalEntry datom = this.entry;
                // When the last open snapshot of a zombie entry closes, the entry is removed while
                // the cache lock is held.
                if (--datom.lockCount == 0 && datom.zombie) {
                    diskCache.removeEntry(datom);
                }
            }
        }
    }
}

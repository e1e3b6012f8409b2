/*
 * A Closeable with two modes fixed by kind at construction: it either closes a wrapped Snapshot or
 * detaches from a buffer held in the closeable field.
 */
package app.diskcache;

import Sa.Buffer;

import java.io.Closeable;

public final class CloseableHolder implements Closeable {

    public Closeable closeable;
    // 0: wraps a snapshot, 1: attached to a buffer
    public final int kind;

    public CloseableHolder(Snapshot closeable) {
        kind = 0;
        this.closeable = closeable;
    }

    /**
     * Buffer mode starts with nothing attached. closeable has to hold a buffer by the time close
     * runs, or close throws.
     */
    public CloseableHolder() {
        kind = 1;
    }

    @Override
    public void close() {
        switch (kind) {
            case 0:
                ((Snapshot) closeable).close();
                break;
            case 1:
                Buffer buffer = (Buffer) closeable;
                if (buffer == null) {
                    throw new IllegalStateException("not attached to a buffer".toString());
                }
                // Clearing the field detaches the buffer, so a second close in this mode throws.
                closeable = null;
                break;
        }
    }
}

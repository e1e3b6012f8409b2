/*
 * Tracks one cache key: the lengths of its values, a clean path and a .tmp path for each value,
 * and flags for whether the entry is readable or a zombie. snapshot hands out a Snapshot only when
 * the entry is readable, has no current editor, is not a zombie and every clean file still exists,
 * counting each one in lockCount. Snapshot.close decrements that count.
 */
package app.diskcache;

import L5.Editor;

import Sa.Path;

import java.io.IOException;
import java.util.ArrayList;

public final class JournalEntry {
    public final DiskCache cache;
    public final String key;
    public final long[] lengths;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public boolean readable;
    public boolean zombie;
    public Editor currentEditor;
    public int lockCount;

    public JournalEntry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        // Every entry holds two values, each with a clean and a temporary file.
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        StringBuilder fileBuilder = new StringBuilder(key);
        fileBuilder.append('.');
        // This is the length of the key plus the dot, used to cut the builder back after each
        // index.
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < 2; i++) {
            // For key abc, the loop yields abc.0 and abc.0.tmp, then abc.1 and abc.1.tmp.
            fileBuilder.append(i);
            Object cleanFile = cache.directory.resolve(fileBuilder.toString());
            this.cleanFiles.add(cleanFile);
            fileBuilder.append(".tmp");
            Object dirtyFile = cache.directory.resolve(fileBuilder.toString());
            this.dirtyFiles.add(dirtyFile);
            fileBuilder.setLength(truncateTo);
        }
    }

    public final Snapshot snapshot() {
        DiskCache diskCache = this.cache;
        if (!this.readable) {
            return null;
        } else if (this.currentEditor == null && !this.zombie) {
            ArrayList files = this.cleanFiles;
            int count = files.size();
            for (int idx = 0; idx < count; idx++) {
                Path file = (Path) files.get(idx);
                // A missing clean file means the entry cannot be served, so it is removed from the
                // cache and null is returned.
                if (!diskCache.fileSystem.exists(file)) {
                    // I/O failures while dropping the entry are ignored.
                    try {
                        diskCache.removeEntry(this);
                    } catch (Exception e) {
                        if (!(e instanceof IOException)) {
                            throw e;
                        }
                    }
                    return null;
                }
            }
            // Snapshot.close undoes this increment and removes a zombie entry once the count
            // returns to zero.
            this.lockCount = this.lockCount + 1;
            return new Snapshot(diskCache, this);
        }
        return null;
    }
}

/*
 * At construction, creates the DiskCache from the size limit, file system, directory and
 * dispatcher, and keeps the file system alongside it.
 */
package app.diskcache;

import Sa.FileSystem;
import Sa.Path;

import ia.A_2;

public final class CacheFactory {

    public final FileSystem fileSystem;

    public final DiskCache cache;

    public CacheFactory(long maxSizeBytes, FileSystem fileSystem, Path directory, A_2 ioDispatcher) {
        this.fileSystem = fileSystem;
        this.cache = new DiskCache(maxSizeBytes, fileSystem, directory, ioDispatcher);
    }

}

/*
 * Turns the configured fields into a CacheFactory, working out the byte limit on the way. build
 * requires a directory. A positive maxSizePercent sizes the cache from the volume holding that
 * directory; a zero or negative percent leaves the limit at 0.
 */
package app.diskcache;

import Sa.Path;
import Sa.v_2;
import android.os.StatFs;
import java.io.File;
import pa.d_2;
import y6.ErrorText;

public final class CacheBuilder {
    public Path directory;
    public v_2 fileSystem;
    public double maxSizePercent;
    public d_2 dispatcher;
    public long minimumSize;
    public long maximumSize;

    public final CacheFactory build() {
        long resolvedSize = 0L;
        Path directory = this.directory;
        if (directory == null) {
            // A builder with no directory fails here, before any file system work.
            throw new IllegalStateException("directory == null".toString());
        } else {
            double percent = this.maxSizePercent;
            if (percent > 0.0d) {
                // Size the cache as a share of the volume, kept within [minimumSize, maximumSize].
                try {
                    File dir = directory.toFile();
                    // StatFs needs an existing path. The result of mkdir is ignored, so a
                    // directory that already exists is fine.
                    dir.mkdir();
                    String path = dir.getAbsolutePath();
                    StatFs stat = new StatFs(path);
                    long blocks = stat.getBlockCountLong();
                    long size = stat.getBlockSizeLong();
                    // For example, 0.02 of 1,000,000 blocks of 4096 bytes gives 81,920,000 bytes
                    // before the bounds are applied.
                    resolvedSize = (long) (percent * blocks * size);
                    long lowerBound = this.minimumSize;
                    long upperBound = this.maximumSize;
                    resolvedSize = ErrorText.clamp(resolvedSize, lowerBound, upperBound);
                } catch (Exception e) {
                    // Any failure while measuring the volume, such as StatFs rejecting the path,
                    // falls back to minimumSize.
                    resolvedSize = this.minimumSize;
                }
            }

            return new CacheFactory(resolvedSize, this.fileSystem, this.directory, this.dispatcher);
        }
    }
}

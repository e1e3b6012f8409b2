/*
 * A coroutine body that tidies a DiskCache while holding the cache's lock. It trims the cache,
 * then rewrites the journal once redundantOpCount reaches 2000, and does nothing unless the cache
 * is initialized and not closed. An IOException from either step sets the matching failure flag on
 * the cache instead of being thrown, so a failed trim still lets the rebuild check run.
 */
package app.diskcache;

import C8.a_2;
import G8.Continuation;
import I8.SuspendLambda;
import Sa.BlackholeSink;
import Sa.b_2;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JournalCleanupTask extends SuspendLambda implements Function2 {
    public JournalCleanupTask(DiskCache cache, Continuation completion) {
        super(2, completion);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.throwOnFailure(result);
        DiskCache diskCache = this.cache;
        // Holding the cache's monitor keeps other code synchronized on the cache from running
        // while its state is checked and changed.
        synchronized (diskCache) {
            if (!diskCache.initialized || diskCache.closed) {
                return Unit.INSTANCE;
            } else {
                try {
                    diskCache.trimToSize();
                } catch (Exception ex) {
                    if (!(ex instanceof IOException)) {
                        throw ex;
                    }
                    diskCache.mostRecentTrimFailed = true;
                }

                // Rewrite the journal once enough redundant operations have piled up.
                try {
                    // For example, 1999 redundant operations leave the journal as it is, while
                    // 2000 triggers the rebuild.
                    if (diskCache.redundantOpCount >= 2000) {
                        diskCache.rebuildJournal();
                    }
                } catch (Exception ex) {
                    if (!(ex instanceof IOException)) {
                        throw ex;
                    }
                    diskCache.mostRecentRebuildFailed = true;
                    // After a failed rebuild, the journal writer becomes a buffered sink over a
                    // BlackholeSink, so later journal writes are discarded instead of failing.
                    diskCache.journalWriter = b_2.buffer(new BlackholeSink());
                }

                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Continuation a(Continuation completion, Object value) {
        return new JournalCleanupTask(this.cache, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invocation builds a fresh task for continuation p2 and runs its body at once.
        return ((JournalCleanupTask) this.a((Continuation) p2, p1)).invokeSuspend(Unit.INSTANCE);
    }

    public final DiskCache cache;

}

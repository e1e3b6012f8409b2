package cache

import java.time.Instant

/**
 * The end of the statistics period: a period that starts at a given time runs until now (epoch
 * seconds); all time (no start) has no end either. [kind] tells the two instances the view model
 * holds apart.
 */
class StatisticsCache(val kind: Int) {
    suspend fun lastTimestampSince(epochSecond: Long?): Long? =
        if (epochSecond == null) null else Instant.now().epochSecond
}

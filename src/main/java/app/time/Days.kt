package app.time

import java.time.LocalDate
import java.time.ZoneId

/** Local midnight daysAgo days before today, in epoch seconds (0 is today's). */
fun startOfDayEpochSecond(daysAgo: Int): Long =
    LocalDate.now().minusDays(daysAgo.toLong()).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()

/** True when seconds falls in [from, to). */
fun isWithin(seconds: Long, from: Long, to: Long): Boolean = seconds >= from && seconds < to

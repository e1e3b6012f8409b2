package app.common

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** An epoch-second time in the device's zone, written with [pattern] (DateTimeFormatter's letters). */
fun formatEpochSeconds(epochSecond: Long, pattern: String): String =
    DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(epochSecond).atZone(ZoneId.systemDefault()))

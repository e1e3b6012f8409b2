/*
 * Turns epoch milliseconds into a GMTDate. It loads them into a GMT Calendar with the root locale,
 * then reads each field and shifts the weekday and month to 1-based values.
 */
package app.time

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object GmtDateFactory {
    val gmtZone = TimeZone.getTimeZone("GMT")

    fun toGMTDate(timeMillis: Long?): GMTDate {
        val calendar = Calendar.getInstance(gmtZone, Locale.ROOT)
        // A null argument leaves the calendar at the current instant.
        timeMillis?.let {
            calendar.timeInMillis = it
        }

        val timestamp = calendar.timeInMillis
        // In the fixed GMT zone both offsets are 0, so the stored timestamp equals the calendar's
        // milliseconds.
        val gmtOffsetWithDST = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        // Calendar reports Sunday as 1, which becomes (1+5)%7+1 = 7, and Monday as 2, which
        // becomes 1.
        return GMTDate(
            seconds = calendar.get(Calendar.SECOND),
            minutes = calendar.get(Calendar.MINUTE),
            hours = calendar.get(Calendar.HOUR_OF_DAY),
            // Calendar starts the week on Sunday (1); shift so Monday is 1 and Sunday is 7
            dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1,
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH),
            dayOfYear = calendar.get(Calendar.DAY_OF_YEAR),
            month = calendar.get(Calendar.MONTH) + 1,
            year = calendar.get(Calendar.YEAR),
            timestamp = timestamp + gmtOffsetWithDST
        )
    }
}

/*
 * Holds the broken-down fields of a GMT instant alongside its millisecond timestamp. Ordering
 * compares timestamps alone, so two dates can compare as 0 while data-class equality, which checks
 * every field, still differs.
 */
package app.time

data class GMTDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: Int,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Int,
    val year: Int,
    val timestamp: Long,
) : Comparable<GMTDate> {

    override fun compareTo(other: GMTDate): Int {
        return this.timestamp.compareTo(other.timestamp)
    }

    // Day of week and month are 1-based and printed by name
    override fun toString(): String {
        // Values outside 1..7 print as the text null rather than throwing.
        val dayOfWeekName = when (dayOfWeek) {
            1 -> "MONDAY"
            2 -> "TUESDAY"
            3 -> "WEDNESDAY"
            4 -> "THURSDAY"
            5 -> "FRIDAY"
            6 -> "SATURDAY"
            7 -> "SUNDAY"
            else -> "null"
        }
        // Months outside 1..12 likewise print as null.
        val monthName = when (month) {
            1 -> "JANUARY"
            2 -> "FEBRUARY"
            3 -> "MARCH"
            4 -> "APRIL"
            5 -> "MAY"
            6 -> "JUNE"
            7 -> "JULY"
            8 -> "AUGUST"
            9 -> "SEPTEMBER"
            10 -> "OCTOBER"
            11 -> "NOVEMBER"
            12 -> "DECEMBER"
            else -> "null"
        }
        return "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, dayOfWeek=$dayOfWeekName, " +
            "dayOfMonth=$dayOfMonth, dayOfYear=$dayOfYear, month=$monthName, year=$year, timestamp=$timestamp)"
    }

    companion object {
        /**
         * Computed once, when the companion initialises, by converting millisecond 0 through
         * GmtDateFactory.
         */
        private val EPOCH: GMTDate = GmtDateFactory.toGMTDate(0L)
    }
}

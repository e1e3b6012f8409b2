package app.ui3

import java.time.LocalDate
import java.time.ZoneId
import kotlin.jvm.internal.Lambda

/**
 * Shared zero-argument lambdas; [mode] chooses which body runs:
 *
 *   0 → [NOOP], returns Unit
 *   1 → [NOOP_ALT], returns Unit
 *   2 → [DATE_CHECK], true while the local date is before 1 January 2025
 */
class DateGate(arity: Int, @JvmField val mode: Int) : Lambda<Any>(arity), () -> Any {

    /**
     * Any mode other than 0 or 1 runs the date check, which reads the default time zone, so
     * results can differ across devices.
     */
    override fun invoke(): Any = when (mode) {
        0 -> Unit
        1 -> Unit
        else -> LocalDate.now(ZoneId.systemDefault()).isBefore(LocalDate.of(2025, 1, 1))
    }

    companion object {
        @JvmField
        val NOOP = DateGate(0, 0)

        @JvmField
        val NOOP_ALT = DateGate(0, 1)

        @JvmField
        val DATE_CHECK = DateGate(0, 2)
    }
}

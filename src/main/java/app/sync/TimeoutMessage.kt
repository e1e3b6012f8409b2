/*
 * Builds the error text for a timeout that is not positive.
 */
package app.sync

import kotlin.time.Duration

class TimeoutMessage(val timeout: Duration) : () -> Any {
    override fun invoke(): Any = "'timeout' must be > 0. It was: $timeout"
}

package app.coroutines

/**
 * Returns the current wall-clock time in milliseconds.
 */
object CurrentTimeMillisFunction : Function0<Long> {
    /**
     * This is a wall-clock value, so it can jump if the device clock changes.
     */
    override fun invoke(): Long = System.currentTimeMillis()
}

/*
 * Singleton zero-argument function whose invoke does nothing when called.
 */
package app.x01state

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}

/*
 * A callback that does nothing for every kind; the four shared instances let callers pass a fixed
 * empty action without building a new one.
 */
package app.darts.numpad

class NoOpLambda(val kind: Int) : Function0<Unit> {
    override fun invoke() {
        return when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            else -> {}
        }
    }

    companion object {
        @JvmField
        val INSTANCE_0 = NoOpLambda(0)
        @JvmField
        val INSTANCE_1 = NoOpLambda(1)
        @JvmField
        val INSTANCE_2 = NoOpLambda(2)
        @JvmField
        val INSTANCE_3 = NoOpLambda(3)
    }
}

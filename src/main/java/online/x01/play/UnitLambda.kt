/*
 * A callback that does nothing, with one shared instance.
 */
package online.x01.play

class UnitLambda : () -> Unit {
    companion object {
        val instance = UnitLambda()
    }

    override fun invoke() {
    }
}

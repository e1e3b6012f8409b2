/*
 * No-op callbacks: both shared instances return Unit whatever their kind.
 */
package ui.onlineready

class EmptyLambda(private val kind: Int) : Function0<Unit> {
    override fun invoke() = when (kind) {
        else -> Unit
    }

    companion object {
        val instance = EmptyLambda(0)
        val altInstance = EmptyLambda(1)
    }
}

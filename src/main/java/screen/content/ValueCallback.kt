/*
 * One-argument callbacks that ignore their argument and return Unit; the shared instances differ
 * only in their index, from 0 to 6.
 */
package screen.content

import kotlin.jvm.internal.Lambda

class ValueCallback(arity: Int, val index: Int) : Lambda<Unit>(arity), Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        return Unit
    }

    companion object {
        val onIntChanged = ValueCallback(1, 0)
        val onIndexChanged = ValueCallback(1, 1)
        val onArgChanged = ValueCallback(1, 2)
        val onTextChanged = ValueCallback(1, 3)
        val onBytesChanged = ValueCallback(1, 4)
        val onItemChanged = ValueCallback(1, 5)
        val onSizeChanged = ValueCallback(1, 6)
    }
}

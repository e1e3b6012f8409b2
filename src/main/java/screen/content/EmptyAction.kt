/*
 * Zero-argument callbacks whose invoke returns Unit without reading the index or any other state,
 * so every shared instance behaves the same.
 */
package screen.content

import kotlin.jvm.internal.Lambda

class EmptyAction(arity: Int, val index: Int) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke(): Unit {
        return Unit
    }

    /**
     * The instances differ only in their index, which runs from 0 to 12.
     */
    companion object {
        val noOp = EmptyAction(0, 0)
        val onDismiss = EmptyAction(0, 1)
        val onConfirm = EmptyAction(0, 2)
        val onCancel = EmptyAction(0, 3)
        val onRetry = EmptyAction(0, 4)
        val onRefresh = EmptyAction(0, 5)
        val onBack = EmptyAction(0, 6)
        val onOpen = EmptyAction(0, 7)
        val onClose = EmptyAction(0, 8)
        val onSave = EmptyAction(0, 9)
        val onSkip = EmptyAction(0, 10)
        val onNext = EmptyAction(0, 11)
        val onFinish = EmptyAction(0, 12)
    }
}

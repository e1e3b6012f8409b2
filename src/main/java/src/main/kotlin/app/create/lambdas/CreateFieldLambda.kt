/*
 * Turns a numeric value into a field update on the view model, then casts the callback to q0.b_2
 * and calls a(9) on it.
 */
package app.create.lambdas

import app.x01state.SetFieldOne
import app.x01state.SetFieldTwo
import com.brasator.presentation.local.x01.create.LocalX01CreateViewModel

internal class CreateFieldLambda(
    private val viewModel: LocalX01CreateViewModel,
    private val callback: q0.a_2,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kind 0 sets field one and every other kind sets field two. The value must be a Number or
        // the cast throws, and toInt truncates, so 3.7 becomes 3.
        when (kind) {
            0 -> {
                val intValue = (value as Number).toInt()
                viewModel.onAction.dispatch(SetFieldOne(intValue))
                (callback as q0.b_2).a(9)
            }
            else -> {
                val intValue = (value as Number).toInt()
                viewModel.onAction.dispatch(SetFieldTwo(intValue))
                (callback as q0.b_2).a(9)
            }
        }
    }
}

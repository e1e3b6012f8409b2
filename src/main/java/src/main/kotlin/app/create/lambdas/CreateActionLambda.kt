/*
 * Maps an integer kind to one action on the create-screen view model, so a single class can serve
 * as several no-argument callbacks.
 */
package app.create.lambdas

import app.cricket.create.SubmitCreate
import app.x01state.ClearErrors
import app.x01state.CredentialNoAction
import app.x01state.Modifiers
import app.x01state.ScoreAdd
import app.x01state.ScoreSlot
import app.x01state.SheetClose
import app.x01state.SheetPager
import com.brasator.presentation.local.x01.create.LocalX01CreateViewModel

internal class CreateActionLambda(
    private val viewModel: LocalX01CreateViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 to 5 dispatch through onAction and 6 posts SubmitCreate. Any other value,
        // negatives included, sends ClearErrors through eventPoster.send instead of post.
        when (kind) {
            0 -> viewModel.onAction.dispatch(ScoreAdd())
            1 -> viewModel.onAction.dispatch(CredentialNoAction())
            2 -> viewModel.onAction.dispatch(SheetClose)
            3 -> viewModel.onAction.dispatch(Modifiers)
            4 -> viewModel.onAction.dispatch(SheetPager)
            5 -> viewModel.onAction.dispatch(ScoreSlot)
            6 -> viewModel.eventPoster.post(SubmitCreate)
            else -> viewModel.eventPoster.send(ClearErrors)
        }
    }
}

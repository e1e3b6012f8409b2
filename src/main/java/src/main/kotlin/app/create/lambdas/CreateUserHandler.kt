/*
 * Handles two unrelated callbacks chosen by kind. The target is cast to the type each branch
 * needs: a view model for player edits, or a GuestUpsertState for error text.
 */
package app.create.lambdas

import K.A3_2
import P.q_2
import app.account.Player
import app.cricket.create.PlayerEdited
import app.x01state.GuestUpsertState
import com.brasator.presentation.local.x01.create.LocalX01CreateViewModel

// Kind 0 posts an edited player to the view model; any other kind draws the state's error text.
internal class CreateUserHandler(
    private val kind: Int,
    private val target: Any?
) : Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                // The first argument is the player's index and the second is the edited Player;
                // either wrong type throws ClassCastException.
                val index = (first as Number).toInt()
                val newUser = second as Player
                (target as LocalX01CreateViewModel).eventPoster.post(PlayerEdited(index, newUser))
            }
            else -> {
                val composer = first as q_2
                // Masking with 0xb keeps bits 0, 1 and 3, so flags 2 or 6 give 2 and 3 gives 3.
                // Only when the result is 2 and composer.z() is true does composer.O() run, and
                // then nothing is drawn.
                if (((second as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val errorText = (target as GuestUpsertState).errorText
                    // A null errorText draws nothing.
                    if (errorText != null) {
                        A3_2.b(
                            errorText.resolve(composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 0, 0, 131070
                        )
                    }
                }
            }
        }
    }
}

/*
 * Composable wrapper that re-invokes PlayerEvent.ReadyContent with the captured players, ready
 * states, callbacks and match settings whenever the composer restarts this lambda.
 */
package ui.onlineready

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.account.AccountUser
import darts.model.X01Game
import app.ui.helpers.PlayerEvent

class ButtonLambda(
    private val user: AccountUser?,
    private val firstPlayer: AccountUser?,
    private val secondPlayer: AccountUser?,
    private val userReady: Boolean,
    private val onReady: () -> Unit,
    private val opponentReady: Boolean,
    private val startScore: Int,
    private val legsMode: X01Game,
    private val setsMode: X01Game,
    private val legs: Int,
    private val sets: Int,
    private val onLeave: () -> Unit,
    private val flags: Int,
    private val flags1: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p0: Composer?, p1: Int) {
        // OR-ing in 1 sets the lowest changed bit, which Compose treats as forcing the call, so a
        // restart always re-runs ReadyContent; flags1 is passed on without it.
        val output = updateChangedFlags(flags or 1)
        val output1 = updateChangedFlags(flags1)
        PlayerEvent.ReadyContent(user, firstPlayer, secondPlayer, userReady, onReady, opponentReady, startScore, legsMode, setsMode, legs, sets, onLeave, p0, output, output1
        )
    }

}

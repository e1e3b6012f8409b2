/*
 * Waits a fixed pause, then asks the repository to notify the session's players.
 */
package online.x01.events

import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel
import kotlinx.coroutines.delay

class DelayedTurnRefresh(
    private val model: OnlineX01PlayScreenViewModel,
) {

    companion object {
        /**
         * The pause is in milliseconds (four seconds). `delay` suspends, so cancelling the caller
         * during the pause skips the notify.
         */
        private const val REFRESH_TURN_DELAY = 4_000L
    }

    suspend operator fun invoke() {
        delay(REFRESH_TURN_DELAY)
        model.repository.notifySessionPlayers()
    }

}

/*
 * Collects the repository's session stream and passes each emission to an `OnlineX01ActionHandler`
 * built on the model.
 */
package online.x01.events

import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel
import kotlinx.coroutines.flow.collectLatest

class FetchRoundState(
    private val model: OnlineX01PlayScreenViewModel,
) {

    suspend operator fun invoke() {
        // `collectLatest` cancels an unfinished handler call when a newer session value arrives,
        // and it suspends while the flow stays open.
        model.repository.observeSessions().collectLatest(OnlineX01ActionHandler(model))
    }

}

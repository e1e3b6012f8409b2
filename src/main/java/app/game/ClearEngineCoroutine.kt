/*
 * Runs a DeleteGameAction for the current game's id in a cricket realm write; runCatching discards
 * any failure, a null game included.
 */
package app.game

import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel
import app.game2.DeleteGameAction

internal suspend fun LocalX01PlayScreenViewModel.clearEngineCoroutine() {
    runCatching {
        repository.cricketRealm.write<Any?>(DeleteGameAction(state.value.game!!.id, 2))
    }
}

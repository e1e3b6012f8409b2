package app.game

import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel
import io.realm.kotlin.UpdatePolicy
import mapper.toX01

internal suspend fun LocalX01PlayScreenViewModel.beginGameCoroutine() {
    // Marked concluded before it is stored and persisted, so the saved game has that state.
    state.value.game!!.isConcluded = true

    // store the game id under its key
    savedStateHandle["LOCAL_X01_GAME_ID"] = state.value.game!!.id

    // count the daily streak if the current user is one of the players
    val users = state.value.game!!.users
    if (users.isNotEmpty()) {
        for (player in users) {
            if (player.id == accountService.currentUser().id) {
                dailyStreakService.computeStreakIncrement()
                break
            }
        }
    }

    // persist the game
    val game = state.value.game!!
    repository.cricketRealm.write { copyToRealm(game.toX01(), UpdatePolicy.ALL) }

    // Published last, after the persist call returns.
    finishedGameId.value = state.value.game!!.id
}

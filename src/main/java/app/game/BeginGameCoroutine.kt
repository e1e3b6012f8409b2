package app.game

import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel
import tasks.PersistTask

internal suspend fun LocalX01PlayScreenViewModel.beginGameCoroutine() {
    // Marked concluded before it is stored and persisted, so the saved game has that state.
    gameState.value.engine!!.isConcluded = true

    // store the game id under its key
    gameStorage.put(gameState.value.engine!!.id, "LOCAL_X01_GAME_ID")

    // call the room service if the current user is one of the players
    val users = gameState.value.engine!!.players
    if (users.isNotEmpty()) {
        for (player in users) {
            if (player.id == appSession.currentAccount().id) {
                roomService.leaveRoom()
                break
            }
        }
    }

    // persist the game
    repository.cricketRealm.execute(PersistTask(gameState.value.engine!!, 16))

    // Published last, after the persist call returns.
    gameIdFlow.value = gameState.value.engine!!.id
}

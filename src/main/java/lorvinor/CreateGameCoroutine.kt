/*
 * Builds an online X01 game from a session and the current config state, then stores it in the
 * realm.
 */
package lorvinor

import app.account.BoardConfig
import app.ui.screens.ScreenHost
import com.brasator.presentation.online.home.LorviNorScreenViewModel
import darts.model.GameSettings
import darts.model.X01Game
import com.brasator.data.model.RealmGameSession
import mapper.toPlayer
import mapper.toX01

suspend fun LorviNorScreenViewModel.createGame(game: RealmGameSession) {
    // The current user comes first and player2 second; a null player2 throws.
    val realmUsers = listOf(
        accountService.currentUser(),
        game.player2!!.toPlayer()
    )
    val x01ConfigState = gameStarter.configState.value

    // The game id is the session id as hex, the same value the log line prints.
    val x01Game = X01Game(
        id = game.gameId.toHexString(),
        users = realmUsers,
        // start score constants carry a leading underscore
        startScore = GameSettings.valueOf("_${x01ConfigState.startScore}"),
        nLegs = x01ConfigState.nLegs,
        nSets = x01ConfigState.nSets,
        scoreModeLeg = BoardConfig.valueOf(x01ConfigState.legMode),
        scoreModeSet = BoardConfig.valueOf(x01ConfigState.setMode),
        isOnlineMatch = true
    )
    ScreenHost.logMessage("LorviNorViewModel", "Creating game with id ${game.gameId.toHexString()} ...")
    repository.resolveX01Game.write {
        copyToRealm(x01Game.toX01())
    }
}

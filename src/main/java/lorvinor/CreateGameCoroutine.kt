package lorvinor

import app.account.BoardConfig
import app.ui.screens.ScreenHost
import com.brasator.presentation.online.home.LorviNorScreenViewModel
import darts.model.GameSettings
import darts.model.X01Game
import games.GameInfo

suspend fun LorviNorScreenViewModel.createGame(game: GameInfo) {
    // The current user comes first and the guest second.
    val realmUsers = listOf(
        accountService.currentUser(),
        game.guest
    )
    val x01ConfigState = gameStarter.x01ConfigState.value

    // valueOf throws if no constant matches. A start score of 501 looks up _501.
    val x01Game = X01Game(
        id = game.id,
        players = realmUsers,
        // start score constants carry a leading underscore
        startScore = GameSettings.valueOf("_${x01ConfigState.startScore}"),
        nLegs = x01ConfigState.nLegs,
        nSets = x01ConfigState.nSets,
        legMode = BoardConfig.valueOf(x01ConfigState.legMode),
        setMode = BoardConfig.valueOf(x01ConfigState.setMode),
        isAutoHit = true
    )
    ScreenHost.logMessage("LorviNorViewModel", "Creating game with id ${game.id} ...")
    // copyToRealm runs inside the write block, so storing the game happens within that
    // transaction.
    repository.resolveX01Game.write {
        copyToRealm(x01Game)
    }
}

package app.game

import app.account.BoardConfig
import app.account.Player
import audio.announce
import com.brasator.R
import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel
import darts.model.GameSettings
import darts.model.X01Game
import java.util.Collections
import org.mongodb.kbson.BsonObjectId
import runtime.ComposeRuntime
import runtime.StatePolicies

internal suspend fun LocalX01PlayScreenViewModel.startGameCoroutine(
    playerOneName: String,
    playerTwoName: String?,
    playerThreeName: String?,
    playerFourName: String?,
    shuffleSeats: Boolean,
    rules: GameSettings,
    rounds: Int,
    target: Int,
    boardOne: BoardConfig,
    boardTwo: BoardConfig
) {
    // Player one is always loaded; later players are loaded only when named. A null load result
    // throws at the assertion.
    val names = mutableListOf<Player>()
    names.add(loadPlayer(playerOneName)!!)
    if (playerTwoName != null) names.add(loadPlayer(playerTwoName)!!)
    if (playerThreeName != null) names.add(loadPlayer(playerThreeName)!!)
    if (playerFourName != null) names.add(loadPlayer(playerFourName)!!)

    // Shuffling happens before the engine is built, so seat order is fixed from the start.
    if (shuffleSeats) Collections.shuffle(names)

    val id = BsonObjectId().toHexString()
    val engine = X01Game(
        id = id,
        players = names,
        rules = rules,
        rounds = rounds,
        target = target,
        boardOne = boardOne,
        boardTwo = boardTwo
    )

    // A seat gets the saved input method only when the current account is playing.
    val index = engine.indexOfPlayer(appSession.currentAccount().id)
    if (index != null) {
        seatPlayers[index] = preferences.getInputMethod()
    }

    gameState = ComposeRuntime.createStateFlow(
        GameState(engine = engine, isLoading = false),
        StatePolicies.defaultPolicy
    )

    // The opening announcement differs when the game has more than one set.
    val isMultiSet = gameState.value.engine!!.nSets > 1
    audioPlayer.announce(
        resId = if (isMultiSet) R.string.audio_begin_multiset else R.string.audio_begin
    )
}

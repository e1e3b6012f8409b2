/*
 * Builds a new X01 game from the named players and settings, restores the current user's saved
 * score input method, publishes the game as loaded state and announces who throws first.
 */
package app.game

import app.account.BoardConfig
import app.account.Player
import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel
import darts.model.GameSettings
import darts.model.X01Game
import app.audio.AudioPlayer
import java.util.Collections
import org.mongodb.kbson.BsonObjectId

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
    // Seats follow the given order with null names skipped; a name that findPlayer cannot resolve
    // throws at the !!.
    val names = mutableListOf<Player>()
    names.add(findPlayer(playerOneName)!!)
    if (playerTwoName != null) names.add(findPlayer(playerTwoName)!!)
    if (playerThreeName != null) names.add(findPlayer(playerThreeName)!!)
    if (playerFourName != null) names.add(findPlayer(playerFourName)!!)

    // Shuffles in place, so the seat order and every index-based lookup use the shuffled list.
    if (shuffleSeats) Collections.shuffle(names)

    val id = BsonObjectId().toHexString()
    val engine = X01Game(
        id = id,
        users = names,
        startScore = rules,
        nLegs = rounds,
        nSets = target,
        scoreModeLeg = boardOne,
        scoreModeSet = boardTwo
    )

    // Null when the current user is not seated; then no input method is restored.
    val index = engine.indexOfPlayer(accountService.currentUser().id)
    if (index != null) {
        inputMethods[index] = userPreferencesRepository.getScoreInputMethod()
    }

    state.value = GameState(game = engine, isLoading = false)

    // The opening announcement calls the player who throws first.
    AudioPlayer.announceResource(soundService, engine.getTurn())
}

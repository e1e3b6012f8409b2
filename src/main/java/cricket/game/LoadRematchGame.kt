/*
 * Loads the game whose id sits in saved state and publishes it as the UI state, or for a rematch
 * first saves a fresh copy and publishes that. A rematch keeps the players and scoring settings,
 * shuffling player order when the user preference asks for it. A missing id or game throws and
 * publishes an Error instead, so the rematch sound plays only after a result is published.
 */
package cricket.game

import app.cricket.CricketGame
import app.game2.CricketQuery
import com.brasator.R
import com.brasator.presentation.local.cricket.play.LocalCricketPlayViewModel
import sound.playSound
import kotlinx.coroutines.CoroutineScope

class LoadRematchGame(
    private val viewModel: LocalCricketPlayViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A missing flag counts as a normal load, not a rematch.
            val isRematch = viewModel.savedStateHandle.get<Boolean>("LOCAL_CRICKET_GAME_IS_REMATCH") ?: false
            val gameId = checkNotNull(viewModel.savedStateHandle.get<String>("LOCAL_CRICKET_GAME_ID"))
            val game = viewModel.repository.getCricket(gameId)!!

            val result = if(!isRematch) {
                Success(game)
            }else {
                val isRandom = viewModel.userPreferencesRepository.isRandomPlayerStartingOrder()
                val usersInGame = if (isRandom) {
                    // Shuffles a mutable copy so the loaded game's user list stays untouched.
                    val shuffledUsersInGame = game.users.toMutableList()
                    shuffledUsersInGame.shuffle()
                    shuffledUsersInGame
                } else {
                    game.users
                }
                val game2 = CricketGame(
                    id = "",
                    users = usersInGame,
                    nLegs = game.nLegs,
                    nSets = game.nSets,
                    scoreModeLeg = game.scoreModeLeg,
                    scoreModeSet = game.scoreModeSet,
                    scoreLimit = game.scoreLimit,
                    isOnlineMatch = false,
                )
                // The stored copy receives the id assigned on save
                val savedGameId = viewModel.repository.cricketRealm.write<Any>(CricketQuery(game2, 0)) as String
                Success(game2.copy(id = savedGameId))
            }

            viewModel.mutableUiState.value = result

            viewModel.soundService.playSound(R.raw.rematch_message)
        }catch (e: Exception) {
            // Any failure above, including a null game id, ends here with this generic message.
            viewModel.mutableUiState.value = Error(message = "Rare Error")
        }
    }
}

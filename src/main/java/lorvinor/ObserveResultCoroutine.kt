/*
 * Turns each session list result into UI state and matchmaker runs. An initial object shows the
 * session and starts the matchmaker. When an update shows a full two-player session, the first
 * player's device creates the game. Other results start the matchmaker; an unknown one also clears
 * the game.
 */
package lorvinor

import com.brasator.presentation.online.home.LorviNorScreenViewModel
import com.brasator.data.model.RealmGameSession
import app.game2.DefaultPreferencesHolder
import app.game2.GameListItem
import app.game2.GameListUnknown
import app.game2.InitialObject
import app.game2.UpdatedObject
import homestate.HomeUiState
import kotlinx.coroutines.launch
import org.mongodb.kbson.BsonObjectId

suspend fun LorviNorScreenViewModel.observeResult(result: GameListItem) {
    when (result) {
        is DefaultPreferencesHolder -> {
            // The user is in no session yet: the matchmaker hosts one.
            matchmaker.scope.launch { matchmaker() }
        }
        is InitialObject -> {
            uiState.value = HomeUiState(game = result.obj as RealmGameSession, isLoading = false)
            matchmaker.scope.launch { matchmaker() }
        }
        is UpdatedObject -> {
            val gameInfo = result.obj as RealmGameSession
            // A session counts as full only with exactly two ids and a non-null player2.
            if (gameInfo.playerIds.size == 2 && gameInfo.player2 != null) {
                // Only the first listed player, the host, creates the game, so the game is written
                // once and not by both players.
                if (gameInfo.playerIds.first() == BsonObjectId(accountService.currentUser().id)) {
                    // `isLoading` acts as a once-only guard. It is set to true before `createGame`
                    // runs, so later updates for the same full session skip this branch.
                    if (!uiState.value.isLoading) {
                        launchCatching { matchmaker() }
                        uiState.value = HomeUiState(game = gameInfo, isLoading = true)
                        launchCatching { createGame(gameInfo) }
                    }
                }
            }
        }
        is GameListUnknown -> {
            // An unknown result clears the game and ends loading; the session is gone, so the
            // matchmaker hosts a new one.
            uiState.value = HomeUiState(game = null, isLoading = false)
            matchmaker.scope.launch { matchmaker() }
        }
    }
}

/*
 * Tries to join the session named by the typed game code. First it notifies the current session's
 * players, if there is a session. Then it adds the current user when the code names an open
 * session. Any failure sets an error on the join state.
 */
package lorvinor

import com.brasator.R
import com.brasator.data.model.RealmGameSession
import com.brasator.presentation.online.home.LorviNorScreenViewModel
import org.mongodb.kbson.BsonObjectId
import app.text.StringResource
import java.util.regex.Pattern

suspend fun LorviNorScreenViewModel.validateGameCode() {
    if (uiState.value.game != null) {
        repository.notifySessionPlayers()
    }

    // A null code becomes empty, which fails the pattern check.
    val shareableGameId = joinGameState.value.shareableGameId.orEmpty()
    // game codes are exactly four letters
    val pattern = Pattern.compile("^[a-zA-Z]{4}$")
    // A code like `ab1c` fails here and skips the query.
    val joined = if (pattern.matcher(shareableGameId).matches()) {
        val realm = repository.resolveX01Game
        // The code itself is used as the session's `_id` in the query.
        val session = realm.query(RealmGameSession::class, "_id == $0", shareableGameId).first().find()
        // Only sessions with exactly one player can be joined.
        if (session != null && session.playerIds.size == 1) {
            val playerIds = session.playerIds
            // A user already in the session is not added again, and this counts as a failure.
            if (!playerIds.contains(BsonObjectId(repository.appSession.currentUser().id))) {
                realm.writeBlocking { repository.addCurrentPlayer(this, session) }
                true
            } else {
                false
            }
        } else {
            false
        }
    } else {
        false
    }

    // The error keeps the typed code so the field is not cleared.
    if (!joined) {
        val value = joinGameState.value
        joinGameState.value = JoinGameState(
            shareableGameId = value.shareableGameId,
            error = StringResource(R.string.could_not_find_game)
        )
    }
}

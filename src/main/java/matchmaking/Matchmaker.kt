package matchmaking

import app.game2.GameRepository
import app.game2.GameSessionAction
import app.matchmaker.GameIdEvent
import app.online.ReadyEvent
import com.brasator.data.model.RealmGameSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.mongodb.kbson.BsonObjectId

/**
 * The current user's side of an online session: hosts one under a new code when the user is in
 * none, keeps it alive, and marks the user ready.
 */
class Matchmaker(
    val lobby: RealmGameSession?,
    val scope: CoroutineScope,
    val repository: GameRepository
) {
    private fun session(): RealmGameSession? = lobby ?: repository.resolveX01Game.query(
        RealmGameSession::class, "$0 IN playerIds", BsonObjectId(repository.appSession.currentUser().id)
    ).first().find()

    /** Hosts a session when the current user is in none; otherwise stamps their keep-alive time. */
    suspend operator fun invoke() {
        val session = session()
        if (session == null) repository.hostSession()
        else repository.resolveX01Game.write(GameSessionAction(session, repository, 1))
    }

    fun send(event: ReadyEvent) {
        scope.launch {
            val session = session() ?: return@launch
            repository.resolveX01Game.write(GameSessionAction(session, repository, 2))
        }
    }

    /** Leaves the online game: the session that lists the current user is closed. */
    fun send(event: GameIdEvent) {
        scope.launch { repository.notifySessionPlayers() }
    }
}

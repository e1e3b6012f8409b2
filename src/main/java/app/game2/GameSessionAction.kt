/*
 * Applies one change to a shared game session inside a Realm write transaction, and the kind picks
 * which change. Each branch first looks up the live copy of the passed session with findLatest. If
 * the session no longer exists, nothing is written and the result is null. The current user comes
 * from the repository's app session, and the join and keep-alive branches stamp the current time.
 */
package app.game2

import android.util.Log
import mapper.toRealmUser
import com.brasator.data.model.RealmGameSession as Session
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.types.RealmInstant
import org.mongodb.kbson.BsonObjectId

/**
 * Game session update for the current user: kind 0 joins as player 2,
 * kind 1 refreshes the keep-alive time, any other kind sets the player ready.
 */
class GameSessionAction(val session: Session,
                        val repository: GameRepository,
                        val kind: Int) :
    (MutableRealm) -> Any? {

    /**
     * Any kind other than 0 or 1 falls to the ready branch, so an unexpected kind still marks the
     * current player ready.
     */
    override fun invoke(db: MutableRealm): Any? = when (kind) {
        0 -> {
            val realmGameSession = db.findLatest(session)
            realmGameSession?.let {
                // The id string goes through the BsonObjectId constructor, so it must be a valid
                // hex ObjectId or the write throws.
                realmGameSession.playerIds.add(BsonObjectId(repository.appSession.createUserStore().id))
                realmGameSession.player2 = repository.appSession.createUserStore().toRealmUser()
                // Passing 0 as the nanosecond part truncates the expiry stamp to whole seconds.
                realmGameSession.expiresAfterPlayer2 = RealmInstant.from(RealmInstant.now().epochSeconds, 0)
                Log.d("Repository", "Joined game session with id = ${realmGameSession._id}")
            }
        }
        1 -> {
            val gameSession = db.findLatest(session)
            gameSession?.let {
                val current = repository.appSession.createUserStore()
                // The player1 slot is tested before player2, so only the first slot whose id
                // equals the current id is refreshed; a null player yields null there.
                when (current.id) {
                    gameSession.player1?._id -> {
                        gameSession.expiresAfterPlayer1 = RealmInstant.from(
                            RealmInstant.now().epochSeconds,
                            0
                        )
                        Log.d(
                            "Repository",
                            "Keep alive updated for Player 1"
                        )
                    }

                    gameSession.player2?._id -> {
                        gameSession.expiresAfterPlayer2 = RealmInstant.from(
                            RealmInstant.now().epochSeconds,
                            0
                        )
                        Log.d(
                            "Repository",
                            "Keep alive updated for Player 2"
                        )
                    }

                    else ->
                        Log.w("Repository", "keepAliveGameSession: player id not found in game session")
                }
            }
        }
        else -> {
            val gameSession = db.findLatest(session)
            gameSession?.let {
                val current = repository.appSession.createUserStore()
                // The same slot order applies here; this only sets a flag and never clears it or
                // checks the other player.
                when (current.id) {
                    gameSession.player1?._id -> {
                        gameSession.player1Ready = true
                        Log.i("Repository", "setReadyMyGameSession: Player 1 set to ready")
                    }

                    gameSession.player2?._id -> {
                        gameSession.player2Ready = true
                        Log.i("Repository", "setReadyMyGameSession: Player 2 set to ready")
                    }

                    else ->
                        Log.w("Repository", "setReadyMyGameSession: Player not found in game session")
                }
            }
        }
    }
}

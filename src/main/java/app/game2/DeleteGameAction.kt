package app.game2

import android.util.Log
import com.brasator.data.model.cricket.Cricket
import com.brasator.data.model.dart.X01
import io.realm.kotlin.MutableRealm
import org.mongodb.kbson.BsonObjectId

/**
 * Deletes a game by its ObjectId string: kind 0 a Cricket game,
 * kind 1 an online X01 game, any other kind an X01 game.
 */
class DeleteGameAction(val gameId: String, val kind: Int) :
    (MutableRealm) -> Any? {

    /**
     * BsonObjectId throws for a string that is not a valid ObjectId, aborting the write; a missing
     * game just yields null.
     */
    override fun invoke(db: MutableRealm): Any? = when (kind) {
        0 -> db.query(
            Cricket::class,
            "_id == $0", BsonObjectId(gameId)
        ).first().find()?.let { db.delete(it) }
        // Kind 1 and every other kind both delete from X01 and differ only in the logged message.
        1 -> db.query(
            X01::class,
            "_id == $0", BsonObjectId(gameId)
        ).first().find()?.let {
            db.delete(it)
            Log.d("Repository",
                "Deleted online x01 game with id = $gameId")
        }
        else -> db.query(
            X01::class,
            "_id == $0", BsonObjectId(gameId)
        ).first().find()?.let {
            db.delete(it)
            Log.d("Repository",
                "Deleted x01 game with id = $gameId")
        }
    }
}

package app.game2

import com.brasator.data.model.Guest
import com.brasator.data.model.cricket.Cricket
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import org.mongodb.kbson.BsonObjectId

/**
 * Realm write block: kind 0 stores the default guest, any other kind deletes
 * every Cricket game that is not concluded.
 */
class ClearGamesAction(val kind: Int) : (MutableRealm) -> Any {

    companion object {
        val createGuestAction = ClearGamesAction(kind = 0)
        val clearConcludedAction = ClearGamesAction(kind = 1)
    }

    override fun invoke(db: MutableRealm): Any {
        return if (kind == 0) {
            val guest = Guest()
            guest._id = BsonObjectId("6677d879fcaf0c87bef3fb91")
            guest.username = "Guest"
            // UpdatePolicy.ERROR makes the write throw rather than overwrite if an object with
            // this fixed id is already stored.
            db.copyToRealm(guest, UpdatePolicy.ERROR)
        } else {
            // Any kind other than 0 lands here; with no matching games the loop does nothing.
            db.query(Cricket::class, "isConcluded == false").find().forEach {
                db.delete(it)
            }
        }
    }
}

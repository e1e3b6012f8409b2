package app.game2

import app.cricket.CricketGame
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import mapper.toCricket

/** Copies a Cricket game into the realm; kind 0 inserts it and returns its id, any other kind upserts it. */
class CricketQuery(val key: CricketGame, val kind: Int): (MutableRealm) -> Any {

    override fun invoke(db: MutableRealm): Any {
        // Kind 0 throws on an object already stored under the same primary key; other kinds
        // overwrite the stored copy.
        return if (kind == 0)
            db.copyToRealm(key.toCricket(), UpdatePolicy.ERROR)._id.toHexString()
        else
            db.copyToRealm(key.toCricket(), UpdatePolicy.ALL);
    }
}

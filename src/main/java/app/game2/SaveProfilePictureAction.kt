/*
 * Writes picture bytes in a Realm write transaction, either as a new guest or as the single
 * picture kept per owner.
 */
package app.game2

import com.brasator.data.model.Guest
import com.brasator.data.model.UserProfilePicture
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

/** Kind 0 stores a guest with optional picture; any other kind saves the picture for [ownerId]. */
class SaveProfilePictureAction(
    val ownerId: String,
    val bytes  : ByteArray?,
    val kind: Int
) : (MutableRealm) -> Any {

    override fun invoke(db: MutableRealm): Any {
        return if (kind == 0){
            val g= Guest()
            g.username = ownerId
            if (bytes != null) {
                g.picture = bytes
            }
            // With UpdatePolicy.ERROR, the write fails if an object with the same primary key
            // already exists.
            db.copyToRealm(g, UpdatePolicy.ERROR)
        }else{
            val existing = db.query(
                UserProfilePicture::class, "ownerId == $0", ownerId
            ).first().find()

            // An existing record is updated in place, so null bytes clear its picture; otherwise a
            // new record is inserted.
            if (existing is UserProfilePicture) {
                existing.picture = bytes
            } else {
                db.copyToRealm(UserProfilePicture().apply {
                    this.ownerId = this@SaveProfilePictureAction.ownerId
                    picture = bytes
                }, UpdatePolicy.ERROR)
            }
        }

    }
}

/*
 * Maps a realm entity to its native object key wrapped in n_2. It takes the entity's object
 * reference, unwraps the long address from its pointer and asks realmcJNI for the key. A null
 * entity, or one without a reference, gives null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm

import io.realm.kotlin.internal.interop.J_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.n_2
import io.realm.kotlin.internal.interop.realmcJNI
import meta.ObjectAccess
import model.RealmEntity

object ObjectKeyMapper : Function1<RealmEntity?, n_2?> {
    override fun invoke(obj: RealmEntity?): n_2? {
        if (obj != null) {
            ObjectAccess.realmObjectReference(obj)?.let { native ->
                val ptr = native.objectPointer
                val address = (ptr as LongPointerWrapper<*>).ptr
                J_2.a
                val key = realmcJNI.realm_object_get_key(address)
                return n_2(key)
            }
        }
        return null
    }
}

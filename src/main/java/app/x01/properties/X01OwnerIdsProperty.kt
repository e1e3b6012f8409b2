package app.x01.properties

import A8.RealmAny
import A8.RealmList
import Ua.BsonObjectId
import com.brasator.data.model.dart.X01
import i9.b_2
import j8.e_2
import j8.k0_2
import kotlin.jvm.internal.MutablePropertyReference1Impl
import app.storage.types.c_2

/**
 * Exposes X01.ownerIds as a mutable property reference; get returns the plain field for objects
 * without a Realm object reference and otherwise builds the list from that reference, while set
 * always assigns the field directly.
 */
object X01OwnerIdsProperty : MutablePropertyReference1Impl(X01::class.java, "ownerIds", "getOwnerIds()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? {
        receiver as X01
        // Unmanaged objects keep the in-memory list; managed ones read it through the Realm object reference.
        val realm = receiver.objectReference ?: return receiver.ownerIds
        val elementType = BsonObjectId::class
        val companion = b_2.f0(elementType)
        // The element type is fixed to BsonObjectId; with no companion found the kind is REALM_ANY
        // or PRIMITIVE, and otherwise it is EMBEDDED_OBJECT or REALM_OBJECT depending on the
        // companion's f() result.
        val operatorType = if (companion == null) {
            if (elementType == RealmAny::class) e_2.REALM_ANY else e_2.PRIMITIVE
        } else if (companion.f() == c_2.EMBEDDED) {
            e_2.EMBEDDED_OBJECT
        } else {
            e_2.REALM_OBJECT
        }
        // On every get, the result is built from the reference, the key looked up under the name
        // "ownerIds" and the chosen kind.
        return k0_2.e(realm, realm.x.b("ownerIds"), elementType, operatorType, false, false)
    }
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) { (receiver as X01).ownerIds = value as RealmList<BsonObjectId> }
}

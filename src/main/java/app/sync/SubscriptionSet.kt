@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import base.RealmSetImpl
import core.RealmReference
import holders.SubscriptionHandle
import io.realm.kotlin.internal.BaseRealmImpl
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.realmcJNI

class SubscriptionSet(realm: RealmReference, wrapper: LongPointerWrapper<*>) :
    RealmSetImpl(realm), Iterable<SubscriptionInfo> {

    /**
     * The handle keeps the pointer given at construction, and it is the only one used once the
     * realm is closed.
     */
    val handle: SubscriptionHandle = SubscriptionHandle(wrapper)

    /**
     * Returns the pointer to this set: the stored one when the Realm is closed, else the latest
     * version of the set read from the Realm.
     */
    override val pointer: NativePointer<*>
        get() {
            val reference = realm as RealmReference
            return if (reference.isClosed()) {
                handle.pointer as NativePointer<*>
            } else {
                // Each read while the realm is open wraps a freshly fetched latest set, so two
                // reads can return different pointer objects.
                val realmPointer = (reference as BaseRealmImpl).c().z()
                LongPointerWrapper<Nothing>(
                    realmcJNI.realm_sync_get_latest_subscription_set((realmPointer as LongPointerWrapper<*>).ptr)
                )
            }
        }
}

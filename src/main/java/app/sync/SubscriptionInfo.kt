/*
 * Reads one sync subscription's name and trimmed query string from native Realm memory when
 * constructed. Subscriptions are compared by the version of their parent set plus a value derived
 * from the wrapper. Everything is read once in init, so later native changes do not show in name
 * or queryString.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import core.RealmReference
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.k_2
import io.realm.kotlin.internal.interop.realm_timestamp_t
import io.realm.kotlin.internal.interop.realmcJNI

class SubscriptionInfo(
    realm: RealmReference,
    val parentNativePointer: NativePointer<*>,
    wrapper: LongPointerWrapper<*>,
) {
    val wrapper: NativePointer<*> = wrapper

    val name: String?

    val queryString: String

    init {
        k_2.q(wrapper)
        // The timestamps are read but not kept
        val createdAtTs = realm_timestamp_t(realmcJNI.realm_sync_subscription_created_at(wrapper.ptr), true)
        realmcJNI.realm_timestamp_t_seconds_get(createdAtTs.a, createdAtTs)
        realmcJNI.realm_timestamp_t_nanoseconds_get(createdAtTs.a, createdAtTs)
        val updatedAtTs = realm_timestamp_t(realmcJNI.realm_sync_subscription_updated_at(wrapper.ptr), true)
        realmcJNI.realm_timestamp_t_seconds_get(updatedAtTs.a, updatedAtTs)
        realmcJNI.realm_timestamp_t_nanoseconds_get(updatedAtTs.a, updatedAtTs)
        name = realmcJNI.realm_sync_subscription_name(wrapper.ptr)
        val objectClassName: String = realmcJNI.realm_sync_subscription_object_class_name(wrapper.ptr)
        val query: String = realmcJNI.realm_sync_subscription_query_string(wrapper.ptr)
        // Surrounding whitespace is dropped, so a query read as "  age > 5 " is stored as "age >
        // 5".
        queryString = query.trim()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SubscriptionInfo) return false

        // Subscriptions whose parent sets report different versions are never equal, whatever
        // their wrappers hold.
        if (realmcJNI.realm_sync_subscription_set_version(k_2.a(this.parentNativePointer)) !=
            realmcJNI.realm_sync_subscription_set_version(k_2.a(other.parentNativePointer))
        ) return false
        if (!k_2.q(wrapper as LongPointerWrapper<*>).equals(k_2.q(other.wrapper as LongPointerWrapper<*>))) return false

        return true
    }

    override fun hashCode(): Int {
        var result = k_2.q(wrapper as LongPointerWrapper<*>).hashCode()
        // Mixes the same two values that equals compares, so equal objects get equal hashes. For
        // example, a wrapper hash of 7 and a set version of 3 give 31 * 7 + 3 = 220. The Long
        // version is truncated by toInt.
        result = 31 * result + realmcJNI.realm_sync_subscription_set_version(k_2.a(this.parentNativePointer)).toInt()
        return result
    }
}

/*
 * Wraps a delegate Realm configuration to add sync. It picks flexible or partition-based mode,
 * routes the delegate's native pointer through a SyncConnect built with reset and error handlers,
 * and on open may commit initial subscriptions before handing control to the delegate. Members not
 * overridden here are forwarded to the delegate through Kotlin delegation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import callback.SyncErrorCallback
import config.ClientResetStrategy
import config.ErrorHandler
import sync.config.InitialSubscriptionsConfiguration
import config.SyncMode
import connect.SyncConnect
import core.RealmReference
import core.SyncedConfiguration
import delegate.DelegateConfiguration
import extensions.RealmExtensions
import handler.ResetHandlerImpl
import holders.BooleanFlag
import initializer.SubscriptionsInitializer
import io.realm.kotlin.internal.BaseRealmImpl
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.realmcJNI
import j8.d0_2
import j8.s_2
import keys.SubscriptionsKey
import source.ConfigSource
import java.io.File

class SyncRealmImpl(
    delegate: DelegateConfiguration,
    val config: ConfigSource?,
    val user: UserImpl,
    errorHandler: ErrorHandler,
    syncClientResetStrategy: ClientResetStrategy,
    val initialSubscriptions: InitialSubscriptionsConfiguration?,
) : s_2 by delegate, SyncedConfiguration {

    val delegate: s_2 = delegate

    /**
     * A null config selects flexible sync; any non-null config selects partition-based sync.
     */
    val mode: SyncMode = if (config == null) SyncMode.FLEXIBLE else SyncMode.PARTITION_BASED

    val realmPointerAccessor: SyncConnect = run {
        val app = user.app.pointer

        if (syncClientResetStrategy !is ClientResetStrategy) {
            throw IllegalArgumentException("Unsupported client reset strategy: $syncClientResetStrategy")
        }
        // The same reset handler goes to both the error callback and SyncConnect, so both act on
        // one strategy and delegate.
        val resetHandler = ResetHandlerImpl(syncClientResetStrategy, delegate)
        val errorhandler = SyncErrorCallback(errorHandler, resetHandler, app, 6)

        SyncConnect(this, errorhandler, resetHandler, 28)
    }

    /**
     * Callers get whatever SyncConnect returns for the delegate's pointer, not the raw delegate
     * pointer.
     */
    override fun c(): NativePointer<*> {
        val delegatePtr = delegate.c()
        return realmPointerAccessor.invoke(delegatePtr) as NativePointer<*>
    }

    override suspend fun g(platformRealm: d0_2, autoCreate: Boolean) {
        val initialSubscriptions = this.initialSubscriptions
        if (initialSubscriptions != null) {
            // With applyOnEveryOpen set, initial subscriptions are written on every open;
            // otherwise they are written only when autoCreate is true.
            if (initialSubscriptions.applyOnEveryOpen || autoCreate) {
                val activeSubscriptions = RealmExtensions.lookup(platformRealm, SubscriptionsKey.DEFAULT) as SubscriptionSet

                val transaction = SubscriptionsInitializer(this, 19, platformRealm)
                // Applies the initial subscriptions to a mutable copy of the set and commits it
                fun createInitialSubscriptions2() {
                    val realm = activeSubscriptions.realm as RealmReference
                    (realm as BaseRealmImpl).c().x()
                    val pointer = LongPointerWrapper<Nothing>(
                        realmcJNI.realm_sync_make_subscription_set_mutable(
                            (activeSubscriptions.handle.pointer as LongPointerWrapper<*>).ptr
                        ),
                        false
                    )
                    val mutableSubscriptions =
                        MutableSubscriptions(realm, pointer)
                    // The mutable copy's pointer is released in finally, whether the transaction
                    // and commit succeed or throw. The committed set replaces the handle's pointer
                    // only when both succeed.
                    try {
                        transaction.invoke(mutableSubscriptions, realm)
                        activeSubscriptions.handle.set(
                            LongPointerWrapper<Nothing>(realmcJNI.realm_sync_subscription_set_commit(pointer.ptr))
                        )
                    } finally {
                        pointer.release()
                    }
                }
                createInitialSubscriptions2()
            }
        }
        // The delegate's g runs after any initial subscriptions are committed, and also runs when
        // none are configured.
        delegate.g(platformRealm, autoCreate)
    }

    override suspend fun h(platformRealm: d0_2): Pair<Any?, Boolean> {
        val oldPath = delegate.a()
        val file = File(oldPath)
        val diDriverExists = file.exists() && file.isFile
        val initialDataFlag = BooleanFlag(false)
        val converted = delegate.h(platformRealm)
        return Pair(converted.first, converted.second || initialDataFlag.value != 0)
    }
}

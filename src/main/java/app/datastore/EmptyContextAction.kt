/*
 * A shared (Context) -> List function that ignores its context and returns an empty list, which
 * fits PreferencesDataStoreDelegate's migrations producer.
 */
package app.datastore

import android.content.Context
import kotlin.jvm.internal.Lambda

// Migrations producer that yields no migrations.
internal class EmptyContextAction(arity: Int) : Lambda<List<Any?>>(arity), (Context) -> List<Any?> {
    override fun invoke(it: Context): List<Any?> = emptyList()

    companion object {
        @JvmField
        val instance: EmptyContextAction = EmptyContextAction(1)
    }
}

/*
 * Changes a shared user list on behalf of the list preview. Index 0 drops an entry, and any other
 * index appends one. Each branch writes a status message first.
 */
package app.control

import collections.ListHelpers
import items.SampleItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import runtime.MutableValue
import snapshots.StateList
import users.UserEntry

class UserListCallback(
    @JvmField val `$usersState`: Ref.ObjectRef<*>,
    @JvmField val `$statusText$delegate`: MutableValue<Any?>,
    @JvmField val index: Int,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (index) {
            0 -> {
                (p1 as Number).toInt()
                val usersState = `$usersState`
                // The message is built from lastIndex before the removal, so three users give
                // "removed user at 2".
                `$statusText$delegate`.value =
                    "removed user at ${ListHelpers.lastIndex(usersState.element as List<*>)}"
                val users = usersState.element
                // Always drops the last entry, whatever index was passed in
                (users as StateList<*>).removeAt(
                    ListHelpers.lastIndex(users as List<*>),
                )
                Unit
            }

            else -> {
                p1 as UserEntry
                `$statusText$delegate`.value = "added user"
                // Appends a new SampleItem(0, 3, 0), not the UserEntry received.
                @Suppress("UNCHECKED_CAST")
                (`$usersState`.element as StateList<Any?>).add(
                    SampleItem(
                        0,
                        3,
                        0,
                    ),
                )
                Unit
            }
        }
}

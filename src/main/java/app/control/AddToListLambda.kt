/*
 * A one-argument callback that edits a shared ItemList by case: case 0 removes its last entry
 * through ListUtils.removeLast, and any other case appends a new BotPlayer(0, 3, 0).
 */
package app.control

import app.account.Player
import app.collections.ListUtils
import app.state.ItemList
import darts.model.BotPlayer
import kotlin.jvm.internal.Lambda

class AddToListLambda(
    @JvmField val itemList: ItemList,
    @JvmField val caseIndex: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The argument is only type-checked: it must be a number for case 0 and a Player
        // otherwise. A wrong type throws on the cast, before the list is touched.
        when (caseIndex) {
            0 -> {
                (p1 as Number).toInt()
                ListUtils.removeLast(
                    itemList
                )
            }
            else -> {
                p1 as Player
                itemList.add(
                    BotPlayer(0, 3, 0)
                )
            }
        }
    }
}

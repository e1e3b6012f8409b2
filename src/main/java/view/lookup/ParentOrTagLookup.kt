/*
 * Maps a view either to its parent, when kind is 0, or to the PageTag stored under
 * consumeWindowInsetsTag. Either result is null when the value has a different type.
 */
package view.lookup

import android.view.View
import kotlin.jvm.internal.Lambda

class ParentOrTagLookup(
    arity: Int,
    val kind: Int
) : Lambda<Any?>(arity), (View) -> Any? {

    companion object {

        val parentLookup =
            ParentOrTagLookup(1, 0)

        val tagLookup =
            ParentOrTagLookup(1, 1)
    }

    override fun invoke(view: View): Any? {

        // Any kind other than 0 takes the tag lookup.
        return if (kind == 0) {
            view.parent as? View
        } else {
            view.getTag(R.id.consumeWindowInsetsTag) as? PageTag
        }
    }
}

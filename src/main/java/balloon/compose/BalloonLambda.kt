/*
 * Holds several two-argument function bodies chosen by $id. Id 0 is the IsBalloon merge policy and
 * always throws, ids 1 and 2 save a sheet's detent id under "detent", id 3 keeps the second Dp,
 * and any other id returns 0.dp.
 */
package balloon.compose

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import sheet.SheetAnchors
import sheet.SheetStateHolder

internal class BalloonLambda(private val `$id`: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? = when (`$id`) {
    0 -> {
          p1 as Unit?
          p2 as Unit
          throw IllegalStateException(
          "merge function called on unmergeable property IsBalloon. A dialog should not be a child of a clickable/focusable node."
           )
      }
    1 -> {
          p1 as SaverScope
          // Id 1 reads the detent from the anchors' current anchor, while id 2 reads it from the
          // holder directly.
          val next = p2 as SheetAnchors

          val detent = next.currentAnchors().id
          mapOf("detent" to detent)
      }
    2 -> {
          p1 as SaverScope
          p2 as SheetStateHolder

          val detent = p2.detent.id
          mapOf("detent" to detent)
      }
    3 -> {
        p1 as Dp?
        p2 as Dp?

        p2
      }
    else -> {
        p1 as Dp?
        p2 as Dp?

        0.dp
      }
  }
}

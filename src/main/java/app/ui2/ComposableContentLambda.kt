package app.ui2

import dialogs.DialogFrame
import kotlin.jvm.internal.Lambda

/**
 * Function2 that recomposes one of two layout functions with the captured values.
 *
 * Constructor parameters:
 * - modifier: Modifier passed to the layout.
 * - payload: Dismiss callback for variant 0, content alignment otherwise.
 * - enabled: Boolean flag passed to the layout.
 * - content: Composable content of the layout.
 * - changedFlags: Changed flags of the original call.
 * - defaultFlags: Default-argument mask of the original call.
 * - caseIndex: 0 -> [DialogFrame.DialogFrame], otherwise -> `w.e_2.a`.
 */
class ComposableContentLambda(
    @JvmField val modifier: b0.q_2,
    @JvmField val payload: Any?,
    @JvmField val enabled: Boolean,
    content: X.h,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int,
    /**
     * Selector for which layout function should be recomposed by [invoke].
     */
    @JvmField val caseIndex: Int
) : Lambda<Unit>(2), Function2<P.q_2, Int, Unit> {

    /**
     * This is stored under its C8.e_2 type. Since it is assigned only from the X.h parameter, the
     * casts back to X.h in invoke always succeed.
     */
    @JvmField
    val content: C8.e_2 = content

  /**
   * Called by the composition runtime to recompose the layout.
   *
   * - composer: The composer used by the composition.
   * - changed: Bitmask provided by the composition runtime.
   */
  override operator fun invoke(composer: P.q_2, changed: Int) {
  when (caseIndex) {
  0 -> {
    val flags = P.d_2.b0(changedFlags or 1)
    val defaultFlags = this.defaultFlags
    val content = this.content as X.h
    // payload must be a non-null Function0<Unit> in variant 0 and a b0.d_2 otherwise. Any other
    // value makes the cast throw.
    DialogFrame.DialogFrame(modifier, payload as Function0<Unit>, enabled, content, composer, flags, defaultFlags)
  }
  else -> {
    val flags = P.d_2.b0(changedFlags or 1)
    val defaultFlags = this.defaultFlags
    val content = this.content as X.h
    w.e_2.a(modifier, payload as b0.d_2, enabled, content, composer, flags, defaultFlags)
  }
      }
    }
}

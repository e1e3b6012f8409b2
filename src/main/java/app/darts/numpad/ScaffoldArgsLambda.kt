package app.darts.numpad

import app.compose.util.UiHelpers

/**
 * Scaffold-args lambda forwarding to the create screen.
 */
class ScaffoldArgsLambda(
    val titleRes: Int,
    val leading: Int,
    val trailing: Int,
    val content: Int,
    val body: Function2<Any?, Any?, Any?>,
    val enabled: Boolean,
    val elevation: Float,
    val items: List<Any?>,
    val onSelect: Function1<Any?, Any?>,
    itemContent: X.h,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Any?, Any?, Any?> {
    val itemContent: Function3<*, *, *, *> = itemContent

    @Suppress("NAME_SHADOWING")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as P.q_2
        // Only changedFlags gets its low bit set. For example, 4 becomes 5, while defaultFlags
        // passes through unchanged.
        val changed = P.d_2.b0(changedFlags or 1)
        val defaults = P.d_2.b0(defaultFlags)
        // Forward to UiHelpers.renderX01CreateScreen with combined flags
        UiHelpers.renderX01CreateScreen(
            /* titleRes */ titleRes,
            /* leading */ leading,
            /* trailing */ trailing,
            /* content */ content,
            /* body */ body,
            /* enabled */ enabled,
            /* elevation */ elevation,
            /* items */ items,
            /* onSelect */ onSelect,
            /* itemContent */ itemContent as X.h,
            /* composer */ composer,
            /* changedFlags */ changed,
            /* defaultFlags */ defaults
        )
        return Unit
    }
}

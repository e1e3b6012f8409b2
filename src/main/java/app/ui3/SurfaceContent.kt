/*
 * Builds a clickable card whose inner content is a remembered TextRowContent, so the card and its
 * body share the same captured values. The scope passed in is stored as callback and cast back to
 * ContextScope when handed on.
 */
package app.ui3

import cards.ClickableCard
import coroutines.CoroutineScope
import composelambda.ComposableLambdaKt
import material.Dimens
import material.PanelState
import runtime.Composer
import scopes.ContextScope
import ui.ModifierCompanion
import kotlin.jvm.internal.Lambda

/**
 * A clickable card running [onClick], padded by 8 and sized by
 * [Dimens.cardWidth] and 64, whose content is a [TextRowContent] built from
 * the captured imageRes, title, spacing, callback, state and description.
 */
class SurfaceContent(
    @JvmField val onClick: () -> Unit,
    @JvmField val imageRes: Int,
    @JvmField val title: String,
    @JvmField val spacing: Float,
    scope: ContextScope,
    @JvmField val state: PanelState,
    @JvmField val description: String,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * Stored under the CoroutineScope type; the cast when TextRowContent is built relies on it
     * still being the ContextScope given here.
     */
    @JvmField
    val callback: CoroutineScope = scope

    override fun invoke(composer: Composer, p2Changed: Int) {
        // Skips only when p2Changed masked by 0xb equals 2 and the composer is skipping.
        if (p2Changed and 0xb != 2 || !composer.getSkipping()) {
            // The innermost call receives 8, the middle one Dimens.cardWidth and the outermost 64,
            // applied in that order to the empty modifier.
            val surfaceModifier = androidx.compose.foundation.layout.c_2.c(
                androidx.compose.foundation.layout.c_2.n(
                    androidx.compose.foundation.layout.a_2.j(ModifierCompanion.instance, 8f),
                    Dimens.cardWidth,
                ),
                64f,
            )
            // The content lambda is wrapped under a fixed key through ComposableLambdaKt.remember
            // before it becomes the card's content.
            val content = ComposableLambdaKt.remember(
                -75984716,
                TextRowContent(
                    imageRes = imageRes,
                    label = title,
                    spacing = spacing,
                    scope = callback as ContextScope,
                    state = state,
                    description = description,
                ),
                composer,
            )
            ClickableCard.card(
                surfaceModifier,
                null,
                0L,
                0L,
                0.0f,
                0.0f,
                0.0f,
                null,
                false,
                false,
                onClick,
                content,
                composer,
                0,
                48,
                1022,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Emits a box node by hand and fills it with an image, a heading text and a text button. The box
 * clips to a rounded shape of radius 12, and the image border reuses that radius. Policy, key
 * hash, locals and modifier are gathered first. The node is then started, created or reused and
 * updated, its children are emitted, and end(true) closes it.
 */
package app.ui3

import app.scoring.LaunchAction
import components.AppImages
import content.TextSlot
import coroutines.CoroutineScope
import decoration.Borders
import draw.Clip
import graphics.Colors
import composelambda.ComposableLambdaKt
import layout.BoxKt
import material.Buttons
import app.screen.ColorScheme
import material.ColorSchemeLocals
import app.screen.MaterialText
import material.PanelState
import app.screen.Typography
import material.TypographyLocals
import node.ComposeUiNodeFactories
import resources.PainterResources
import runtime.Applier
import runtime.ComposeRuntime
import runtime.Composer
import scopes.ContextScope
import shape.Shapes
import style.TextAlignment
import ui.Alignment
import ui.ComposedModifier
import ui.ModifierCompanion
import app.util.Helpers
import kotlin.jvm.internal.Lambda

/**
 * A box with rounded corners holding an image with its label and a text
 * button showing [description]. The button runs a [LaunchAction] on
 * [callback] and [state].
 */
class TextRowContent(
    @JvmField val imageRes: Int,
    @JvmField val label: String,
    @JvmField val spacing: Float,
    scope: ContextScope,
    @JvmField val state: PanelState,
    @JvmField val description: String,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    @JvmField
    val callback: CoroutineScope = scope

    override fun invoke(composer: Composer, p2: Int) {
        // Uses the same skip rule as elsewhere: the body is skipped only when p2 and 0xb equals 2
        // and the composer is skipping.
        if (p2 and 0xb != 2 || !composer.getSkipping()) {
            val outerRow = ModifierCompanion.instance
            // One radius serves both the clip and the image border, so changing it here keeps the
            // two shapes matched.
            val cornerRadius = 12f
            val boxModifier = Clip.clip(androidx.compose.foundation.layout.c_2.c, Shapes.rounded(cornerRadius))
            val measurePolicy = BoxKt.boxMeasurePolicy(Alignment.contentAlignment, false)
            val keyHash = composer.compoundKeyHash
            val currentLocals = composer.currentCompositionLocalMap()
            val composed = ComposedModifier.materialize(composer, boxModifier)
            val factory = ComposeUiNodeFactories.nodeConstructor
            // The node is started only after the applier type check; when inserting it is created,
            // otherwise the existing node is reused.
            if (composer.applier !is Applier<*>) ComposeRuntime.invalidApplier()
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeRuntime.updateProperty(composer, measurePolicy, ComposeUiNodeFactories.setMeasurePolicy)
            ComposeRuntime.updateProperty(composer, currentLocals, ComposeUiNodeFactories.setLocals)
            val setKeyHash = ComposeUiNodeFactories.setKeyHash
            // The key hash is pushed only when inserting or when the remembered value no longer
            // matches.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                Helpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            ComposeRuntime.updateProperty(composer, composed, ComposeUiNodeFactories.setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val icon = PainterResources.painter(imageRes, composer, 0)
            val imageModifier = Borders.border(
                boxScope.a(androidx.compose.foundation.layout.c_2.j(outerRow, spacing), Alignment.imageAlignment),
                0f,
                Colors.borderColor,
                Shapes.rounded(cornerRadius),
            )
            // The same label string is passed to both the image and the heading text below.
            AppImages.image(icon, label, imageModifier, null, null, 0.0f, null, composer, 8, 120)
            val typo = (composer.consume(TypographyLocals.LocalTypography) as Typography).headingStyle
            MaterialText.text(
                label, null, (composer.consume(ColorSchemeLocals.LocalContentColor) as ColorScheme).contentColor,
                0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null,
                typo, composer, 0, 0, 65018,
            )
            val buttonModifier = boxScope.a(outerRow, Alignment.buttonAlignment)
            // Casting callback back to ContextScope holds because the constructor stores the given
            // scope unchanged.
            val onClick = LaunchAction(callback as ContextScope, state, 4)
            // The button content is a TextSlot of description, remembered under a fixed key.
            Buttons.textButton(
                onClick,
                buttonModifier,
                false,
                null,
                null,
                ComposableLambdaKt.remember(1255924593, TextSlot(description, 8), composer),
                composer,
                196608,
                28,
            )
            // Ends the box node, so all three children must be emitted before this call.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Provides three shared composable bodies, and each ScreenContent instance in the companion picks
 * one through its mode field. Every branch first checks p2 and the composer's skipping state, then
 * either emits its content or skips to the group end. The third branch builds a column node by
 * hand. It resolves a measure policy, starts a reusable node and creates or reuses it. It then
 * sets the policy, locals, key hash and modifier, emits its children and ends the node.
 */
package app.ui3

import app.x01.ui.AppUtils
import layout.Arrangement
import layout.ColumnKt
import layout.SpacerKt
import app.screen.ColorScheme
import material.ColorSchemeLocals
import material.MaterialIcon
import app.screen.MaterialText
import app.screen.Typography
import material.TypographyLocals
import node.ComposeUiNodeFactories
import resources.PainterResources
import runtime.Applier
import runtime.ComposeRuntime
import runtime.Composer
import strings.UiHelpers
import ui.Alignment
import ui.ComposedModifier
import ui.ModifierCompanion
import app.util.Helpers
import kotlin.jvm.internal.Lambda

/**
 * Composable bodies chosen by [mode]:
 *
 *   0 → [AppUtils.entryContent] with [DateGate.NOOP] and [DateGate.NOOP_ALT]
 *   1 → a single text (string 2131820733)
 *   2 → a column showing a text (string 2131820782), a spacer of size 4 and
 *       an icon of size 24 (drawable 2131165386, described by string 2131821150)
 */
class ScreenContent(arity: Int, @JvmField val mode: Int) : Lambda<Unit>(arity), (Composer, Int) -> Unit {
    /**
     * Any mode other than 0 or 1 falls through to the column branch, so mode 2 and any larger
     * value render the same.
     */
    override fun invoke(composer: Composer, p2: Int) {
        when (mode) {
            // The body runs unless p2 masked by 0xb is exactly 2 while the composer is skipping:
            // p2 = 2 can skip, but p2 = 3 gives 3 and always runs.
            0 -> if (p2 and 0xb != 2 || !composer.getSkipping()) {
                // Passes the two shared no-op lambdas rather than new ones, with 54 as the changed
                // flags.
                AppUtils.entryContent(DateGate.NOOP, DateGate.NOOP_ALT, composer, 54)
            } else {
                composer.skipToGroupEnd()
            }
            1 -> if (p2 and 0xb != 2 || !composer.getSkipping()) {
                // Colour and style come from the current composition locals, so the text follows
                // whatever scheme and typography the surrounding tree provides.
                MaterialText.text(
                    UiHelpers.stringResource(2131820733, composer),
                    null,
                    (composer.consume(ColorSchemeLocals.LocalContentColor) as ColorScheme).contentColor,
                    0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null,
                    (composer.consume(TypographyLocals.LocalTypography) as Typography).bodyStyle,
                    composer, 0, 0, 65530,
                )
            } else {
                composer.skipToGroupEnd()
            }
            else -> if (p2 and 0xb != 2 || !composer.getSkipping()) {
                val columnMod = ModifierCompanion.instance
                // The policy is computed before the node is started so that updateProperty can
                // apply it right after creation or reuse.
                val colPolicy = ColumnKt.columnMeasurePolicy(
                    Arrangement.columnArrangement,
                    Alignment.columnAlignment,
                    composer,
                    54,
                )
                // Key hash, locals map and materialized modifier are all read before
                // startReusableNode opens the node.
                val keyHash = composer.compoundKeyHash
                val local1 = composer.currentCompositionLocalMap()
                val composed = ComposedModifier.materialize(composer, columnMod)
                val factory = ComposeUiNodeFactories.nodeConstructor
                if (composer.applier !is Applier<*>) ComposeRuntime.invalidApplier()
                composer.startReusableNode()
                // On first composition a new node is built from the factory; on recomposition the
                // existing node is reused instead.
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                ComposeRuntime.updateProperty(composer, colPolicy, ComposeUiNodeFactories.setMeasurePolicy)
                ComposeRuntime.updateProperty(composer, local1, ComposeUiNodeFactories.setLocals)
                val setKeyHash = ComposeUiNodeFactories.setKeyHash
                // The key hash is written only when inserting or when the remembered value
                // differs, which avoids a redundant update.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    Helpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeRuntime.updateProperty(composer, composed, ComposeUiNodeFactories.setModifier)

                // Text (string 2131820782)
                MaterialText.text(
                    UiHelpers.stringResource(2131820782, composer),
                    null,
                    (composer.consume(ColorSchemeLocals.LocalContentColor) as ColorScheme).accentColor,
                    0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null,
                    (composer.consume(TypographyLocals.LocalTypography) as Typography).bodyStyle,
                    composer, 0, 0, 65530,
                )
                // Spacer of size 4
                SpacerKt.spacer(composer, androidx.compose.foundation.layout.c_2.j(columnMod, 4f))
                // Icon (drawable 2131165386, content description string 2131821150)
                MaterialIcon.icon(
                    PainterResources.painter(2131165386, composer, 0),
                    UiHelpers.stringResource(2131821150, composer),
                    androidx.compose.foundation.layout.c_2.j(columnMod, 24f),
                    (composer.consume(ColorSchemeLocals.LocalContentColor) as ColorScheme).accentColor,
                    composer, 392, 0,
                )
                // Closes the node opened by startReusableNode, so the three children above must be
                // emitted before this call.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Holds one shared instance per mode, each with arity 2 to match the (Composer, Int)
     * signature.
     */
    companion object {
        @JvmField
        val ENTRY = ScreenContent(2, 0)

        @JvmField
        val TEXT = ScreenContent(2, 1)

        @JvmField
        val TEXT_WITH_ICON = ScreenContent(2, 2)
    }
}

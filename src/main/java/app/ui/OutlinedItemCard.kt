/*
 * Composes a player card inside a column. A fixed-width Box holds the player's image at its start,
 * a column of stats at its top end and the player's name at its bottom end. Each layout node is
 * built by hand: open a reusable node, create it on first composition or reuse it later, then
 * write its measure policy, locals, key hash and modifier. Nodes and replace groups must close in
 * the same order they open, or the group structure will not line up on recomposition.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.util.UiHelpers
import app.account.Player
import app.streaks.ui.LabeledValue
import app.streaks.ui.PlayerImage
import app.ui.theme.FontSizes
import app.util.Helpers
import kotlin.jvm.internal.Lambda
import w.e_2

class OutlinedItemCard(
    val item: Player,
    val highlighted: Boolean,
    val variant: Int,
    val count: Int?,
    val fallbackMeasure: Double?,
    val extraCount: Int?,
    val primaryMeasure: Double?,
    val label: String?
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, flags: Int) {
        // When the masked bits of flags equal 16 and the composer is skipping, the whole body is
        // skipped and the card emitted earlier stays as it was.
        if ((flags and 81) == 16 && composer.skipping) composer.skipToGroupEnd() else {
            // Box: image at the start, stats column at the top end, name at the bottom end.
            val modifier = Modifier
            val padding = 8.dp
            // The Box is 310dp wide with 8dp padding on every side; the same 8dp is reused below
            // as the column's vertical padding.
            val boxModifier = modifier.width(310.dp).padding(padding)
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxMaterialized = materializeModifier(composer, boxModifier)
            val constructor = ComposeUiNode.Constructor
            // This value is computed once and reused for the Box, the column and the row, so the
            // applier is checked before each of those nodes starts.
            val hasApplier = composer.applier is Applier<*>
            if (!hasApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new node is created from ComposeUiNode.Constructor; on
            // recomposition the existing node at this position is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Updater.set writes a property only while inserting or when its value differs from
            // the remembered one, so unchanged values cost no node update. The key hash below
            // follows the same rule.
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                Helpers.applyCompositeKeyHash(boxHash, composer, boxHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
            val boxScope = BoxScopeInstance
            val imageModifier = with(boxScope) { modifier.align(Alignment.CenterStart) }.size(104.dp)
            val item = this.item
            // The image is anchored at the Box's center start and is 104dp square.
            PlayerImage(imageModifier, item, highlighted, composer, 518)
            val columnAnchor = with(boxScope) { modifier.align(Alignment.TopEnd) }
            val endPadding = 16.dp
            // The column sits at the top end, inset 16dp from the end and 8dp top and bottom; the
            // name below gets the same 16dp end inset.
            val columnModifier = columnAnchor.padding(end = endPadding).padding(vertical = padding)
            composer.startReplaceGroup(-1917553233)
            val horizontalAlignment = Alignment.End
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer, 54)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = materializeModifier(composer, columnModifier)
            if (!hasApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                Helpers.applyCompositeKeyHash(columnHash, composer, columnHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
            // A row inside the column holds the count and one measure side by side.
            val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
            val rowHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = materializeModifier(composer, modifier)
            if (!hasApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                Helpers.applyCompositeKeyHash(rowHash, composer, rowHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
            // count is an Int?, so a null count is shown as the text null.
            LabeledValue(
                null,
                modifier.size(18.dp).padding(vertical = 3.dp),
                2131165316,
                UiHelpers.stringResource(2131821205, composer),
                null,
                count.toString(),
                false,
                composer,
                24624,
                65
            )
            val spacing = 4f
            // e_2.b gets a 4dp square modifier built from spacing, and spacing is passed again to
            // the Helpers call after the measure branch.
            e_2.b(composer, modifier.size(spacing.dp))
            val primaryMeasure = this.primaryMeasure
            // primaryMeasure takes precedence over fallbackMeasure. Either is formatted to one
            // decimal in the default locale, so 3.14 shows as 3.1, or as 3,1 where the locale uses
            // a decimal comma.
            if (primaryMeasure != null) {
                composer.startReplaceGroup(411868320)
                LabeledValue(
                    null,
                    null,
                    null,
                    null,
                    UiHelpers.stringResource(2131821173, composer),
                    String.format("%.1f", primaryMeasure),
                    false,
                    composer,
                    0,
                    79
                )
                composer.endReplaceGroup()
            } else {
                val fallbackMeasure = this.fallbackMeasure
                if (fallbackMeasure != null) {
                    composer.startReplaceGroup(412142205)
                    val v = String.format("%.1f", fallbackMeasure)
                    LabeledValue(
                        null,
                        null,
                        null,
                        null,
                        UiHelpers.stringResource(2131820921, composer),
                        v,
                        true,
                        composer,
                        1572864,
                        15
                    )
                    composer.endReplaceGroup()
                } else {
                    // An empty group with its own key marks the case where neither measure is
                    // present, so Compose can still tell the branches apart when they switch
                    // between recompositions.
                    composer.startReplaceGroup(412491048)
                    composer.endReplaceGroup()
                }
            }
            Helpers.closeNodeWithSpacer(composer, true, modifier, spacing, composer)
            val label = this.label
            // label takes precedence; extraCount is shown only when label is null, and nothing is
            // shown when both are null.
            if (label != null) {
                composer.startReplaceGroup(-2125443044)
                LabeledValue(null, null, null, null, UiHelpers.stringResource(2131820736, composer) + " ", label, false, composer, 0, 79)
                composer.endReplaceGroup()
            } else {
                val extraCount = this.extraCount
                if (extraCount != null) {
                    composer.startReplaceGroup(-2125187046)
                    val s: String
                    // variant 1 picks one caption text for extraCount and every other variant
                    // picks the other; each choice sits in its own keyed group.
                    if (variant == 1) {
                        composer.startReplaceGroup(-2125064565)
                        s = UiHelpers.stringResource(2131820592, composer)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-2124871931)
                        s = UiHelpers.stringResource(2131820591, composer)
                        composer.endReplaceGroup()
                    }
                    LabeledValue(null, null, null, null, s, extraCount.toString(), true, composer, 1572864, 15)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-2124590265)
                    composer.endReplaceGroup()
                }
            }
            e_2.b(composer, modifier.size(14.dp))
            composer.endNode()
            // Ends the replace group opened just before the column was set up; it must come after
            // the node end above to keep the nesting balanced.
            composer.endReplaceGroup()
            // The name sits at the Box's bottom end, at most 200dp wide, with the same 16dp end
            // inset as the column.
            val nameModifier = with(boxScope) {
                modifier.width(200.dp).padding(end = endPadding).align(Alignment.BottomEnd)
            }
            val name = item.name
            val localTypography = LocalTypography
            // The style is the theme's displaySmall, with its font size passed through
            // FontSizes.scaled; both values are read from LocalTypography during composition.
            val nameStyle = (composer.consume(localTypography) as Typography).displaySmall.copy(
                fontSize = FontSizes.scaled((composer.consume(localTypography) as Typography).displaySmall.fontSize, composer)
            )
            Text(
                name, nameModifier, 0L, 0L, null, null, null, 0L, null, TextAlign.Right, 0L, 2, false, 1, 0, null,
                nameStyle, composer, 0, 3120, 54780
            )
            // This is the last node end in the body, matching the Box's start at the top.
            composer.endNode()
        }
    }
}

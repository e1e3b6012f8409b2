/*
 * Draws two fixed pieces of the ready screen by emitting layout nodes straight into the composer:
 * kind 0 is a row holding a label and a small spacer, and any other kind is a full-size column
 * showing ReadyContent with sample players and settings. Both branches share the same node steps:
 * skip check, measure policy, node creation or reuse, the node setters, the children, then
 * endNode. The two shared instances sit in the companion.
 */
package ui.onlineready

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.account.AccountUser
import darts.model.X01Game
import app.ui.helpers.PlayerEvent

class ContentLambda(
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        when (kind) {
            0 -> {
                // With p1 = 2, 2 and 0xb gives 2, so a skipping composer keeps its previous
                // output; with p1 = 3 the result is 3 and the row is composed again.
                if (p1 and 0xb == 2 && p0.skipping) {
                    p0.skipToGroupEnd()
                } else {
                    // Row node: title text followed by a small spacer
                    val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, p0, 48)
                    val compositeKeyHash = p0.compoundKeyHash
                    val localMap = p0.currentCompositionLocalMap
                    val modifier = p0.materializeModifier(Modifier)
                    val factory = ComposeUiNode.Constructor
                    // invalidApplier throws, so composition stops here unless the composer's
                    // applier is an Applier.
                    if (p0.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    // On first insertion a new node is built from the factory; on recomposition
                    // useNode reuses the node already in place.
                    p0.startReusableNode()
                    if (p0.inserting) {
                        p0.createNode(factory)
                    } else {
                        p0.useNode()
                    }
                    // Measure policy and composition locals are set before the key hash and
                    // modifier, and all setters run before the children so they attach to this
                    // node.
                    Updater<ComposeUiNode>(p0).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(p0).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is stored in the composer's slot and applied only when the node
                    // is new or the hash differs from the remembered one, so an unchanged node is
                    // not updated again.
                    if (p0.inserting || p0.rememberedValue() != compositeKeyHash) {
                        p0.updateRememberedValue(compositeKeyHash)
                        p0.apply(compositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(p0).set(modifier, ComposeUiNode.SetModifier)
                    Text(
                        androidx.compose.ui.res.stringResource(2131821123, p0, 0),
                        color = MaterialTheme.colorScheme.n,
                        style = MaterialTheme.typography.c,
                        composer = p0,
                    )
                    Spacer(Modifier.width(4.dp), composer = p0)
                    // Closes the node opened by startReusableNode; the Text and Spacer above
                    // become its children.
                    p0.endNode()
                }
            }
            else -> {
                // Same skip rule as kind 0: the masked flags equal 2 and the composer is skipping.
                if (p1 and 0xb == 2 && p0.skipping) {
                    p0.skipToGroupEnd()
                } else {
                    // Full-size column node holding the preview content
                    val columnModifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.n, RectangleShape)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, p0, 0)
                    val compositeKeyHash = p0.compoundKeyHash
                    val localMap = p0.currentCompositionLocalMap
                    // The fill and background modifier built above is materialized against this
                    // composer before being set on the column node.
                    val modifier = p0.materializeModifier(columnModifier)
                    val factory = ComposeUiNode.Constructor
                    if (p0.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    p0.startReusableNode()
                    if (p0.inserting) {
                        p0.createNode(factory)
                    } else {
                        p0.useNode()
                    }
                    Updater<ComposeUiNode>(p0).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(p0).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // As in the row branch, the key hash is reapplied only for a new node or a
                    // changed hash.
                    if (p0.inserting || p0.rememberedValue() != compositeKeyHash) {
                        p0.updateRememberedValue(compositeKeyHash)
                        p0.apply(compositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(p0).set(modifier, ComposeUiNode.SetModifier)
                    // The signed-in user carries the same id and name as the first player.
                    val user = AccountUser("1", "Phil")
                    val firstPlayer = AccountUser("1", "Phil")
                    val secondPlayer = AccountUser("2", "Luke")
                    // The arguments give user not ready, opponent ready, start score 501, FIRST_TO
                    // with 3 legs, BEST_OF with 2 sets, and no-op callbacks for ready and leave.
                    PlayerEvent.ReadyContent(user, firstPlayer, secondPlayer, false, EmptyLambda.instance, true, 501, X01Game.FIRST_TO, X01Game.BEST_OF, 3, 2, EmptyLambda.altInstance, p0, 920350280, 54
                    )
                    p0.endNode()
                }
            }
        }
    }

    /**
     * The two shared instances differ only in kind: readyLabel draws the row, preview the column.
     */
    companion object {
        val readyLabel = ContentLambda(0)
        val preview = ContentLambda(1)
    }
}

/*
 * Draws the content shown inside an animated-visibility scope as one layout node. The node fills
 * the maximum width and centres its children. Inside it sit a vertically centred header row, a
 * spacer of height 16 and a brand image of width 162. The scope and the incoming int are not read.
 * Every caller shares the single instance held in the companion object.
 */
package screen.content

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.VerticalAlignElement
import animation.VisibilityScope
import app.ui.common.UiHelpers
import compose.runtime.ComposeRuntime
import compose.runtime.NodeApplier
import compose.runtime.UiComposer
import compose.ui.Alignments
import compose.ui.ModifierMaterializer
import compose.ui.ModifierRoot
import compose.ui.node.ComposeUiNodeFactories
import kotlin.jvm.internal.Lambda
import layout.Arrangements
import layout.Spacers
import layout.StackPolicies
import nodes.KeyHashUpdater

class AnimatedVisibilityContent(arity: Int) : Lambda<Unit>(arity), Function3<VisibilityScope, UiComposer, Int, Unit> {
    /**
     * Runs the usual emit sequence: compute the policy, locals and modifier, start a reusable
     * node, set its values, add the children, then close the node at the final end call.
     */
    override fun invoke(p1: VisibilityScope, p2: UiComposer, p3: Int) {
        val composer = p2
        val modifierRoot = ModifierRoot.instance
        val modifier = SizeKt.FillWholeMaxWidth
        // The 54 is passed straight through as the changed/flags argument of the centred policy.
        val measurePolicy = StackPolicies.centeredPolicy(Arrangements.center, Alignments.columnCenter, composer, 54)
        val keyHash = composer.compoundKeyHash
        val locals = composer.currentLocals()
        val materialized = ModifierMaterializer.materialize(composer, modifier)
        val constructor = ComposeUiNodeFactories.constructor
        // The node must be applied by a NodeApplier; any other applier is reported through the
        // runtime before the node is started.
        if (composer.applier !is NodeApplier) {
            ComposeRuntime.reportInvalidApplier()
        }
        composer.startReusableNode()
        // On first composition a new node is built from the constructor. On later passes the node
        // already in the slot table is reused.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        ComposeRuntime.applyNodeValue(composer, measurePolicy, ComposeUiNodeFactories.setMeasurePolicy)
        ComposeRuntime.applyNodeValue(composer, locals, ComposeUiNodeFactories.setLocals)
        val setKeyHash = ComposeUiNodeFactories.setCompositeKeyHash
        // The composite key hash is only written when the node is new or the remembered hash
        // differs from the current one, which avoids a redundant update on each recomposition.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
        }
        ComposeRuntime.applyNodeValue(composer, materialized, ComposeUiNodeFactories.setModifier)
        val verticalAlignment = Alignments.verticalCenter
        UiHelpers.headerRow(0, composer, VerticalAlignElement(verticalAlignment))
        Spacers.spacer(composer, SizeKt.height(modifierRoot, 16))
        UiHelpers.brandImage(6, composer, SizeKt.width(modifierRoot, 162))
        // Closes the node opened by startReusableNode; true marks it as a node group, so the
        // children above end up inside it.
        composer.end(true)
    }

    companion object {
        /**
         * Arity 3 matches the three parameters of Function3.
         */
        val instance = AnimatedVisibilityContent(3)
    }
}

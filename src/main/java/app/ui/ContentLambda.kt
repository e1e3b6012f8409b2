/*
 * Draws one of seven small composable pieces chosen by mode, from two Ints whose meaning shifts
 * with the mode. They are resource IDs in mode 0, a plural quantity and format arguments in mode
 * 3, and a data argument plus changed flags in the delegating modes. Modes 0 and 3 emit layout
 * nodes inline through the Composer, each node following one fixed sequence: start the node,
 * create or reuse it, set the measure policy, locals, key hash and modifier, emit children, then
 * end it. Mode 5 wraps a CardContentLambda built from the same two Ints in a C0.b call. Modes 0, 3
 * and 5 make their own skip check, while the other modes pass flags on instead.
 */
package app.ui

import K.A3_2
import K.C0
import K.D_2
import K.N_2
import K.P_2
import K.U3_2
import K.V3_2
import K.r0_2
import X.i_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.styles.ColorTokens
import app.ui.cards.CardContentLambda
import app.ui.common.Components
import app.ui.common.ComposeHelpers
import app.ui.common.LayoutHelpers
import app.ui.helpers.ComposeUtils
import app.ui.list.ListItemKt
import app.x01.ui.AppUtils
import b0.b_2
import w.W_2
import w.e_2
import w.l_2
import w.t_2
import kotlin.Unit

class ContentLambda(
    private val iconRes: Int,
    private val textRes: Int,
    private val mode: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // The whole body is skipped when the changed bits under mask 11 equal 2 and the
                // composer allows skipping. For example, changed 2 or 6 can skip, while changed 0,
                // 1, 3 or 4 always redraws.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // The W_2.a result is installed on the node at SetMeasurePolicy once the node
                    // is started.
                    val measurePolicy = W_2.a(l_2.a, b_2.C, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeModifier = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) {
                        ComposeUtils.invalidApplier()
                    }
                    // Opens the node that everything up to endNode is emitted into. The start and
                    // end calls must stay paired, or the composer's slot table goes out of step.
                    composer.startReusableNode()
                    // On first composition a node is created from ComposeUiNode.Constructor. On
                    // recomposition the existing node at this slot is reused instead.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    ComposeUtils.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insert or when the remembered value differs,
                    // so a recomposition with the same hash skips the update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        LayoutHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUtils.set(composer, nodeModifier, ComposeUiNode.SetModifier)
                    // Icon followed by its label, both tinted with the same scheme color
                    val painter = Components.painterResource(iconRes, composer, 0)
                    // The same textRes string serves as the icon's content description and,
                    // further down, as the visible label.
                    val description = ComposeHelpers.stringResource(textRes, composer)
                    val colorScheme = P_2.a
                    r0_2.a(painter, description, null, (composer.consume(colorScheme) as N_2).i, composer, 8, 4)
                    e_2.b(composer, c_2.j(modifier, 4.dp))
                    val text = ComposeHelpers.stringResource(textRes, composer)
                    // Copies the .c style read from V3_2.a with only fontSize replaced by 24.sp.
                    // Every other property of that style is kept.
                    val style = (composer.consume(V3_2.a) as U3_2).c.copy(fontSize = 24.sp)
                    A3_2.b(
                        text,
                        null,
                        (composer.consume(colorScheme) as N_2).i,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        0,
                        0,
                        65530
                    )
                    e_2.b(composer, c_2.j(modifier, 14.dp))
                    // Closes the only node this mode opens.
                    composer.endNode()
                }
            }
            1 -> {
                // In this mode textRes holds changed flags, not a resource. Bit 0 is set before
                // updateChangedFlags (2 becomes 3), and iconRes is the only data argument. Modes
                // 2, 4 and the else branch use the two Ints the same way.
                Components.ResourceLabel(iconRes, composer, ComposeUtils.updateChangedFlags(textRes or 1))
            }
            2 -> {
                ListItemKt.showEmptyMessage(iconRes, composer, ComposeUtils.updateChangedFlags(textRes or 1))
            }
            3 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer node's measure policy comes from t_2.a(l_2.c, b_2.F). The
                    // innermost text node reuses these same two values.
                    val horizontal = b_2.F
                    val modifier = Modifier
                    val vertical = l_2.c
                    val columnPolicy = t_2.a(vertical, horizontal, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeModifier = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Computed once and rechecked before each of the three nodes this branch
                    // opens.
                    val hasApplier = composer.applier is Applier<*>
                    if (!hasApplier) {
                        ComposeUtils.invalidApplier()
                    }
                    // First of three nested startReusableNode calls. They close in reverse order
                    // through the three endNode calls at the end of the branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    ComposeUtils.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    ComposeUtils.set(composer, localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        LayoutHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    ComposeUtils.set(composer, nodeModifier, setModifier)
                    // The same 24.dp value sizes both this leading e_2.b call and the icon inside
                    // the row.
                    val iconSize = 24.dp
                    e_2.b(composer, c_2.j(modifier, iconSize))

                    // Inner row holding the icon and the notice texts
                    val rowModifier = c_2.a
                    // Unlike the outer and text nodes, this node's modifier is c_2.a rather than
                    // the plain Modifier, and its policy comes from W_2.a with 54.
                    val rowPolicy = W_2.a(l_2.e, b_2.C, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowNodeModifier = composer.materializeModifier(rowModifier)
                    if (!hasApplier) {
                        ComposeUtils.invalidApplier()
                    }
                    // The factory and the setter keys read for the outer node are reused for this
                    // node and the next one.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(composer, rowPolicy, setMeasurePolicy)
                    ComposeUtils.set(composer, rowLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        LayoutHelpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    ComposeUtils.set(composer, rowNodeModifier, setModifier)
                    // The drawable and plural IDs are fixed. The constructor's Ints feed only the
                    // plural lookup.
                    val painter = Components.painterResource(2131165307, composer, 0)
                    // iconRes is the plural quantity, and the format arguments are textRes then
                    // iconRes. For example, iconRes 3 with textRes 7 selects the form for 3 and
                    // formats with (7, 3).
                    val description = ComposeHelpers.pluralStringResource(
                        2131689476,
                        iconRes,
                        arrayOf<Any>(textRes, iconRes),
                        composer
                    )
                    // The plural message doubles as the icon's content description. The tint is
                    // ColorTokens.Highlight rather than a value read from the composer.
                    r0_2.a(painter, description, c_2.j(modifier, iconSize), ColorTokens.Highlight, composer, 3464, 0)
                    e_2.b(composer, c_2.j(modifier, 4.dp))

                    // This policy is built from the same inputs and flags as the outer node's
                    // policy.
                    val textPolicy = t_2.a(vertical, horizontal, composer, 48)
                    val textKeyHash = composer.compoundKeyHash
                    val textLocalMap = composer.currentCompositionLocalMap
                    val textNodeModifier = composer.materializeModifier(modifier)
                    if (!hasApplier) {
                        ComposeUtils.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(composer, textPolicy, setMeasurePolicy)
                    ComposeUtils.set(composer, textLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != textKeyHash) {
                        LayoutHelpers.updateCompositeKeyHash(textKeyHash, composer, textKeyHash, setKeyHash)
                    }
                    ComposeUtils.set(composer, textNodeModifier, setModifier)
                    val typography = V3_2.a
                    val titleStyle = (composer.consume(typography) as U3_2).m
                    // Title and body are both centered. The title is a fixed string, while the
                    // body comes from the plural lookup.
                    A3_2.b(
                        "You used a Streak Pause!",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.Center,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        6,
                        0,
                        65022
                    )
                    e_2.b(composer, c_2.j(modifier, 12.dp))
                    // Looked up again with exactly the same arguments as the icon description
                    // above.
                    val message = ComposeHelpers.pluralStringResource(
                        2131689476,
                        iconRes,
                        arrayOf<Any>(textRes, iconRes),
                        composer
                    )
                    val bodyStyle = (composer.consume(typography) as U3_2).l
                    A3_2.b(
                        message,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.Center,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        bodyStyle,
                        composer,
                        0,
                        0,
                        65022
                    )
                    // Closes the text node, then the row. The 16.dp call that follows therefore
                    // lands in the outer node, which the last endNode closes.
                    composer.endNode()
                    composer.endNode()
                    e_2.b(composer, c_2.j(modifier, 16.dp))
                    composer.endNode()
                }
            }
            4 -> {
                ListItemKt.showRankSection(iconRes, composer, ComposeUtils.updateChangedFlags(textRes or 1))
            }
            5 -> {
                // Uses the same skip rule as modes 0 and 3.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The content is a CardContentLambda in mode 1 over the same iconRes and
                    // textRes, wrapped by i_2.c. The color handed to D_2.b is the same .i field
                    // that mode 0 uses for its tint.
                    C0.b(
                        c_2.c(c_2.n(Modifier, 86.dp), 46.dp),
                        null,
                        D_2.b(C0.n(composer), (composer.consume(P_2.a) as N_2).i, 0L, 14),
                        null,
                        null,
                        i_2.c(-1342784713, CardContentLambda(iconRes, textRes, 1), composer),
                        composer,
                        196614,
                        26
                    )
                }
            }
            else -> {
                // Every mode not matched above, including negative ones, lands here.
                AppUtils.StreakSection(iconRes, composer, ComposeUtils.updateChangedFlags(textRes or 1))
            }
        }
    }
}

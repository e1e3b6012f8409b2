/*
 * Holds composable bodies picked by an index. Index 0 shows a string resource as text, and indexes
 * 1 and 2 emit nothing. Index 3 builds a full-size column and feeds matchSetupScreen with
 * remembered guest and player lists, fixed sample values and the shared no-op callbacks. Any other
 * index builds a full-size column hosting setupColumn. Every drawing branch first checks whether
 * it may skip. Instances 1 and 2 are themselves passed into matchSetupScreen by branch 3.
 */
package screen.content

import androidx.compose.foundation.layout.SizeKt
import app.account.AccountUser
import app.account.NamedPlayer
import app.account.Player
import app.cricket.create.CricketConfigState
import darts.model.BotPlayer
import app.ui.common.UiHelpers
import app.x01state.GuestUpsertState
import compose.runtime.ComposeRuntime
import compose.runtime.ComposerSlots
import compose.runtime.NodeApplier
import compose.runtime.UiComposer
import compose.ui.Alignments
import compose.ui.ModifierMaterializer
import compose.ui.node.ComposeUiNodeFactories
import groups.GroupHelper
import kotlin.jvm.internal.Lambda
import layout.Arrangements
import layout.ColumnPolicies
import material.Texts
import nodes.KeyHashUpdater
import res.StringResources
import snapshots.StateList
import streams.BlockStream

/**
 * Arity 2 matches the composer plus changed-int parameters of Function2.
 */
class ScreenContentLambda(arity: Int, val index: Int) : Lambda<Unit>(arity), Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (index) {
            0 -> {
                val composer = p1 as UiComposer
                // The changed int is masked with 0xb, and the branch skips only when the result is
                // 2 and the composer allows skipping. E.g. 2 or 6 gives 2 and may skip, while 3
                // gives 3 and always draws.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Texts.text(
                        StringResources.text(2131820742, composer), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }
            // Indexes 1 and 2 emit nothing; branch 3 passes them as the footer and dialog content.
            1 -> {
            }
            2 -> {
            }
            3 -> {
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = SizeKt.FillWholeMaxSize
                    val measurePolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.columnStart, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val constructor = ComposeUiNodeFactories.constructor
                    // Emits a layout node carrying the column's policy, locals and modifier.
                    if (composer.applier !is NodeApplier) {
                        ComposeRuntime.reportInvalidApplier()
                    }
                    // Branch 3 opens its node here and closes it with end(true) after
                    // matchSetupScreen returns.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.applyNodeValue(composer, measurePolicy, ComposeUiNodeFactories.setMeasurePolicy)
                    ComposeRuntime.applyNodeValue(composer, locals, ComposeUiNodeFactories.setLocals)
                    val setKeyHash = ComposeUiNodeFactories.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeRuntime.applyNodeValue(composer, materialized, ComposeUiNodeFactories.setModifier)
                    // Opens a replace group for the two remembered lists. It is closed by
                    // end(false), which closes a plain group and not a node.
                    composer.startReplaceGroup(113197782)
                    var guests = composer.rememberedValue()
                    val empty = ComposerSlots.empty
                    // The slot returns the empty sentinel only before anything is stored. The
                    // guest list is therefore created once and the same StateList is reused on
                    // every later recomposition.
                    if (guests === empty) {
                        guests = ComposeRuntime.stateListOf(
                            arrayOf<Player>(NamedPlayer(6, "guestId", null), BotPlayer(35, 2, 0))
                        )
                        composer.updateRememberedValue(guests)
                    }
                    val guestList = guests as StateList
                    // The player list follows the same create-once pattern, with its slot read
                    // through GroupHelper.restartGroup and its result compared with the empty
                    // sentinel.
                    var players = GroupHelper.restartGroup(composer, false, 113207958)
                    if (players === empty) {
                        players = ComposeRuntime.stateListOf(
                            arrayOf<Player>(
                                NamedPlayer(4, "2", "p2"), NamedPlayer(4, "3", "p3"),
                                NamedPlayer(4, "4", "p4")
                            )
                        )
                        composer.updateRememberedValue(players)
                    }
                    val playerList = players as StateList
                    composer.end(false)
                    // Unlike the lists, these sample objects are not remembered and are rebuilt on
                    // every pass through this branch.
                    val account = AccountUser("accountId", "test user", null, true, 1004)
                    val block = StreamBlock(2, null)
                    val stream = BlockStream(2, block)
                    val upsertState = GuestUpsertState()
                    val config = CricketConfigState(2, 1, 200, "FIRST_TO", "FIRST_TO", false)
                    // onClose and the scope are null, and the three trailing ints are passed as
                    // the change masks. footerContent and dialogContent fill the two-argument
                    // callback slots, so they must stay Function2 instances.
                    UiHelpers.matchSetupScreen(
                        account, null, null, guestList, ValueCallback.onIndexChanged, playerList,
                        ValueCallback.onArgChanged, stream, upsertState, ValueCallback.onTextChanged,
                        ValueCallback.onBytesChanged, EmptyAction.onSkip, ValueCallback.onItemChanged, footerContent,
                        false, EmptyAction.onNext, false, EmptyAction.noOp, config, EmptyAction.onDismiss,
                        EmptyAction.onConfirm, EmptyAction.onCancel, EmptyAction.onRetry, EmptyAction.onRefresh,
                        EmptyAction.onBack, EmptyAction.onOpen, EmptyAction.onClose, ValueCallback.onIntChanged,
                        EmptyAction.onSave, dialogContent, composer, 958098872, 819686838, 920350134
                    )
                    composer.end(true)
                }
            }
            else -> {
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = SizeKt.FillWholeMaxSize
                    val measurePolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.columnStart, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val constructor = ComposeUiNodeFactories.constructor
                    if (composer.applier !is NodeApplier) {
                        ComposeRuntime.reportInvalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.applyNodeValue(composer, measurePolicy, ComposeUiNodeFactories.setMeasurePolicy)
                    ComposeRuntime.applyNodeValue(composer, locals, ComposeUiNodeFactories.setLocals)
                    val setKeyHash = ComposeUiNodeFactories.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeRuntime.applyNodeValue(composer, materialized, ComposeUiNodeFactories.setModifier)
                    // The fallback branch nests setupColumn inside the same kind of full-size
                    // column, with a no-op size callback and the finish action.
                    UiHelpers.setupColumn(null, 69, ValueCallback.onSizeChanged, EmptyAction.onFinish, composer, 3504)
                    composer.end(true)
                }
            }
        }
    }

    companion object {
        /**
         * Every instance has arity 2, and the index alone picks the branch in invoke.
         */
        val emptyContent = ScreenContentLambda(2, 0)
        val dialogContent = ScreenContentLambda(2, 1)
        val footerContent = ScreenContentLambda(2, 2)
        val accountContent = ScreenContentLambda(2, 3)
        val closeContent = ScreenContentLambda(2, 4)
    }
}

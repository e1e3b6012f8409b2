/*
 * Packs up to four untyped arguments, a changed-flags word and a kind number into one callable
 * that takes a composer and an int. When it is invoked, the kind picks one of twelve targets. Each
 * argument slot is cast to the type that target expects, and the composer and the stored flags are
 * passed along. The int given at call time is never read.
 */
package app.ui

import app.account.AccountSummary
import app.account.RoomState
import app.account.ui.AccountSummaryCard
import app.darts.Turn
import app.confetti.ConfettiState
import app.effects.ui.ConfettiBox
import app.game.GameState
import app.model.StockItem
import app.navigation.renderLocalItem
import app.routes.NavDestination
import app.state.PlayerScoresState
import app.streaks.ui.ChangeIndicator
import app.streaks.ui.TurnControls
import app.ui.actions.LaunchCallback
import app.ui.game.GameSheetContent
import app.ui.helpers.ItemAction
import app.ui.helpers.ItemList

/**
 * The four slots are positional and each kind reads them in its own order. A slot holding the
 * wrong type fails with ClassCastException only when invoke runs, not at construction.
 */
class ComposableBridge(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val forth: Any?,
    val changedFlags: Int,
    val kind: Int,
) : (P.q_2, Int) -> Unit {
    /**
     * Builds a kind 3 instance with the slots reordered: destination goes to first, onFirst to
     * second, onSecond to third and item to forth, which is the order case 3 unpacks them in.
     */
    constructor(
        destination: NavDestination,
        item: StockItem,
        onFirst: () -> Unit,
        onSecond: () -> Unit,
        changedFlags: Int,
    ) : this(destination, onFirst, onSecond, item, changedFlags, 3)

    override fun invoke(composer: P.q_2, changed: Int) {
        // Branches forward changedFlags with its low bit set, so flags 6 arrive as P.d_2.b0(7).
        // Any kind outside 0 to 10, including a negative one, lands in the else branch.
        when (kind) {
            0 -> ChangeIndicator(first as DisplayItem, second as String, third as J0.K_2, forth as StockItem, composer, P.d_2.b0(changedFlags or 1))
            1 -> ItemList(first as Function1<*, *>, second as () -> Unit, third as List<*>, forth as Function2<*, *, *>, composer, P.d_2.b0(changedFlags or 1))
            2 -> TurnControls(first as () -> Unit, second as Turn, third as () -> Unit, forth as Function2<*, *, *>, composer, P.d_2.b0(changedFlags or 1))
            3 -> renderLocalItem(first as NavDestination, forth as StockItem, second as () -> Unit, third as () -> Unit, composer, P.d_2.b0(changedFlags or 1))
            4 -> AccountSummaryCard(first as AccountSummary, second as () -> Unit, third as () -> Unit, forth as () -> Unit, composer, P.d_2.b0(changedFlags or 1))
            5 -> K.t0_2.a(first as K.N_2, second as K.u2_2, third as K.U3_2, forth as X.h, composer, P.d_2.b0(changedFlags or 1))
            6 -> K.C0.g(first as () -> Unit, second as K.h1_2, third as q.d_2, forth as X.h, composer, P.d_2.b0(changedFlags or 1))
            7 -> GameSheetContent(first as GameState, second as RoomState, third as PlayerScoresState, forth as LaunchCallback, composer, P.d_2.b0(changedFlags or 1))
            // Kind 8 calls d on the first slot itself and hands the other three slots over uncast.
            8 -> (first as X.h).d(second, third, forth, composer, P.d_2.b0(changedFlags) or 1)
            9 -> ConfettiBox(first as b0.q_2, second as ConfettiState, third as () -> Unit, forth as X.h, composer, P.d_2.b0(changedFlags or 1))
            10 -> s.n_2.c(first as s.g_2, second as () -> Unit, third as b0.q_2, forth as B0.f0_2, composer, P.d_2.b0(changedFlags or 1))
            else -> z.H_2.a(first as ItemAction, second as b0.q_2, third as z.W_2, forth as Function2<*, *, *>, composer, P.d_2.b0(changedFlags or 1))
        }
    }
}

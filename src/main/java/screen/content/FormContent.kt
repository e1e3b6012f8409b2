/*
 * Captures every argument of the match setup screen, plus three change masks, so the screen can be
 * composed again later. When invoked with a composer, it passes the stored values unchanged to
 * UiHelpers.matchSetupScreen. It first turns each mask into the flags that call expects. Only the
 * first mask gets its lowest bit set before conversion.
 */
package screen.content

import app.account.AccountUser
import app.cricket.create.CricketConfigState
import app.scope.ScopeHolder
import app.ui.common.UiHelpers
import app.x01state.GuestUpsertState
import compose.runtime.ComposeRuntime
import compose.runtime.UiComposer
import kotlin.jvm.internal.Lambda
import streams.Stream

class FormContent(
    val account: AccountUser,
    val onClose: Function0<*>,
    scope: ScopeHolder,
    val guests: List<*>,
    val onGuestChange: Function1<*, *>,
    val players: List<*>,
    val onPlayerChange: Function1<*, *>,
    val stream: Stream,
    val upsertState: GuestUpsertState,
    val onTextChange: Function1<*, *>,
    val onBytesChange: Function1<*, *>,
    val onSkip: Function0<*>,
    val onItemChange: Function1<*, *>,
    val onPlayerMove: Function2<*, *, *>,
    val checked: Boolean,
    val onCheck: Function0<*>,
    val expanded: Boolean,
    val onExpand: Function0<*>,
    val config: CricketConfigState,
    val onFirstOption: Function0<*>,
    val onSecondOption: Function0<*>,
    val onThirdOption: Function0<*>,
    val onFourthOption: Function0<*>,
    val onFifthOption: Function0<*>,
    val onSixthOption: Function0<*>,
    val onSeventhOption: Function0<*>,
    val onEighthOption: Function0<*>,
    val onCountChange: Function1<*, *>,
    val onDone: Function0<*>,
    val onScoreChange: Function2<*, *, *>,
    val changed: Int,
    val changed1: Int,
    val changed2: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    /**
     * Held as Function0 and cast back to ScopeHolder when invoked. This compiles only because
     * ScopeHolder is a Function0 subtype, and the cast always succeeds for the value stored here.
     */
    val scope: Function0<*> = scope

    override fun invoke(p1: Any?, p2: Any?): Unit {
        // The first argument must be the composer. The second argument is ignored.
        val composer = p1 as UiComposer
        // Setting the lowest bit changes the first mask only, e.g. changed 0 becomes 1 and 6
        // becomes 7, while 1 stays 1.
        val changedFlags = ComposeRuntime.changedFlags(changed or 1)
        val changedFlags1 = ComposeRuntime.changedFlags(changed1)
        val changedFlags2 = ComposeRuntime.changedFlags(changed2)
        // The argument order must match matchSetupScreen exactly, because all the callback
        // parameters are loosely typed and a swap would not be caught by the compiler.
        UiHelpers.matchSetupScreen(
            account, onClose, scope as ScopeHolder, guests, onGuestChange, players, onPlayerChange, stream,
            upsertState, onTextChange, onBytesChange, onSkip, onItemChange, onPlayerMove, checked, onCheck, expanded,
            onExpand, config, onFirstOption, onSecondOption, onThirdOption, onFourthOption, onFifthOption,
            onSixthOption, onSeventhOption, onEighthOption, onCountChange, onDone, onScoreChange, composer,
            changedFlags, changedFlags1, changedFlags2
        )
    }
}

/*
 * Stores every argument of one X01PlayComposables.playScreen call together with four changed-flag
 * words, and replays that call whenever it is invoked with a Composer. The stored values are
 * passed through unchanged in constructor order, so the field order here must match playScreen's
 * parameter order. The four flag words are each passed through updateChangedFlags first, and the
 * first of them also has its lowest bit set. The Int argument of invoke is never read.
 */
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.account.Player
import app.confetti.ConfettiState
import app.darts.Turn
import app.game.InputMethod
import app.input.InputState
import app.navigation.NavHostState

/**
 * Re-invokes the x01 play screen content with its four groups of changed flags.
 */
internal class PlayScreenContent(
    private val showLegStats: Boolean,
    private val players: List<Player>,
    private val onPlayerSelected: Function1<*, *>,
    private val onScoreChanged: Function1<*, *>,
    private val onThrowEntered: Function1<*, *>,
    private val selectedIndex: Int,
    private val onUndo: Function1<*, *>,
    private val legCount: Int,
    private val onNext: Function1<*, *>,
    private val onBack: Function1<*, *>,
    private val onReset: Function1<*, *>,
    private val onSettings: Function1<*, *>,
    private val onSkip: Function1<*, *>,
    private val onMatchFinished: Function1<*, *>,
    private val onDartThrown: Function1<*, *>,
    private val onTurnChanged: Function1<*, *>,
    private val title: String,
    private val subtitle: String,
    private val gameMode: InputMethod,
    private val onPlayerCount: Function1<*, *>,
    private val onScoreboard: Function3<*, *, *, *>,
    private val onStart: Function0<*>,
    private val inputState: InputState?,
    private val legThrows: List<*>,
    private val onShotEntered: Function2<*, *, *>,
    private val currentTurn: Turn,
    private val onRestart: Function0<*>,
    private val onDartSelected: Function2<*, *, *>,
    private val onDismiss: Function0<*>,
    private val partyState: ConfettiState,
    private val onClose: Function0<*>,
    private val isCpuTurn: Boolean,
    private val playerInfo: Player,
    private val scoreSheet: NavHostState,
    private val onHelp: Function1<*, *>,
    private val onInfo: Function1<*, *>,
    private val onLegEnd: Function1<*, *>,
    private val changedFlagsA: Int,
    private val changedFlagsB: Int,
    private val changedFlagsC: Int,
    private val changedFlagsD: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Only the first word gets bit 1 set before normalizing, for example 6 becomes 7; the
        // other three words are normalized as given, and that difference should be kept when
        // editing.
        val resolvedA = updateChangedFlags(changedFlagsA or 1)
        val resolvedB = updateChangedFlags(changedFlagsB)
        val resolvedC = updateChangedFlags(changedFlagsC)
        val resolvedD = updateChangedFlags(changedFlagsD)

        // Every argument is positional, and many callbacks share the type Function1<*, *>, so
        // swapping two fields here or in the constructor still compiles but wires the wrong
        // handler.
        X01PlayComposables.playScreen(
            showLegStats,
            players,
            onPlayerSelected,
            onScoreChanged,
            onThrowEntered,
            selectedIndex,
            onUndo,
            legCount,
            onNext,
            onBack,
            onReset,
            onSettings,
            onSkip,
            onMatchFinished,
            onDartThrown,
            onTurnChanged,
            title,
            subtitle,
            gameMode,
            onPlayerCount,
            onScoreboard,
            onStart,
            inputState,
            legThrows,
            onShotEntered,
            currentTurn,
            onRestart,
            onDartSelected,
            onDismiss,
            partyState,
            onClose,
            isCpuTurn,
            playerInfo,
            scoreSheet,
            onHelp,
            onInfo,
            onLegEnd,
            p1,
            resolvedA,
            resolvedB,
            resolvedC,
            resolvedD,
        )
    }
}

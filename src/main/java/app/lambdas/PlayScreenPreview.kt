/*
 * Supplies four shared two-argument composable lambdas chosen by index, used as previews and as
 * sample callbacks. Index 0 shows one player name in a full-size column. Indexes 1 and 2 have
 * empty bodies. Any other index builds sample players, scores, a turn, confetti and navigation
 * state and renders the full X01PlayComposables.playScreen. Both drawing branches first check the
 * changed bits in p2 together with composer.skipping, and call skipToGroupEnd instead of drawing
 * when skipping is allowed.
 */
package app.lambdas

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.account.LocalPlayer
import app.confetti.ConfettiState
import app.darts.ThreeDartTurn
import app.game.InputMethod
import app.navigation.NavHostState
import app.navigation.NavStateFactory

/**
 * previewIndex is fixed at construction; only 0 and values above 2 draw anything.
 */
internal class PlayScreenPreview(private val previewIndex: Int) : Function2<Any?, Any?, Unit> {

        /**
         * Shared instances, so the same objects can be passed as callbacks without allocating new
         * lambdas.
         */
        companion object {
            val previewDefault: PlayScreenPreview = PlayScreenPreview(0)
            val previewSecond: PlayScreenPreview = PlayScreenPreview(1)
            val previewThird: PlayScreenPreview = PlayScreenPreview(2)
            val previewFourth: PlayScreenPreview = PlayScreenPreview(3)
        }

        override fun invoke(p1: Any?, p2: Any?) {
            when (previewIndex) {
                0 -> {
                    val composer = p1 as Composer
                    if (((p2 as Number).toInt() and 0xB) != 2 || !composer.skipping) {
                        Column(Modifier.fillMaxSize()) {
                            X01PlayComposables.playerName("Alex Smith", composer, 6)
                        }
                    } else composer.skipToGroupEnd()
                }
                // Because indexes 1 and 2 do nothing, previewSecond and previewThird act as no-op
                // two-argument callbacks when passed into playScreen below.
                1 -> {}
                2 -> {}
                else -> {
                    val composer = p1 as Composer
                    if (((p2 as Number).toInt() and 0xB) != 2 || !composer.skipping) {
                        Column(Modifier) {
                            // Two sample players; the same player "1" / "Alex" is built again
                            // below as the single player shown by itself.
                            val previewPlayers = listOf(
                                LocalPlayer("1", "Alex"),
                                LocalPlayer("2", "Sam"),
                            )
                            val previewInputMethod = InputMethod.MIC
                            // This list of sample scores fills the slot that PlayScreenContent
                            // stores as legThrows.
                            val previewQuickScores = listOf(26, 41, 45, 55, 57, 60, 80, 95, 100, 120)
                            // Going by the turn built in the CPU coroutine, the first constructor
                            // argument is the player index, so this is an otherwise default turn
                            // for player 0.
                            val previewTurn = ThreeDartTurn(0)
                            val previewConfetti = ConfettiState()
                            val previewPlayer = LocalPlayer("1", "Alex")
                            // Uses a navigation state remembered through this composer, so it must
                            // be built inside the composable body, not outside it.
                            val previewNavHostState = NavHostState(
                                NavStateFactory.rememberState(composer),
                                PreviewActions.onFinished,
                            )

                            // IntroShowcaseTarget.targetOutro, whose body does nothing, fills the
                            // three-argument callback slot, and null is passed for the input
                            // state; the four trailing numbers are fixed changed-flag words passed
                            // along with the composer.
                            X01PlayComposables.playScreen(
                                false,
                                previewPlayers,
                                PreviewCallbacks.onPlayerSelected,
                                PreviewCallbacks.onScoreChanged,
                                PreviewCallbacks.onThrowEntered,
                                1,
                                PreviewCallbacks.onUndo,
                                2,
                                PreviewCallbacks.onNext,
                                PreviewCallbacks.onBack,
                                PreviewCallbacks.onReset,
                                PreviewCallbacks.onSettings,
                                PreviewCallbacks.onSkip,
                                PreviewCallbacks.onMatchFinished,
                                PreviewCallbacks.onDartThrown,
                                PreviewCallbacks.onTurnChanged,
                                "First to 3",
                                "Each leg first to 4",
                                previewInputMethod,
                                PreviewCallbacks.onPlayerCount,
                                IntroShowcaseTarget.targetOutro,
                                PreviewActions.onStart,
                                null,
                                previewQuickScores,
                                previewSecond,
                                previewTurn,
                                PreviewActions.onRestart,
                                previewThird,
                                PreviewActions.onDismiss,
                                previewConfetti,
                                PreviewActions.onClose,
                                false,
                                previewPlayer,
                                previewNavHostState,
                                PreviewCallbacks.onHelp,
                                PreviewCallbacks.onInfo,
                                PreviewCallbacks.onLegEnd,
                                composer,
                                920350150,
                                920350134,
                                1188588982,
                                1798710,
                            )
                        }
                    } else composer.skipToGroupEnd()
                }
            }
        }
    }

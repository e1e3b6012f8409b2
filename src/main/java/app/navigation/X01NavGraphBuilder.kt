/*
 * Adds three destinations to the graph builder it is invoked with: localX01Create, the
 * argument-laden localX01Play route, and localX01GameOver with a game id. The constructor values
 * are split among three content objects. The create callback and dependency go to create, the play
 * callback goes to play, and the game-over action, scope, two flags and frame awaiter go to the
 * game-over content; the host controller is shared by all three. Options, arguments and
 * transitions come from NavGraphSetup2 through unchecked casts, so a value of the wrong shape
 * fails only when the library calls it.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.MutableState
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import kotlinx.coroutines.CoroutineScope
import sheet.SectionHeader

/**
 * Registers the local X01 destinations, create, play and game over, on the builder passed to
 * invoke. (Moved out of NavGraphRecomposeLambda, where it was kind 0.)
 */
@Suppress("UNCHECKED_CAST")
class X01NavGraphBuilder(
    val createCallback: (() -> Unit) -> Unit,
    val createDependency: SectionHeader,
    val navHostController: NavHostController,
    val playCallback: (() -> Unit) -> Unit,
    val gameOverAction: () -> Boolean,
    val coroutineScope: CoroutineScope,
    val primaryState: MutableState<Boolean>,
    val frameAwaiter: suspend () -> Boolean,
    val secondaryState: MutableState<Boolean>,
) : (NavGraphBuilder) -> Unit {

    /**
     * Each content object is built once per call and captured by its destination lambda, so every
     * composition of that route reuses it.
     */
    override fun invoke(builder: NavGraphBuilder) {
        val createContent = LocalX01CreateContent(createCallback, createDependency, navHostController)
        builder.composable("localX01Create") { entry -> createContent(this, entry) }
        // Each key here must match a placeholder in the play route string below, or that
        // argument is not bound.
        val playArguments = listOf(
            navArgument("X01_START_SCORE", NavGraphSetup2.intArgumentFirst as NavArgumentBuilder.() -> Unit),
            navArgument("X01_N_LEGS", NavGraphSetup2.intArgumentSecond as NavArgumentBuilder.() -> Unit),
            navArgument("X01_N_SETS", NavGraphSetup2.intArgumentThird as NavArgumentBuilder.() -> Unit),
            navArgument("X01_LEG_MODE", NavGraphSetup2.stringArgumentSecond as NavArgumentBuilder.() -> Unit),
            navArgument("X01_SET_MODE", NavGraphSetup2.stringArgumentThird as NavArgumentBuilder.() -> Unit),
            navArgument("X01_P1_ID", NavGraphSetup2.stringArgumentFourth as NavArgumentBuilder.() -> Unit),
            navArgument("X01_P2_ID", NavGraphSetup2.nullableStringArgumentFirst as NavArgumentBuilder.() -> Unit),
            navArgument("X01_P3_ID", NavGraphSetup2.nullableStringArgumentSecond as NavArgumentBuilder.() -> Unit),
            navArgument("X01_P4_ID", NavGraphSetup2.nullableStringArgumentThird as NavArgumentBuilder.() -> Unit),
            navArgument("RANDOM_PLAYER_STARTING_ORDER", NavGraphSetup2.booleanArgument as NavArgumentBuilder.() -> Unit),
        )
        val playContent = LocalX01PlayContent(playCallback, navHostController)
        // Players two to four travel as query parameters and the rest as path segments.
        // LocalX01PlayContent, built just above, leads on to localX01Create and to
        // localX01GameOver plus an id, which is the last route registered here.
        builder.composable(
            "localX01Play/{X01_START_SCORE}/{X01_N_LEGS}/{X01_N_SETS}/{X01_LEG_MODE}/{X01_SET_MODE}/{X01_P1_ID}/?X01_P2_ID={X01_P2_ID}&X01_P3_ID={X01_P3_ID}&X01_P4_ID={X01_P4_ID}/{RANDOM_PLAYER_STARTING_ORDER}",
            arguments = playArguments,
            enterTransition = NavGraphSetup2.primaryTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
            exitTransition = NavGraphSetup2.secondaryTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
        ) { entry -> playContent(this, entry) }
        val gameOverArguments = listOf(
            navArgument("LOCAL_X01_GAME_ID", NavGraphSetup2.stringArgumentFirst as NavArgumentBuilder.() -> Unit)
        )
        // Both flags have the same type, so the compiler does not check that primaryState comes
        // before secondaryState; the order must match GameOverScreenContent's parameters.
        val gameOverContent = GameOverScreenContent(
            navHostController, gameOverAction, coroutineScope, primaryState, frameAwaiter, secondaryState
        )
        // Only an enter transition is set, so leaving this destination uses the host's default
        // exit.
        builder.composable(
            "localX01GameOver/{LOCAL_X01_GAME_ID}",
            arguments = gameOverArguments,
            enterTransition = NavGraphSetup2.fadeTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
        ) { entry -> gameOverContent(this, entry) }
    }
}

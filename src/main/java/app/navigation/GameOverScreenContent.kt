package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.gameover.LocalX01GameOverScreen
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Holds what the local X01 game-over destination needs. The same six values go to both actions it
 * builds.
 */
class GameOverScreenContent(
    val navController: NavController,
    val onPlayAgain: () -> Boolean,
    val dependency: CoroutineScope,
    val gameState: MutableState<Boolean>,
    val onNavigate: suspend () -> Boolean,
    val uiState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(
        screen: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // This runs in an effect keyed on the entry, so a screen_view is logged once per visit,
        // not on every recomposition.
        LaunchedEffect(entry) {
            val analytics = Firebase.analytics
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param("screen_name", "localX01GameOver")
                param("screen_class", "MainActivity")
            }
        }
        // The first action starts the same match again. The second is kind 0: it opens
        // localX01Create, then sets or awaits the flag.
        LocalX01GameOverScreen(
            ScreenActionLambda(
                this.navController,
                this.onPlayAgain,
                this.dependency,
                this.gameState,
                this.onNavigate,
                this.uiState
            ), ScreenActionLambda(
                this.navController,
                this.onPlayAgain,
                this.dependency,
                this.gameState,
                this.onNavigate,
                this.uiState,
                0
            )
        )
    }
}

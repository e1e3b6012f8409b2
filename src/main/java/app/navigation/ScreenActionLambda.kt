package app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/**
 * Game-over actions. As a ten-argument function it starts the same match again; as a
 * parameterless one, kind 0 opens localX01Create and kind 1 leaves the cricket game over. (Kinds 0
 * and 1 moved here from ScreenActionLambda.2, whose saveable-holder kind is library code.)
 */
class ScreenActionLambda(
    @JvmField val navigator: NavController,
    @JvmField val onAction: () -> Boolean,
    @JvmField val scope: CoroutineScope,
    @JvmField val stateFlag: MutableState<Boolean>,
    @JvmField val launcherBlock: suspend () -> Boolean,
    @JvmField val retryFlag: MutableState<Boolean>,
    @JvmField val kind: Int = 0,
) : Lambda<Unit>(10), (Int, Int, Int, String, String, String, String?, String?, String?, Boolean) -> Unit, () -> Unit {

    /**
     * The unchecked cast is the NavGraphSetup2 instance used as a NavOptionsBuilder receiver
     * function.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        legs: Int,
        sets: Int,
        points: Int,
        legMode: String,
        setMode: String,
        p1Id: String,
        p2Id: String?,
        p3Id: String?,
        p4Id: String?,
        isOnline: Boolean
    ) {
        // This builds the same route as X01PlayRouteBuilder. String concatenation writes null ids
        // as "null".
        val route = "localX01Play/" + legs + "/" + sets + "/" + points + "/" + legMode + "/" + setMode + "/" + p1Id +
            "/?X01_P2_ID=" + p2Id + "&X01_P3_ID=" + p3Id + "&X01_P4_ID=" + p4Id + "/" + isOnline
        // Navigation uses single top and pops back to localX01Create, keeping that destination.
        navigator.navigate(route, NavGraphSetup2.singleTopToCreateThird as NavOptionsBuilder.() -> Unit)
        // Navigation has already happened whatever onAction returns. True sets stateFlag right
        // away, while false suspends on launcherBlock and sets retryFlag only if it returns true.
        if (onAction()) {
            stateFlag.value = true
        } else {
            scope.launch { awaitAndRunFlag(launcherBlock, retryFlag) }
        }
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                navigator.navigate("localX01Create", replayNavOptions)
                // When ready, the flag is set at once. Otherwise the follow-up runs in a coroutine
                // on scope, so this call returns without waiting.
                if (onAction()) {
                    stateFlag.value = true
                } else {
                    scope.launch { awaitAndSetFlag(launcherBlock, retryFlag) }
                }
            }
            else -> {
                // Kind 1 follows kind 0 except for the route it opens and the coroutine block it
                // launches.
                navigator.navigate("localCricketCreate", replayNavOptions)
                if (onAction()) {
                    stateFlag.value = true
                } else {
                    scope.launch { awaitAndRunFlag(launcherBlock, retryFlag) }
                }
            }
        }
    }

    companion object {
        /** Single top, popping everything above localX01Create and keeping it. */
        @Suppress("UNCHECKED_CAST")
        val replayNavOptions = NavGraphSetup2.singleTopToCreateFourth as NavOptionsBuilder.() -> Unit
    }
}

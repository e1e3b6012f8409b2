package app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.screens.ScreenHost
import kotlin.jvm.internal.Lambda

class ScreenActionLambda(
    @JvmField val navigator: NavController,
    @JvmField val onAction: () -> Boolean,
    @JvmField val scope: CoroutineScope,
    @JvmField val stateFlag: MutableState<Boolean>,
    @JvmField val launcherBlock: suspend () -> Boolean,
    @JvmField val retryFlag: MutableState<Boolean>
) : Lambda<Unit>(10), (Int, Int, Int, String, String, String, String?, String?, String?, Boolean) -> Unit {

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
            ScreenHost.setFlag(stateFlag, true)
        } else {
            scope.launch { awaitAndRunFlag(launcherBlock, retryFlag) }
        }
    }
}

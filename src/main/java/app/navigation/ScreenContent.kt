package app.navigation

import androidx.navigation.NavController
import kotlin.jvm.internal.Lambda

// Composable destination bodies; composer calls are made explicitly. (Kind 0, the local X01 play
// destination, moved to LocalX01PlayContent.)
class ScreenContent(
    @JvmField val onClick: Function<*>,
    @JvmField val navigatorOrViewModelOwner: Any?,
    @JvmField val screenIndex: Int
) : Lambda<Unit>(4), (Any?, Any?, Any?, Any?) -> Unit {

    /**
     * screenIndex picks the destination and p3 must be the composer. onClick and
     * navigatorOrViewModelOwner must hold different types per branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (screenIndex) {
            1 -> {
                val composer = p3 as P.q_2
                val analytics = z6.a_2.a()
                val bundle = q2.a_2.g("screen_name", "x01Online", "screen_class", "MainActivity")
                analytics.a(bundle)
                val navController = navigatorOrViewModelOwner as NavController
                s0.c_2.m(
                    NavControllerAction(navController, 24),
                    NavControllerCallback(navController, 12),
                    onClick as Function1<*, *>,
                    composer,
                    0
                )
            }
            else -> {
                // Kind 2 (the local cricket game over) moved to GameOverContent.
            }
        }
    }
}

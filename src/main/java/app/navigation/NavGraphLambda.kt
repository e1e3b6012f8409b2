/*
 * Wraps one NavHostContent call so it can be passed as a two-argument function. invoke forwards
 * the seven captured values, its P.q_2 argument and P.d_2.b0(changed or 1), and ignores the Int.
 * Both branches of the kind switch make the identical call, so kind does not change the result.
 */
package app.navigation

import Fa.NavHostState
import kotlin.jvm.internal.Lambda
import m2.NavDestination

/** Invokes NavHostContent with the captured arguments; both kinds do the same. */
class NavGraphLambda(
    @JvmField val navController: NavDestination,
    @JvmField val autoConnectStatus: NavHostState,
    @JvmField val onHome: Function0<Unit>,
    @JvmField val onPlay: Function0<Unit>,
    @JvmField val onOnline: Function0<Unit>,
    @JvmField val onCricket: Function0<Unit>,
    @JvmField val onCreate: Function0<Unit>,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : Lambda<Unit>(2), Function2<P.q_2, Int, Unit> {
    override fun invoke(p0: P.q_2, p1: Int) {
        when (kind) {
            0 -> NavHostContent(
                navController, autoConnectStatus, onHome, onPlay, onOnline, onCricket, onCreate, p0,
                P.d_2.b0(changed or 1),
            )
            else -> NavHostContent(
                navController, autoConnectStatus, onHome, onPlay, onOnline, onCricket, onCreate, p0,
                P.d_2.b0(changed or 1),
            )
        }
    }
}

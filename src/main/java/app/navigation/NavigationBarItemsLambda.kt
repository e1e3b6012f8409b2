/*
 * Composes the bottom bar's items into a row: each entry in itemStyles becomes a BottomBarItem.
 * Each item's click action is a kind 0 ClickDispatchLambda over the four tab callbacks; p1 keeps
 * it between invocations and rebuilds it only when p1 reports a change.
 */
package app.navigation

import Fa.NavHostState
import kotlin.jvm.internal.Lambda
import m2.NavDestination

/** Navigation bar content: one item per entry, then [onCreate] once the last item is composed. */
class NavigationBarItemsLambda(
    @JvmField val itemStyles: List<*>,
    @JvmField val navController: NavDestination,
    @JvmField val autoConnectStatus: NavHostState,
    @JvmField val onHome: Function0<Unit>,
    @JvmField val onPlay: Function0<Unit>,
    @JvmField val onOnline: Function0<Unit>,
    @JvmField val onCricket: Function0<Unit>,
    @JvmField val onCreate: Function0<Unit>,
) : Lambda<Unit>(3), Function3<w.RowScope, P.q_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: w.RowScope, p1: P.q_2, p2: Int) {
        // When the 0xe bits of p2 are zero, 4 or 2 is ORed in according to p1.h(p0); for example,
        // p2 of 0 with h true gives 4. The item loop then runs unless the masked value is 18 and
        // p1.z() is true.
        val changed = if ((p2 and 0xe) == 0) p2 or (if (p1.h(p0)) 4 else 2) else p2
        if ((changed and 0x5b) == 18 && p1.z()) {
            p1.O()
        } else {
            val list = itemStyles
            list.forEachIndexed { index, entry ->
                val item = entry as BottomBarTab
                p1.U(2089381728)
                val invalid = p1.h(item) or p1.h(onHome) or p1.h(onPlay) or p1.h(onOnline) or p1.h(onCricket)
                var onClick: Any? = p1.J()
                if (invalid || onClick == P.m_2.a) {
                    onClick = ClickDispatchLambda(item, onHome, onPlay, onOnline, onCricket, 0)
                    p1.e0(onClick)
                }
                p1.r(false)
                BottomBarItem(
                    p0, item, navController, autoConnectStatus, onClick as Function0<Unit>, p1,
                    (changed and 0xe) or 0x1200,
                )
                // Runs when index equals D8.s_2.y0(list); an empty list never enters the loop, so
                // onCreate is then not called.
                if (index == D8.s_2.y0(list)) {
                    onCreate.invoke()
                }
            }
        }
    }
}

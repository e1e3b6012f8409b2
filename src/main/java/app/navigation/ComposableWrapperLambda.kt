/*
 * Adapts five different composable calls to one two-argument function; the kind set at
 * construction decides which call invoke makes, with the five stored values cast to that call's
 * parameter types. invoke passes its P.q_2 argument through and ignores the Int. It combines
 * changed with 1 and passes it through P.d_2.b0, doing the OR before that call except under kind
 * 2.
 */
package app.navigation

import Fa.NavHostState
import K.C0
import kotlin.jvm.internal.Lambda
import m2.NavDestination

/** Invokes one of several composables with the captured arguments; [kind] selects which one. */
class ComposableWrapperLambda : Lambda<Unit>, Function2<P.q_2, Int, Unit> {
    @JvmField val kind: Int
    @JvmField val layoutDirection: Any?
    @JvmField val paddingValues: Any?
    @JvmField val onClick: Any?
    @JvmField val widthProvider: Any?
    @JvmField val themeProvider: Any?
    @JvmField val changed: Int

    /**
     * General constructor: values are stored under their parameter names and kind is taken as
     * given. Under kind 0 they are the row scope, the tab, the destination, the nav host state and
     * the click callback.
     */
    constructor(
        layoutDirection: Any?,
        paddingValues: Any?,
        onClick: Any?,
        widthProvider: Any?,
        themeProvider: Any?,
        changed: Int,
        kind: Int,
    ) : super(2) {
        this.kind = kind
        this.layoutDirection = layoutDirection
        this.paddingValues = paddingValues
        this.onClick = onClick
        this.widthProvider = widthProvider
        this.themeProvider = themeProvider
        this.changed = changed
    }

    /**
     * Always kind 4; its parameters come in the order in which the else branch of invoke passes
     * them to s.n_2.d.
     */
    constructor(
        layoutDirection: s.g_2,
        themeProvider: Function0<Unit>,
        paddingValues: b0.q_2,
        onClick: s.b_2,
        widthProvider: B0.f0_2,
        changed: Int,
    ) : super(2) {
        kind = 4
        this.layoutDirection = layoutDirection
        this.themeProvider = themeProvider
        this.paddingValues = paddingValues
        this.onClick = onClick
        this.widthProvider = widthProvider
        this.changed = changed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: P.q_2, p1: Int) {
        when (kind) {
            0 -> BottomBarItem(
                layoutDirection as w.RowScope, paddingValues as BottomBarTab, onClick as NavDestination,
                widthProvider as NavHostState, themeProvider as Function0<Unit>, p0, P.d_2.b0(changed or 1),
            )
            1 -> C0.c(
                layoutDirection as b0.q_2, paddingValues as i0.S_2, onClick as K.D_2, widthProvider as K.E_2,
                themeProvider as X.h, p0, P.d_2.b0(changed or 1),
            )
            // Kind 2 ORs 1 into the result of P.d_2.b0 instead of into changed before the call,
            // and passes its four other values uncast.
            2 -> (layoutDirection as X.h).g(
                paddingValues, onClick, widthProvider, themeProvider, p0, P.d_2.b0(changed) or 1,
            )
            3 -> androidx.compose.ui.viewinterop.a_2.b(
                layoutDirection as q7.d_2, paddingValues as b0.q_2, onClick as Function1<*, *>,
                widthProvider as Function1<*, *>, themeProvider as Function1<*, *>, p0, P.d_2.b0(changed or 1),
            )
            else -> s.n_2.d(
                layoutDirection as s.g_2, themeProvider as Function0<Unit>, paddingValues as b0.q_2,
                onClick as s.b_2, widthProvider as B0.f0_2, p0, P.d_2.b0(changed or 1),
            )
        }
    }
}

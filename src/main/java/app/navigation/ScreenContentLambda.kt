/*
 * Adapts two composable calls to a two-argument function that forwards the P.q_2 argument and two
 * change values; kind, set by the chosen constructor, decides which call runs. Kind 0 calls
 * AppNavHost with fourteen typed values, each stored in the field of the same name. Kind 1 reuses
 * the same fields as untyped slots for a call on an X.h, so in that case the field names do not
 * describe their contents. The Int argument of invoke is not used.
 */
package app.navigation

import Fa.NavHostState
import app.account.AccountUser
import app.auth.AuthViewModelActions
import kotlin.jvm.internal.Lambda
import m2.NavController

/** Invokes one of two composables with the captured arguments; [kind] selects which one. */
class ScreenContentLambda : Lambda<Unit>, Function2<P.q_2, Int, Unit> {
    /**
     * 0 for the AppNavHost constructor and 1 for the X.h constructor; invoke treats any value
     * other than 0 as kind 1.
     */
    @JvmField val kind: Int
    @JvmField val account: Any?
    @JvmField val actions: Any?
    @JvmField val navController: Any?
    @JvmField val padding: Any?
    @JvmField val onHome: Any?
    @JvmField val onPlay: Any?
    @JvmField val onOnline: Any?
    @JvmField val onCricket: Any?
    @JvmField val onCreate: Any?
    @JvmField val onProfile: Any?
    @JvmField val onSettings: Any?
    @JvmField val autoConnectStatus: Any?
    @JvmField val colors: Any?
    @JvmField val onRetry: Any?
    @JvmField val changed: Int
    @JvmField val changed1: Int

    constructor(
        acc: AccountUser,
        actions: AuthViewModelActions,
        navController: NavController,
        padding: w.Q_2,
        onHome: Function1<*, *>,
        onPlay: Function1<*, *>,
        onOnline: Function1<*, *>,
        onCricket: Function1<*, *>,
        onCreate: Function1<*, *>,
        onProfile: AuthViewModelActions,
        onSettings: AuthViewModelActions,
        autoConnectStatus: NavHostState,
        colors: M.r_2,
        onRetry: AuthViewModelActions,
        changed: Int,
        changed1: Int,
    ) : super(2) {
        kind = 0
        account = acc
        this.actions = actions
        this.navController = navController
        this.padding = padding
        this.onHome = onHome
        this.onPlay = onPlay
        this.onOnline = onOnline
        this.onCricket = onCricket
        this.onCreate = onCreate
        this.onProfile = onProfile
        this.onSettings = onSettings
        this.autoConnectStatus = autoConnectStatus
        this.colors = colors
        this.onRetry = onRetry
        this.changed = changed
        this.changed1 = changed1
    }

    /** Forwards thirteen arguments to a composable lambda. */
    constructor(
        viewContextHolder: X.h,
        bagEnabled: Any?,
        addMASWinChecks: Any?,
        modifierFactory: Any?,
        statsRepository: Any?,
        authService: Any?,
        preferencesManager: Any?,
        networkMonitor: Any?,
        demoPlayUseCase: Any?,
        localX01StartUseCase: Any?,
        aiModeOnly: Any?,
        navigationManager: Any?,
        p13: Any?,
        p14: Any?,
        changed: Int,
        changed1: Int,
    ) : super(2) {
        // Each argument goes to the slot that invoke's else branch reads at the same position, so
        // X.h.p receives them in the order given here, from bagEnabled through p14.
        kind = 1
        account = viewContextHolder
        actions = bagEnabled
        onProfile = addMASWinChecks
        onSettings = modifierFactory
        onRetry = statsRepository
        navController = authService
        padding = preferencesManager
        onHome = networkMonitor
        onPlay = demoPlayUseCase
        onOnline = localX01StartUseCase
        onCricket = aiModeOnly
        onCreate = navigationManager
        colors = p13
        autoConnectStatus = p14
        this.changed = changed
        this.changed1 = changed1
    }

    override fun invoke(p0: P.q_2, p1: Int) {
        // Kind 0 ORs 1 into changed before P.d_2.b0, whereas kind 1 ORs 1 into the result of
        // P.d_2.b0; changed1 goes through P.d_2.b0 unchanged in both.
        when (kind) {
            // Casts every field back to the type the first constructor accepted, which always
            // holds because only that constructor sets kind 0.
            0 -> AppNavHost(
                account as AccountUser, actions as AuthViewModelActions, navController as NavController, padding as w.Q_2,
                onHome as Function1<*, *>, onPlay as Function1<*, *>, onOnline as Function1<*, *>,
                onCricket as Function1<*, *>, onCreate as Function1<*, *>,
                onProfile as AuthViewModelActions, onSettings as AuthViewModelActions,
                autoConnectStatus as NavHostState, colors as M.r_2, onRetry as AuthViewModelActions,
                p0, P.d_2.b0(changed or 1), P.d_2.b0(changed1),
            )
            else -> (account as X.h).p(
                actions, onProfile, onSettings, onRetry, navController, padding, onHome, onPlay, onOnline,
                onCricket, onCreate, colors, autoConnectStatus, p0, P.d_2.b0(changed) or 1, P.d_2.b0(changed1),
            )
        }
    }
}

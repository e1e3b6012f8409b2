package app.navigation

import androidx.navigation.NavController
import app.actions.GameOverAction
import app.callbacks.CallbackWrapper
import app.cricket.gameover.GameOverError
import app.cricket.gameover.GameOverIdle
import app.cricket.gameover.GameOverLoading
import app.cricket.gameover.GameOverSuccess
import app.cricket.gameover.GameOverUiState
import com.brasator.presentation.local.cricket.gameover.LocalCricketGameOverViewModel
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
                val composer = p3 as P.q_2
                composer.V(1890788296)
                // checkNotNull throws IllegalStateException with this message when no owner is
                // found.
                val owner = checkNotNull(i2.b_2.a(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val factory = U8.J_2.z(owner, composer)
                composer.V(1729797275)
                val extras = if (owner is androidx.lifecycle.j_2) owner.g() else h2.a_2.u
                val viewModel = s0.c_2.k0(LocalCricketGameOverViewModel::class.java, owner, factory, extras, composer)
                composer.r(false)
                composer.r(false)
                val model = viewModel as LocalCricketGameOverViewModel
                val state = P.d_2.x(model.uiState, composer, 8)

                // Remembered back action, rebuilt when the callback changes
                composer.U(1373950068)
                // Here onClick must be a Function0, while branches 0 and 1 need a Function1.
                val onBack = onClick as Function0<*>
                val changed = composer.h(onBack)
                var remembered = composer.J()
                // The wrapper is also built when the remembered slot still holds P.m_2.a, so the
                // first pass has one.
                if (changed || remembered === P.m_2.a) {
                    remembered = CallbackWrapper(onBack as BackCallback, 11)
                    composer.e0(remembered)
                }
                val backAction = remembered as Function0<*>
                composer.r(false)
                a.a_2.b(false, backAction, composer, 0)

                // Idle and Loading share the progress box, and any unlisted state renders nothing.
                when (state.value as GameOverUiState) {
                    GameOverIdle, GameOverLoading -> {
                        composer.U(-357102244)
                        // Full-size box holding a progress indicator
                        val fill = androidx.compose.foundation.layout.c_2.c
                        val measurePolicy = w.p_2.e(b0.b_2.w, false)
                        val hash = composer.P_3
                        val locals = composer.o()
                        val modifier = b0.a_2.d(composer, fill)
                        val nodeFactory = A0.k_2.b
                        if (composer.a !is P.e_2) {
                            P.d_2.K()
                        }
                        composer.Y()
                        if (composer.O) {
                            composer.n(nodeFactory)
                        } else {
                            composer.h0()
                        }
                        P.d_2.X(composer, measurePolicy, A0.k_2.f)
                        P.d_2.X(composer, locals, A0.k_2.e)
                        val setHash = A0.k_2.g
                        if (composer.O || composer.J() != hash) {
                            j3.g_2.r(hash, composer, hash, setHash)
                        }
                        P.d_2.X(composer, modifier, A0.k_2.d)
                        K.X1_2.a(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                        composer.r(true)
                        composer.r(false)
                    }
                    is GameOverError -> {
                        composer.U(-356916151)
                        Za.e_2.f(0, 1, composer, null)
                        composer.r(false)
                    }
                    is GameOverSuccess -> {
                        composer.U(-356809790)
                        val success = state.value as GameOverSuccess
                        // In this branch the field must be a RouteCallback rather than a
                        // NavController. The four success components are passed in order.
                        io.ktor.utils.io.u.k(
                            GameOverAction(model, navigatorOrViewModelOwner as RouteCallback, success, 9),
                            onBack as BackCallback,
                            success.component1(),
                            success.component2(),
                            success.component3(),
                            success.component4(),
                            composer,
                            37376
                        )
                        composer.r(false)
                    }
                    else -> {
                        // Any other state draws nothing here.
                        composer.U(-356032031)
                        composer.r(false)
                    }
                }
            }
        }
    }
}

/*
 * Bundles three untyped captured values and an integer tag into one zero-argument function object.
 * When invoke is called, it casts the values to the types the chosen tag expects and runs that
 * branch. The same three slots mean different things for each tag, so a value built for one tag
 * and read by another fails with ClassCastException. Two secondary constructors fix the tag at 15
 * or 7 and set the slot order those branches read. A branch returns Unit, a Boolean, a computed
 * value, or whatever the function it calls returns.
 */
package app.dispatch

import app.account.AccountUser
import app.account.Player
import android.content.Context
import android.widget.Toast
import app.auth.tasks.SignOut
import com.brasator.domain.model.darts.OnlyScoreInputTurn
import app.cricket.create.CricketConfigSaver
import app.cricket.create.CricketGameCreator
import app.cricket.create.GameSetupViewModel
import com.brasator.presentation.local.cricket.create.LocalCricketCreateViewModel
import com.brasator.presentation.local.cricket.gameover.LocalCricketGameOverViewModel
import com.brasator.presentation.local.cricket.gameover.RematchEvent
import com.brasator.presentation.local.x01.gameover.LocalX01GameOverViewModel
import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel
import com.brasator.presentation.user.auth.AuthViewModel
import com.brasator.presentation.user.auth.forgot_password.ForgotPasswordViewModel
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import app.auth.NavBarStateAction
import menu.NavigationCondition
import app.navigation.NavConfigLambda
import app.navigation.NavGraphSetup
import app.darts.numpad.LaunchOrComposeLambda
import auth.password.SubmitPassword
import darts.model.BotPlayer
import darts.model.X01Game
import x01play.GameStateHolder

/**
 * Lambda-style dispatch: [tag] selects which action [invoke] runs.
 */
class DispatchThunk(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val tag: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Sets tag 15 and stores composer, context and scope in the first three slots, in the order
     * branch 15 casts them.
     */
    constructor(composer: P.q_2, context: Q.a_2, scope: P.C0, stateObject: P.X_2) :
        this(composer, context, scope, 15)

    /**
     * Sets tag 7 and stores flag in second and condition in third, the reverse of the parameter
     * order, which matches how branch 7 casts them.
     */
    constructor(navController: m2.E_2, condition: NavigationCondition, flag: P.Z_2) :
        this(navController, flag, condition, 7)

    override fun invoke(): Any? {
        // Each branch casts the slots itself, so the tag must match the slot types; any tag with
        // no branch falls through to the else branch.
        return when (tag) {
            // Asks A.j_2.K0 for a rectangle from the responder, node and function; when the
            // rectangle is null, the branch returns null.
            0 -> {
                val function = third as Function0<*>
                val node = second as A0.j0_2
                val responder = first as A.j_2
                val rect = A.j_2.K0(responder, node, function)
                var result: Any? = null
                if (rect != null) {
                    val contentNode = responder.F
                    // The check throws IllegalStateException when V0.j_2.a reports true for
                    // contentNode.N and 0L, so the translated rectangle is computed only after
                    // that test passes.
                    check(!V0.j_2.a(contentNode.N, 0L)) {
                        "Expected BringIntoViewRequester to not be used before parents are placed."
                    }
                    // flips the sign of both packed offset components
                    result = rect.j(contentNode.O0(rect, contentNode.N) xor -0x7fffffff80000000L)
                }
                result
            }

            // Runs four passes over the owner's children around one call to second's C0().a(). The
            // slot entries' z is set from the holder before that call and cleared after it.
            1 -> {
                val delegate = first as A0.O_2
                val owner = delegate.Q
                owner.j = 0
                val children = owner.a_3.v()
                val childCount = children.u
                if (childCount > 0) {
                    val items = children.s
                    var index = 0
                    // Saves each child's z in y and sets z to Int.MAX_VALUE, and a child whose A
                    // is 2 moves to 3. The third pass compares y and z against this sentinel.
                    do {
                        val child = (items[index] as A0.J_2).P_3.s!!
                        child.y = child.z
                        child.z = Int.MAX_VALUE
                        if (child.A == 2) {
                            child.A = 3
                        }
                    } while (++index < childCount)
                }
                val owner2 = delegate.Q
                val children2 = owner2.a_3.v()
                val childCount2 = children2.u
                if (childCount2 > 0) {
                    val items = children2.s
                    var index = 0
                    do {
                        val child = (items[index] as A0.J_2).P_3.s!!
                        child.J.d = false
                    } while (++index < childCount2)
                }
                val holder = delegate.n().e0
                val slotState = third as A0.S_2
                // When delegate.n().e0 is null, the entries keep their current z values during the
                // call.
                if (holder != null) {
                    val flag = holder.z
                    val list = slotState.a_3.n()
                    val size = list.size
                    var index = 0
                    while (index < size) {
                        val entry = ((list[index] as A0.J_2).O.d as A0.j0_2).R0()
                        if (entry != null) {
                            entry.z = flag
                        }
                        index++
                    }
                }
                (second as A0.W_2).C0().a()
                // Reads e0 again after the call instead of reusing holder, and resets every
                // entry's z to false only when e0 is not null.
                if (delegate.n().e0 != null) {
                    val list = slotState.a_3.n()
                    val size = list.size
                    var index = 0
                    while (index < size) {
                        val entry = ((list[index] as A0.J_2).O.d as A0.j0_2).R0()
                        if (entry != null) {
                            entry.z = false
                        }
                        index++
                    }
                }
                val layoutNode = owner2.a_3
                val children3 = layoutNode.v()
                val childCount3 = children3.u
                if (childCount3 > 0) {
                    val items = children3.s
                    var index = 0
                    do {
                        val child = (items[index] as A0.J_2).P_3.s!!
                        val previous = child.y
                        val current = child.z
                        // A child whose z is still the Int.MAX_VALUE sentinel but differs from its
                        // saved y gets x0(), for example y 4 and z MAX_VALUE. A child whose z was
                        // already MAX_VALUE before the first pass is skipped because y equals z.
                        if (previous != current && current == Int.MAX_VALUE) {
                            child.x0()
                        }
                    } while (++index < childCount3)
                }
                val children4 = layoutNode.v()
                val childCount4 = children4.u
                if (childCount4 > 0) {
                    val items = children4.s
                    var index = 0
                    do {
                        val child = (items[index] as A0.J_2).P_3.s!!
                        val alignment = child.J
                        // Copies J.d into J.e for every child; the second pass set each d to false
                        // before the call.
                        alignment.e = alignment.d
                    } while (++index < childCount4)
                }
                Unit
            }

            2 -> {
                (first as A0.j0_2).N0(second as i0.r_2, third as l0.b_2)
                Unit
            }

            // Flattens the finished X01 game into the ten positional arguments of the callback, in
            // this order: start score, sets, legs, in mode, out mode, four player ids, and the
            // rematch option.
            3 -> {
                val game = second as X01Game
                val startScore = game.startScore.value
                val setCount = game.numberOfSets
                val legCount = game.numberOfLegs
                val inMode = game.inMode.name
                val outMode = game.outMode.name
                val players = game.players
                // players[0] throws IndexOutOfBoundsException on an empty list, while seats two to
                // four become null when absent; with two players, thirdPlayer and fourthPlayer are
                // null.
                val firstPlayer = players[0].id
                val secondPlayer = players.getOrNull(1)?.id
                val thirdPlayer = players.getOrNull(2)?.id
                val fourthPlayer = players.getOrNull(3)?.id
                val option = (third as LocalX01GameOverViewModel).rematchOption.value
                (first as Function10<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>).invoke(
                    startScore,
                    setCount,
                    legCount,
                    inMode,
                    outMode,
                    firstPlayer,
                    secondPlayer,
                    thirdPlayer,
                    fourthPlayer,
                    option
                )
                Unit
            }

            // Removes the attach-state listener from the view, then removes the listener in third
            // from the a collection of w5.a_2.c0(view).
            4 -> {
                val view = first as B0.a_2
                view.removeOnAttachStateChangeListener(second as B0.G_2)
                val listener = third as K.f_2
                w5.a_2.c0(view).a.remove(listener)
                Unit
            }

            5 -> {
                val game = (first as GameStateHolder).game
                var legs: List<*>
                // play all bot turns in a row
                do {
                    // The body runs at least once, so game.advance() is called once even when the
                    // current player is not a bot; the loop then continues while the new current
                    // player is a bot.
                    val botTurn = game.currentPlayer() is BotPlayer
                    legs = game.legs
                    if (botTurn) {
                        // For a bot, the last turn of the last leg is copied under the current
                        // player index into that index's history. A missing history entry skips
                        // the copy but still advances, and an empty legs or turns list throws
                        // NoSuchElementException.
                        val lastTurn = game.legs.last().turns.last() as OnlyScoreInputTurn
                        val history = (second as Z.u<Any?, Any?>)[game.currentPlayerIndex()] as D8.m_2<Any?>?
                        if (history != null) {
                            history.O(
                                OnlyScoreInputTurn(
                                    game.currentPlayerIndex(),
                                    lastTurn.score(),
                                    lastTurn.doubleAttempts,
                                    lastTurn.dartCount,
                                    lastTurn.checkout,
                                    lastTurn.bust
                                )
                            )
                        }
                    }
                    game.advance()
                } while (game.currentPlayer() is BotPlayer)
                // legs holds the list read before the final advance. The current player's most
                // recent turn in its last leg is reset, and if that player has no turn there,
                // nothing is reset.
                val turns = (legs.last() as x01.X01Leg).turns
                turns.lastOrNull { it.playerIndex == game.currentPlayerIndex() }?.reset()
                val gameState = (third as LocalX01PlayScreenViewModel).gameState
                // Assigns the state its own current value once the bot turns are done.
                gameState.value = gameState.value
                Unit
            }

            6 -> {
                val link = (second as J0.d_2).a as J0.m_2
                val uriHandler = third as B0.s0_2
                if (link is J0.l_2) {
                    // An IllegalArgumentException from the URI handler is caught and ignored, so a
                    // link the handler rejects does nothing.
                    try {
                        uriHandler.a(link.a)
                    } catch (_: IllegalArgumentException) {
                    }
                } else if (link is J0.k_2) {
                }
                Unit
            }

            7 -> {
                val navController = first as m2.E_2
                // Navigates with NavConfigLambda.ONLINE_HOME as configuration, then evaluates the
                // condition function; only a true result passes the flag state and true to
                // w5.a_2.G.
                navController.m("lorviNor", NavConfigLambda.ONLINE_HOME)
                if ((third as Function0<*>).invoke() as Boolean) {
                    w5.a_2.G(second as P.Z_2, true)
                }
                Unit
            }

            8 -> {
                val model = first as LocalCricketCreateViewModel
                // When the setup has no players, the branch shows the message from third as a
                // toast with duration 0, which is Toast.LENGTH_SHORT, and saves nothing.
                if (model.setupStore.current().players.isEmpty()) {
                    Toast.makeText(
                        second as Context,
                        third as String,
                        0
                    ).show()
                } else {
                    // Hands a CricketConfigSaver and a GameSetupViewModel to ia.G_2.z, each with
                    // its own store's scope.
                    val configStore = model.configStore
                    ia.G_2.z(configStore.scope, null, null, CricketConfigSaver(configStore, null), 3)
                    val setupStore = model.setupStore
                    ia.G_2.z(setupStore.scope, null, null, GameSetupViewModel(setupStore, null), 3)
                    val uiState = model.uiState
                    // CricketGameCreator is passed on only when the UI state is Success and has no
                    // createdGame yet, using the scope from androidx.lifecycle.Q_2.l(model).
                    if (uiState.s.value is LocalCricketCreateViewModel.UiState.Success) {
                        val success = uiState.s.value as LocalCricketCreateViewModel.UiState.Success
                        if (success.createdGame == null) {
                            ia.G_2.z(
                                androidx.lifecycle.Q_2.l(model),
                                null,
                                null,
                                CricketGameCreator(model, null),
                                3
                            )
                        }
                    }
                }
                Unit
            }

            9 -> {
                val rematch = RematchEvent
                val model = first as LocalCricketGameOverViewModel
                if (rematch == rematch) {
                    // The cast throws ClassCastException if the game-over state is not Success.
                    // The game id and a true rematch flag are then stored under
                    // LOCAL_CRICKET_GAME_ID and LOCAL_CRICKET_GAME_IS_REMATCH.
                    val success = model.uiState.s.value as LocalCricketGameOverViewModel.UiState.Success
                    val gameId = success.game.id
                    val savedStateHandle = model.savedStateHandle
                    savedStateHandle.d(gameId, "LOCAL_CRICKET_GAME_ID")
                    savedStateHandle.d(true, "LOCAL_CRICKET_GAME_IS_REMATCH")
                }
                // The callback receives the id from the Success state held in third, with true as
                // its second argument.
                val gameId = (third as LocalCricketGameOverViewModel.UiState.Success).game.id
                (second as Function2<Any?, Any?, Any?>).invoke(gameId, true)
                Unit
            }

            10 -> {
                val cleaner = (first as Fa.f_2).b
                val certificates = second as List<Certificate>
                // When the cleaner is null, the certificate list passes through unchanged;
                // otherwise cleaner.l receives the string in third and the list. Every element is
                // then cast to X509Certificate, so any other certificate type throws
                // ClassCastException.
                val cleaned = (if (cleaner != null) cleaner.l(third as String, certificates) else certificates) as Iterable<*>
                cleaned.map { it as X509Certificate }
            }

            11 -> {
                // The !! makes this branch throw NullPointerException when the cleaner is null,
                // whereas branch 10 falls back to the unchanged list.
                val cleaner = (first as Fa.f_2).b!!
                val peerCertificates = (second as Fa.n_2).a()
                cleaner.l((third as Fa.a_2).i.d, peerCertificates)
            }

            12 -> {
                val sheetState = first as K.z2_2
                // The hide work goes to ia.G_2.z only when the sheet's c.d accepts K.A2_2.Hidden.
                // The returned job then receives K.U0_2, built with the dismiss lambda, through
                // job.r.
                if (sheetState.c.d.invoke(K.A2_2.Hidden) as Boolean) {
                    val job = ia.G_2.z(second as ia.E_2, null, null, K.T0_2(sheetState, null), 3)
                    val onDismiss = third as LaunchOrComposeLambda
                    job.r(K.U0_2(sheetState, onDismiss, 0))
                }
                Unit
            }

            13 -> {
                // Always returns true, but passes on the expand work only if c.d accepts
                // K.A2_2.Expanded. The predicate comes from first, while the work uses the sheet
                // state in third.
                if ((first as K.z2_2).c.d.invoke(K.A2_2.Expanded) as Boolean) {
                    val sheetState = third as K.z2_2
                    ia.G_2.z(second as ia.E_2, null, null, K.Y0_2(sheetState, null), 3)
                }
                true
            }

            14 -> {
                val event = SubmitPassword(second as String, third as String)
                (first as ForgotPasswordViewModel).onEvent(event)
                Unit
            }

            // Saves each field before overwriting it and restores it in a finally block, innermost
            // first. This way state.e, composer.F, n_3, u and state.b return to their earlier
            // values when the body exits with an exception.
            15 -> {
                val composer = first as P.q_2
                val state = composer.L
                val context = second as Q.a_2
                val scope = third as P.C0
                val previousContext = state.b
                try {
                    state.b = context
                    val previousScope = composer.F
                    val previousIds = composer.n_3
                    val previousMap = composer.u
                    composer.n_3 = null
                    composer.u = null
                    try {
                        composer.F = scope
                        val previousFlag = state.e
                        try {
                            state.e = false
                            throw NullPointerException()
                        } finally {
                            state.e = previousFlag
                        }
                    } finally {
                        composer.F = previousScope
                        composer.n_3 = previousIds
                        composer.u = previousMap
                    }
                } finally {
                    state.b = previousContext
                }
            }

            16 -> {
                (first as q0.b_2).a(9)
                (second as app.ripple.H_2).b(third as r3.O_2)
                Unit
            }

            17 -> {
                // The registry comes from third's nested b.a cast to P9.i_2; it is passed with the
                // byte stream to D9.c_2.b, and the branch returns that call's result.
                val registry = ((third as R9.p_2).b.a as P9.i_2).p
                (first as D9.c_2).b(second as ByteArrayInputStream, registry)
            }

            18 -> {
                // Resolves the Java generic Type for a supertype. It throws O8.a_2 when the
                // classifier is not d9.e_2, or when X8.z0_2.k gives no Java class for it.
                val classifier = (first as T9.w_2).p().u()
                if (classifier !is d9.e_2) {
                    throw O8.a_2("Supertype not a class: $classifier")
                }
                val superClass = X8.z0_2.k(classifier)
                val owner = second as X8.u
                if (superClass == null) {
                    throw O8.a_2("Unsupported superclass of $owner: $classifier")
                }
                val impl = third as X8.x_2
                val isSuperclass = impl.t.superclass == superClass
                val jClass = impl.t
                val genericSuperclass: Type
                // If that class is the direct superclass, its genericSuperclass is returned.
                // Otherwise the class is looked up in getInterfaces, and genericInterfaces at the
                // same index is returned, since reflection lists both arrays in declaration order.
                // For example, in a class implementing Runnable and Comparable, Comparable has
                // index 1, which yields the parameterized Comparable type.
                if (isSuperclass) {
                    genericSuperclass = jClass.genericSuperclass
                } else {
                    val interfaces = jClass.interfaces
                    val index = interfaces.indexOf(superClass)
                    // A class that is neither the superclass nor a direct interface gives index
                    // -1, and the branch throws.
                    if (index < 0) {
                        throw O8.a_2("No superclass of $owner in Java reflection for $classifier")
                    }
                    genericSuperclass = jClass.genericInterfaces[index]
                }
                genericSuperclass
            }

            19 -> {
                // Walks every measurable from index 0 to size - 1; an empty list gives lastIndex
                // -1 and skips the loop.
                val measurables = first as List<*>
                val lastIndex = measurables.size - 1
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        val next = index + 1
                        // The as? cast gives null for parent data of any other type, and that
                        // reference, null included, is then added to third's x list.
                        val parentData = (measurables[index] as y0.H_2).j()
                        val reference = parentData as? b1.l_2
                        // A fresh b1.f_2 scope is filled by reference.t, and then each function
                        // collected in its b is applied, in order, to the state in second.
                        if (reference != null) {
                            val scope = b1.f_2(reference.s.a)
                            reference.t.invoke(scope)
                            val state = second as b1.t_2
                            for (function in scope.b) {
                                function.invoke(state)
                            }
                        }
                        (third as b1.p_2).x.add(reference)
                        if (next > lastIndex) {
                            break
                        }
                        index = next
                    }
                }
                Unit
            }

            20 -> {
                // Sends SignOut with the context before navigating to the home route with a
                // NavGraphSetup built on the same controller.
                val context = second as Context
                (first as AuthViewModel).onEvent(SignOut(context))
                val navController = third as m2.E_2
                navController.m("home", NavGraphSetup(navController, 15))
                Unit
            }

            21 -> {
                (first as q0.b_2).a(9)
                // Calls a(9) on first, then passes a NavBarStateAction for the drawer state to
                // ia.G_2.z with the scope in second.
                val drawerState = third as K.l0_2
                ia.G_2.z(second as ia.E_2, null, null, NavBarStateAction(drawerState, null), 3)
                Unit
            }

            // Passes the account user to the callback in first, then runs the function in third.
            22 -> {
                (first as Function1<Any?, Any?>).invoke(second as AccountUser)
                (third as Function0<*>).invoke()
                Unit
            }

            23 -> {
                (first as q0.b_2).a(9)
                (second as Function1<Any?, Any?>).invoke(third as Player)
                Unit
            }

            24 -> {
                // Builds the bot from the values j() reads from both state holders, second first
                // and then third, and hands the bot to the callback in first.
                val bot = BotPlayer(
                    (second as P.f0_2).j(),
                    (third as P.f0_2).j()
                )
                (first as Function1<Any?, Any?>).invoke(bot)
                Unit
            }

            25 -> {
                // Looks up the cache result for the constraints from measureScope.s.b(), the
                // layout direction and the scope itself, and stores it in the s field of the
                // holder in first.
                val cache = (second as r.p_2).I
                val measureScope = third as A0.L_2
                val result = cache.b(measureScope.s.b(), measureScope.layoutDirection, measureScope)
                (first as kotlin.jvm.internal.y_2<Any?>).s = result
                Unit
            }

            26 -> {
                val node = first as t.l_2
                // Pops requests from the end of node.J while the vector is not empty, stopping at
                // the first request whose bounds are non-null and rejected by M0 for node.N. A
                // request whose bounds are null is removed too, and each removed request receives
                // Unit through b.j.
                val requests = node.J
                while (requests.a.m()) {
                    val vector = requests.a
                    if (vector.l()) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    val bounds = (vector.s[vector.u - 1] as t.i_2).a.invoke() as h0.d_2?
                    if (bounds != null && !node.M0(bounds, node.N)) {
                        break
                    }
                    (vector.p(vector.u - 1) as t.i_2).b.j(Unit)
                }
                // When M is set and L0 gives bounds that M0 accepts, M is cleared; a null result
                // from L0 leaves M set.
                if (node.M) {
                    val focused = node.L0()
                    if (focused != null && node.M0(focused, node.N)) {
                        node.M = false
                    }
                }
                // Computes the offset last, from third, and stores it in the e field of second.
                val offset = t.l_2.K0(node, third as t.e_2)
                (second as t.t1_2).e = offset
                Unit
            }

            27 -> {
                val value = (first as P.W0_2).value as x.g_2
                val itemState = second as x.w_2
                val range = itemState.d.f.value as T8.g_2
                // Derives the key from the current range in itemState.d.f and the value, then
                // returns what x.h gives for the state, the value, third and the key.
                val key = H.k_2(range, value)
                x.h(itemState, value, third as x.c_2, key)
            }

            28 -> {
                val json = first as za.a_2
                za.l_2.j(json, second as ta.a_2)
            }

            else -> {
                (first as P.Z_2).value = true
                (second as P.f0_2).k(0)
                (third as P.f0_2).k(0)
                // Every tag without its own branch, including negative tags and tags above 28,
                // sets the flag to true and both int states to 0 through k(0).
                Unit
            }
        }
    }
}

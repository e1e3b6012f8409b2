/*
 * Packs ten two-argument bodies into one class, and the kind field picks which one runs at each
 * invoke call, with first, second and third holding whatever that body casts them to. Kinds 0 to
 * 4, 6, 7 and 9 treat the first argument as a composer and the second as a number whose low bits,
 * together with composer.z(), decide whether only composer.O() runs. Kinds 2, 3, 4 and 9 follow
 * one fixed sequence: build a modifier and measure policy, call composer.Y(), write values through
 * P.d_2.X, emit children, then call composer.r(true). Kinds 5 and 8 take two numbers instead, and
 * the last branch computes cell sizes and positions that it returns in place of Unit.
 */
package app.view

import app.actions.CardContent
import app.actions.ComposedFactory
import app.content.ButtonContents
import app.dimens.CardStyle
import app.model.Entry
import app.scoring.LaunchAction
import app.ui.BoundLambda
import app.ui.ContentLambda
import app.widget.Buttons

import androidx.compose.foundation.layout.FillElement

import java.util.ArrayList

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Several two-argument lambdas in one class; [kind] selects which one runs. */
class LambdaContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    /**
     * Every field and argument is cast per kind without checks, so a field of the wrong type for
     * the chosen kind fails with ClassCastException at its cast. The same field can play different
     * roles across kinds: the launch scope is first in kind 1 but second in kind 9.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        // Read before the branch for every kind, including kinds that never use it; kinds 1, 3, 4,
        // 6 and 9 start their modifier chains from it.
        val root = b0.n_2.s
        when (kind) {
            0 -> {
                val composer = p1 as P.q_2
                // With p2 = 6, 6 and 3 is 2, so if composer.z() also returns true only
                // composer.O() runs; with p2 = 0 the body always runs. Kinds 1, 6 and 9 mask with
                // 0xb instead, so p2 = 10 gives 10 and the body always runs.
                if (((p2 as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.O()
                } else {
                    // Passes the three fields straight through with a trailing 0, so kind 0 adds
                    // no state of its own.
                    HostContent.Provide(first as HostView, second as HostServices, third as Function2<Any?, Any?, Any?>, composer, 0)
                }
            }
            1 -> {
                val composer = p1 as P.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.j(root, 16f)
                    val host = second as K.N3_2
                    val scope = first as na.e_2
                    // Kind 9 builds a LaunchAction from the same two kinds of objects but with 3
                    // as its last argument.
                    val action = LaunchAction(scope, host, 0)
                    val text = third as String
                    // The text in third reaches this call only through ContentLambda(text, 2),
                    // wrapped by X.i_2.c under a constant key, while the action and the 16f
                    // modifier are passed directly.
                    K.C0.f(action, modifier, false, null, null, X.i_2.c(1594581755, ContentLambda(text, 2), composer), composer, 196656, 28)
                }
            }
            2 -> {
                val composer = p1 as P.q_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val offset = K.A0_2.d
                    // The modifier starts from the first field rather than root, is changed by the
                    // two layout a_2 calls using offset, and is then combined with second through
                    // i8.c_2.H.
                    val modifier = i8.c_2.H(
                        androidx.compose.foundation.layout.a_2.p(2,
                            androidx.compose.foundation.layout.a_2.l(first as b0.q_2, 0.0f, offset, 1)),
                        second as r.J0_2,
                    )
                    val measurePolicy: w.u = w.t_2.a(w.l_2.c, b0.b_2.E, composer, 0)
                    val compositeKey = composer.P_3
                    val locals = composer.o()
                    val materialized = b0.a_2.d(composer, modifier)
                    val factory = A0.k_2.b
                    // When composer.a is not a P.e_2, P.d_2.K() runs before composer.Y(); the same
                    // guard opens kinds 3, 4 and 9.
                    if (composer.a !is P.e_2) {
                        P.d_2.K()
                    }
                    composer.Y()
                    // composer.O picks the path: when it is true the node is created from factory
                    // with composer.n, otherwise composer.h0() is called. Kinds 3, 4 and 9 repeat
                    // this choice.
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.h0()
                    }
                    // The measure policy is written under key f, the locals under e and the
                    // materialized modifier under d, with g passed to j3.g_2.r in between. Kinds
                    // 3, 4 and 9 use the same keys in the same order.
                    P.d_2.X(composer, measurePolicy, A0.k_2.f)
                    P.d_2.X(composer, locals, A0.k_2.e)
                    val setKey = A0.k_2.g
                    // j3.g_2.r is skipped only when composer.O is false and composer.J() already
                    // equals the compositeKey read earlier.
                    if (composer.O || composer.J() != compositeKey) {
                        j3.g_2.r(compositeKey, composer, compositeKey, setKey)
                    }
                    P.d_2.X(composer, materialized, A0.k_2.d)
                    (third as Function3<Any?, Any?, Any?, Any?>).invoke(w.v_2.a, composer, 6)
                    // Each branch that calls composer.Y() ends with composer.r(true) after its
                    // children, so keep the two in that order when editing.
                    composer.r(true)
                }
            }
            3 -> {
                val composer = p1 as P.q_2
                if ((3 and (p2 as Number).toInt()) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val info = StaticLambdas.modifierInfo
                    val state = first as q.u0_2
                    // Builds the modifier from root with StaticLambdas.modifierInfo and a
                    // ComposedFactory holding the state in first. The false passed to w.p_2.e is
                    // the only difference from kind 4's policy call.
                    val modifier = b0.a_2.b(root, info, ComposedFactory(8, state))
                    val measurePolicy = w.p_2.e(b0.b_2.s, false)
                    val compositeKey = composer.P_3
                    val locals = composer.o()
                    val materialized = b0.a_2.d(composer, modifier)
                    val factory = A0.k_2.b
                    if (composer.a !is P.e_2) {
                        P.d_2.K()
                    }
                    composer.Y()
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.h0()
                    }
                    P.d_2.X(composer, measurePolicy, A0.k_2.f)
                    P.d_2.X(composer, locals, A0.k_2.e)
                    val setKey = A0.k_2.g
                    if (composer.O || composer.J() != compositeKey) {
                        j3.g_2.r(compositeKey, composer, compositeKey, setKey)
                    }
                    // After this write, the child content runs from second, with third cast to
                    // K.J3 as its first argument, whereas kind 2 invokes third.
                    P.d_2.X(composer, materialized, A0.k_2.d)
                    (second as Function3<Any?, Any?, Any?, Any?>).invoke(third as K.J3, composer, 6)
                    composer.r(true)
                }
            }
            4 -> {
                val composer = p1 as P.q_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val modifier = androidx.compose.ui.layout.a_2.c(root, "Container")
                    val stateClass = P.Z_2::class.java
                    val state = first as P.Z_2
                    // Wraps the getter named value on the state in first as a property reference,
                    // so CapturingLambda receives the getter and not a value read here.
                    val valueRef = ValuePropertyRef(0, 1, stateClass, state, "value", "getValue()Ljava/lang/Object;")
                    K.Q1_2.a
                    val padding = second as w.Q_2
                    // This draw modifier, not the plain one, is the one materialized below, and it
                    // carries the padding from second.
                    val drawn = androidx.compose.ui.draw.a_2.c(modifier, CapturingLambda(valueRef, 21, padding))
                    val measurePolicy = w.p_2.e(b0.b_2.s, true)
                    val compositeKey = composer.P_3
                    val locals = composer.o()
                    val materialized = b0.a_2.d(composer, drawn)
                    val factory = A0.k_2.b
                    if (composer.a !is P.e_2) {
                        P.d_2.K()
                    }
                    composer.Y()
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.h0()
                    }
                    P.d_2.X(composer, measurePolicy, A0.k_2.f)
                    P.d_2.X(composer, locals, A0.k_2.e)
                    val setKey = A0.k_2.g
                    if (composer.O || composer.J() != compositeKey) {
                        j3.g_2.r(compositeKey, composer, compositeKey, setKey)
                    }
                    // After this write, kind 4's child content is third, invoked with the composer
                    // and 0.
                    P.d_2.X(composer, materialized, A0.k_2.d)
                    (third as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    composer.r(true)
                }
            }
            5 -> {
                // Kind 5 uses no composer: the first argument becomes the float given to n2.s_2,
                // and the resulting block is handed to ia.G_2.z with the first field and the
                // constant 3.
                val value = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val holder = second as q.c0_2
                val options = third as m2.k_2
                val block = n2.s_2(value, holder, options, null)
                ia.G_2.z(first as ia.E_2, null, null, block, 3)
            }
            6 -> {
                val composer = p1 as P.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.n(root, CardStyle.size)
                    val shape = CardStyle.shape
                    val schemeLocal = K.P_2.a
                    // Both colors come from the same composer.m(schemeLocal) lookup, which reads
                    // its o and n fields in that order.
                    val colors: K.D_2 = K.C0.o((composer.m(schemeLocal) as K.N_2).o, (composer.m(schemeLocal) as K.N_2).n, composer, 0)
                    val entry = first as Entry
                    val onClick = second as Function0<Any?>
                    val onChange = third as Function1<Any?, Any?>
                    // The card's content is a CardContent holding the entry and both callbacks, so
                    // clicks and changes reach the caller through second and third.
                    K.C0.b(modifier, shape, colors, null, null, X.i_2.c(682903952, CardContent(entry, onClick, onChange, 3), composer),
                        composer, 196662, 24)
                }
            }
            7 -> {
                val composer = p1 as P.q_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val lambda = third as CapturingLambda
                    val visibility = first as s.b_2
                    // Third is rebound with the visibility value through BoundLambda before being
                    // passed on, and the same visibility also goes directly to s.n_2.a.
                    val content: X.h = X.i_2.c(1156688164, BoundLambda(lambda, 8, visibility), composer)
                    s.n_2.a(visibility, second as b0.q_2, content, composer, 384)
                }
            }
            8 -> {
                val value = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val consumed = first as Ref.FloatRef
                // Kind 8 keeps a running total in the shared FloatRef. If consumed is 10 and value
                // is 25, delta is 15; if the logic reports 12 used, consumed becomes 22, so a next
                // call with 30 offers only 8, which includes the 3 left unused before.
                val delta = value - consumed.element
                val logic = second as t.S0_2
                val scaled = logic.g(logic.c(delta))
                val target = (third as t.P0_2).a
                // The result passes through logic.f and then logic.c before it is added, so only
                // what comes back from that chain counts as used.
                val used = logic.c(logic.f(t.S0_2.a(target, target.h, scaled, 1)))
                consumed.element += used
            }
            9 -> {
                val composer = p1 as P.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                    val measurePolicy = w.W_2.a(w.l_2.e, b0.b_2.B, composer, 6)
                    val compositeKey = composer.P_3
                    val locals = composer.o()
                    val materialized = b0.a_2.d(composer, fill)
                    val factory = A0.k_2.b
                    if (composer.a !is P.e_2) {
                        P.d_2.K()
                    }
                    composer.Y()
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.h0()
                    }
                    P.d_2.X(composer, measurePolicy, A0.k_2.f)
                    P.d_2.X(composer, locals, A0.k_2.e)
                    val setKey = A0.k_2.g
                    if (composer.O || composer.J() != compositeKey) {
                        j3.g_2.r(compositeKey, composer, compositeKey, setKey)
                    }
                    P.d_2.X(composer, materialized, A0.k_2.d)
                    // The two buttons share the 50f extent but take widths 100f and 130f from
                    // root, and w.e_2.b emits an 8f modifier between them.
                    val firstModifier = androidx.compose.foundation.layout.c_2.n(root, 100f)
                    val extent = 50f
                    val firstExtent = androidx.compose.foundation.layout.c_2.c(root, extent)
                    val host = third as K.N3_2
                    val scope = second as na.e_2
                    // The first button keeps colors at 0L and runs LaunchAction(scope, host, 3).
                    // The second takes its container and content colors from the scheme and calls
                    // the first field as its click handler.
                    Buttons.Button(firstModifier, firstExtent, 0L, 0L, 0.0f, 0.0f, 0.0f, null, false, false, LaunchAction(scope, host, 3),
                        ButtonContents.firstContent, composer, 54, 48, 1020)
                    w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(root, 8f))
                    val schemeLocal = K.P_2.a
                    val containerColor = (composer.m(schemeLocal) as K.N_2).h
                    val contentColor = (composer.m(schemeLocal) as K.N_2).i
                    val secondModifier = androidx.compose.foundation.layout.c_2.n(root, 130f)
                    val secondExtent = androidx.compose.foundation.layout.c_2.c(root, extent)
                    val secondContent = ButtonContents.secondContent
                    Buttons.Button(secondModifier, secondExtent, containerColor, contentColor, 0.0f, 0.0f, 0.0f, null, false, false,
                        first as Function0<Any?>, secondContent, composer, 54, 48, 1008)
                    composer.r(true)
                }
            }
            else -> {
                val density = p1 as V0.b_2
                val constraints = (p2 as V0.a_2).a_3
                // Throws IllegalArgumentException when V0.a_2.h(constraints) equals Int.MAX_VALUE,
                // because the width split below needs a finite value.
                require(V0.a_2.h(constraints) != Int.MAX_VALUE) {
                    "LazyVerticalGrid's width should be bound by parent."
                }
                val direction = V0.k_2.Ltr
                val padding = first as w.Q_2
                val start = androidx.compose.foundation.layout.a_2.d(padding, direction)
                val horizontal = androidx.compose.foundation.layout.a_2.c(padding, direction) + start
                // available is the constraint value minus the start and end padding converted
                // through density.P. Both padding values are taken for Ltr whatever the layout
                // direction.
                val available = V0.a_2.h(constraints) - density.P(horizontal)
                val arrangement = third as w.h
                val spacing = density.P(arrangement.a())
                second as y.a_2
                // Split the remaining width between two cells, giving the first cell any odd pixel.
                val remaining = available - spacing
                // With available 977 and spacing 16, remaining is 961, cellSize is 480 and extra
                // is 1, so the sizes list is [481, 480].
                val cellSize = remaining / 2
                val extra = remaining % 2
                val list = ArrayList<Int>(2)
                for (index in 0 until 2) {
                    list.add((if (index < extra) 1 else 0) + cellSize)
                }
                val sizes = D8.r_2.y1(list)
                val positions = IntArray(sizes.size)
                // arrangement.c fills positions in place for the given sizes across available, and
                // the branch returns those positions together with the sizes.
                arrangement.c(density, available, sizes, direction, positions)
                return y.s_2(sizes, positions)
            }
        }
        // Every kind except the last returns Unit here.
        return Unit
    }
}

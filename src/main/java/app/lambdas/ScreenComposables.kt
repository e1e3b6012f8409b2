/*
 * Dispatches on the constructor index to one of thirteen bodies that share the captured value.
 * Some draw content: message lines, a label, a centered column with a date, or a wrapped function.
 * Others build modifiers for measuring, sizing and a visibility animation, and two forward three
 * numbers as a dart to a play-screen view model. Case 3 builds a size holder and wraps it in an
 * index-2 instance whose measure body reads the holder's packed size, so the two cases work as one
 * unit. Stored values in cases 3, 4 and 11 are read with J, compared with the empty marker and
 * written back with e0.
 */
package app.lambdas

import B0.G0_2
import D.K0_2
import D.L0_2
import D.x0
import H.O_2
import K.A3_2
import K.N_2
import K.P_2
import K.U3_2
import K.V3_2
import K.r0_2
import P.U_2
import P.W0_2
import U8.J_2
import androidx.compose.runtime.MutableState
import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel
import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel
import components.ComposeScreens
import input.DartInput
import kotlin.Unit
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import labels.LabelComposables
import q.C0
import q.u0_2
import q.z0_2
import state.MessageState
import theme.TextSizes
import util.DateText
import w.W_2
import w.f0_2
import callbacks.K_2

// Several three-argument lambda bodies, chosen by index.
@Suppress("UNCHECKED_CAST")
class ScreenComposables(@JvmField val index: Int, @JvmField val captured: Any?) :
    Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Arguments are cast according to the index, so an argument type the index does not expect
     * throws ClassCastException. Indexes 2, 3, 4, 8, 10 and 11 return a computed value and the
     * rest return Unit. Any index other than 0 to 11 takes the else branch.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Each recompute-or-reuse branch below tests J() against this value by identity and, on a
        // match, builds a fresh value and hands it to e0.
        val empty = P.m_2.a
        when (index) {
            0 -> {
                val composer = second as P.q_2
                // The captured ObjectRef is read at call time, so a list assigned to its element
                // after construction is the one shown.
                val lines = captured as Ref.ObjectRef<*>
                // Only the first line falls back to an empty string when the list is null or Z0
                // yields null; the second and third stay nullable and are passed on as they are.
                val text1: String = (lines.element as List<*>?)?.let { D8.r_2.Z0(0, it) } as String? ?: ""
                val text2: String? = (lines.element as List<*>?)?.let { D8.r_2.Z0(1, it) } as String?
                val text3: String? = (lines.element as List<*>?)?.let { D8.r_2.Z0(2, it) } as String?
                ComposeScreens.MessageLines(text1, text2, text3, composer, 0)
                return Unit
            }
            1 -> {
                // Number arguments are narrowed with toInt, so a Long or Double is truncated
                // before it reaches onDart.
                val value0 = (first as Number).toInt()
                val value1 = (second as Number).toInt()
                val value2 = (third as Number).toInt()
                (captured as LocalX01PlayScreenViewModel).onDart(value0, value1, value2)
                return Unit
            }
            2 -> {
                val scope = first as K_2
                val measurable = second as callbacks.H_2
                val constraints = (third as V0.a_2).a_3
                // The holder comes from case 3, and its f packs two ints: for f = (100 shl 32) or
                // 40, the shift gives 100 for the width bound and the mask gives 40 for the height
                // bound.
                val minSize = (captured as K0_2).f
                // Raise the minimum width and height to the stored size, within the incoming bounds.
                val placeable = measurable.d(
                    V0.a_2.a(
                        constraints,
                        y6.b_2.v((minSize shr 32).toInt(), V0.a_2.j(constraints), V0.a_2.h(constraints)),
                        0,
                        y6.b_2.v((minSize and 0xffffffffL).toInt(), V0.a_2.i(constraints), V0.a_2.g(constraints)),
                        0,
                        10
                    )
                )
                // The reported width and height are read from the placeable after measuring, so
                // they already reflect the raised minimum.
                return scope.U(placeable.s, placeable.t, D8.A_2.s, L0_2(placeable, 0))
            }
            3 -> {
                val composer = second as P.q_2
                // This U is closed by r(false) just before the return, and every U in these cases
                // is paired the same way, so any added return must call r(false) first.
                composer.U(1582736677)
                val density = composer.m(G0_2.f) as V0.b_2
                val fontFamilyResolver = composer.m(G0_2.i) as O0.m_2
                val layoutDirection = composer.m(G0_2.l) as V0.k_2
                val style = captured as J0.K_2
                // The resolved style is rebuilt when h reports a change to either the style or the
                // layout direction, or when nothing has been stored yet.
                val styleChanged = composer.h(style) or composer.h(layoutDirection)
                var resolvedValue = composer.J()
                if (styleChanged || resolvedValue === empty) {
                    resolvedValue = n6.b_2.H(style, layoutDirection)
                    composer.e0(resolvedValue)
                }
                val resolvedStyle = resolvedValue as J0.K_2
                val fontChanged = composer.h(fontFamilyResolver) or composer.h(resolvedStyle)
                var typefaceValue = composer.J()
                if (fontChanged || typefaceValue === empty) {
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    // Span attributes that are missing fall back before the typeface is resolved:
                    // weight to O0.x_2.w, style to 0 and synthesis to 1.
                    val fontWeight = spanStyle.c ?: O0.x_2.w
                    val fontStyle = spanStyle.d
                    val fontStyleValue = if (fontStyle != null) fontStyle.a else 0
                    val fontSynthesis = spanStyle.e
                    val fontSynthesisValue = if (fontSynthesis != null) fontSynthesis.a else 1
                    typefaceValue = (fontFamilyResolver as O0.o_2).b(fontFamily, fontWeight, fontStyleValue, fontSynthesisValue)
                    composer.e0(typefaceValue)
                }
                val typeface = typefaceValue as W0_2
                var sizeValue = composer.J()
                // The size holder is created once, with f derived from the captured style, density
                // and font resolver; later passes mutate it in place instead of replacing it.
                if (sizeValue === empty) {
                    val value = typeface.value
                    val newSize = K0_2()
                    sizeValue = newSize
                    newSize.a = layoutDirection
                    newSize.b = density
                    newSize.c = fontFamilyResolver
                    newSize.d = style
                    newSize.e = value
                    newSize.f = x0.b(style, density, fontFamilyResolver)
                    composer.e0(sizeValue)
                }
                val fieldSize = sizeValue as K0_2
                val value = typeface.value
                // When any input differs from what the holder recorded, all five fields are
                // overwritten and f is recomputed from the resolved style, so the index-2 measure
                // body sees the new size through the same object.
                if (layoutDirection !== fieldSize.a || density != fieldSize.b || fontFamilyResolver != fieldSize.c
                    || resolvedStyle != fieldSize.d || value != fieldSize.e
                ) {
                    fieldSize.a = layoutDirection
                    fieldSize.b = density
                    fieldSize.c = fontFamilyResolver
                    fieldSize.d = resolvedStyle
                    fieldSize.e = value
                    fieldSize.f = x0.b(resolvedStyle, density, fontFamilyResolver)
                }
                // The index-2 measure lambda is rebuilt only when j reports that the holder
                // changed; otherwise the stored instance keeps pointing at the same, possibly
                // updated, holder.
                val sizeChanged = composer.j(fieldSize)
                var measure = composer.J()
                if (sizeChanged || measure === empty) {
                    measure = ScreenComposables(2, fieldSize)
                    composer.e0(measure)
                }
                val result = androidx.compose.ui.layout.a_2.b(b0.n_2.s, measure as Function3<Any?, Any?, Any?, Any?>)
                composer.r(false)
                return result
            }
            4 -> {
                val modifier = first as b0.q_2
                val composer = second as P.q_2
                composer.U(1980580247)
                val density = composer.m(G0_2.f) as V0.b_2
                var stateValue = composer.J()
                if (stateValue === empty) {
                    // sizeState is created once with an initial value built from 0L, and this
                    // single instance is passed to both functions below, so they share it.
                    stateValue = P.d_2.Q(V0.j_2(0L), U_2.x)
                    composer.e0(stateValue)
                }
                val sizeState = stateValue as MutableState<*>
                val holder = captured as O_2
                val holderChanged = composer.j(holder)
                var firstValue = composer.J()
                // The source function is rebuilt only when the captured holder changes, and the
                // size function only when density changes, so each has its own trigger.
                if (holderChanged || firstValue === empty) {
                    firstValue = A.l_2(holder, 15, sizeState)
                    composer.e0(firstValue)
                }
                val sourceFunction = firstValue as Function0<*>
                val densityChanged = composer.h(density)
                var secondValue = composer.J()
                if (densityChanged || secondValue === empty) {
                    secondValue = A4.v_2(density, sizeState, 2)
                    composer.e0(secondValue)
                }
                val sizeFunction = secondValue as Function1<*, *>
                H.G_2.a
                val element = H.D_2(sourceFunction, sizeFunction)
                val result = b0.a_2.b(modifier, B0.q_2.x, element)
                composer.r(false)
                return result
            }
            5 -> {
                val composer = second as P.q_2
                var text = ""
                // If either the message or its text is null, the label is still drawn, with an
                // empty string.
                val message = (captured as MessageState).message
                if (message != null) {
                    val messageText = message.text
                    if (messageText != null) {
                        text = messageText
                    }
                }
                LabelComposables.LabelText(text, composer, 0)
                return Unit
            }
            6 -> {
                val value0 = (first as Number).toInt()
                val value1 = (second as Number).toInt()
                val value2 = (third as Number).toInt()
                // Unlike case 1, which passes the three ints straight to the local view model,
                // this case wraps them in a DartInput for the online view model.
                val dart = DartInput(value0, value1, value2)
                (captured as OnlineX01PlayScreenViewModel).onDart(dart)
                return Unit
            }
            7 -> {
                val composer = second as P.q_2
                (captured as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                return Unit
            }
            8 -> {
                val modifier = first as b0.q_2
                val composer = second as P.q_2
                composer.U(-1498516085)
                val converter = C0.a
                val transition = captured as u0_2
                // Scale and alpha follow the transition, slower when going from false to true.
                val currentVisible = transition.a.V0() as Boolean
                composer.U(-1553362193)
                // Scale runs between 0.8 for false and 1.0 for true, and alpha below runs between
                // 0 and 1.
                val currentScale = if (currentVisible) 1.0f else 0.8f
                composer.r(false)
                val targetState = transition.d
                val targetVisible = targetState.value as Boolean
                composer.U(-1553362193)
                val targetScale = if (targetVisible) 1.0f else 0.8f
                composer.r(false)
                val scaleSegment = transition.f()
                composer.U(386845748)
                // A false-to-true segment builds its spec with 150 and any other segment with 75;
                // scale uses easing q.B_2.b while alpha uses q.B_2.d.
                val scaleSpec = if (scaleSegment.b(false, true)) q.e_2.o(150, 0, q.B_2.b, 2) else q.e_2.o(75, 0, q.B_2.b, 2)
                composer.r(false)
                val scale = z0_2.b(transition, currentScale, targetScale, scaleSpec, converter, composer, 196608)
                val currentShown = transition.a.V0() as Boolean
                composer.U(2073045083)
                val currentAlpha = if (currentShown) 1.0f else 0.0f
                composer.r(false)
                val targetShown = targetState.value as Boolean
                composer.U(2073045083)
                val targetAlpha = if (targetShown) 1.0f else 0.0f
                composer.r(false)
                val alphaSegment = transition.f()
                composer.U(-281714272)
                val alphaSpec = if (alphaSegment.b(false, true)) q.e_2.o(150, 0, q.B_2.d, 2) else q.e_2.o(75, 0, q.B_2.d, 2)
                composer.r(false)
                val alpha = z0_2.b(transition, currentAlpha, targetAlpha, alphaSpec, converter, composer, 196608)
                // The single animated scale fills both of the first two float arguments, and the
                // animated alpha fills the third.
                val result = androidx.compose.ui.graphics.a_2.b(
                    modifier,
                    (scale.B.value as Number).toFloat(),
                    (scale.B.value as Number).toFloat(),
                    (alpha.B.value as Number).toFloat(),
                    0.0f,
                    0.0f,
                    null,
                    false,
                    131064
                )
                composer.r(false)
                return result
            }
            9 -> {
                val composer = second as P.q_2
                val changed = (third as Number).toInt()
                // When the masked change bits equal 16 and z() returns true, only O() is called
                // and the column is not emitted.
                if ((changed and 0x51) == 16 && composer.z()) {
                    composer.O()
                } else {
                    // Centered column: icon, then a text line with the formatted date.
                    val padded = androidx.compose.foundation.layout.c_2.c(b0.n_2.s, 28f)
                    val alignment = b0.b_2.C
                    val measurePolicy = W_2.a(w.l_2.a, alignment, composer, 54)
                    // keyHash is read before the column content is built, so that it can be
                    // written through g when O is set or J() differs from it.
                    val keyHash = composer.P_3
                    val localMap = composer.o()
                    val materialized = b0.a_2.d(composer, padded)
                    val factory = A0.k_2.b
                    if (composer.a !is P.e_2) {
                        P.d_2.K()
                    }
                    composer.Y()
                    // O selects between n(factory) and h0(); the X calls after it apply the
                    // measure policy, local map and materialized modifier on every pass.
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.h0()
                    }
                    P.d_2.X(composer, measurePolicy, A0.k_2.f)
                    P.d_2.X(composer, localMap, A0.k_2.e)
                    val setKeyHash = A0.k_2.g
                    if (composer.O || composer.J() != keyHash) {
                        j3.g_2.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    P.d_2.X(composer, materialized, A0.k_2.d)
                    val gap = 8f
                    // The 8 spacer, the 16-sized icon, the 4 spacer, the label and a closing 8
                    // spacer set the column's order from top to bottom.
                    w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(b0.n_2.s, gap))
                    val iconModifier = androidx.compose.foundation.layout.c_2.j(b0.n_2.s, 16f)
                    r0_2.a(J_2.Z(2131165390, composer, 0), a.a_2.d0(2131820809, composer), iconModifier, 0L, composer, 392, 8)
                    w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(b0.n_2.s, 4f))
                    val date = captured as Long?
                    val dateText = if (date != null) " " + DateText.format(date, "dd MMM yyyy") else "\u2026"
                    val label = a.a_2.d0(2131821065, composer) + dateText
                    // Only the color and a text size scaled by TextSizes from 12 are given
                    // explicitly here.
                    val style = J0.K_2.b(
                        (composer.m(V3_2.a) as U3_2).o, 0L, TextSizes.scaled(Na.d_2.z(12), composer), null, null, null,
                        0L, null, 0, 0L, null, null, 16777213
                    )
                    A3_2.b(
                        label, null, (composer.m(P_2.a) as N_2).o, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, style, composer, 0, 0, 65530
                    )
                    w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(b0.n_2.s, gap))
                    // r(true) is paired with the Y call above and must stay the last composer call
                    // in this branch.
                    composer.r(true)
                }
                return Unit
            }
            10 -> {
                val scope = first as K_2
                // Unlike case 2, the incoming constraints are used unchanged, so the placeable's
                // own s and t are reported, and placement goes through P.P_2 with the captured
                // animation scope.
                val placeable = (second as callbacks.H_2).d((third as V0.a_2).a_3)
                val width = placeable.s
                val height = placeable.t
                val animationScope = captured as p.t_2
                return scope.U(width, height, D8.A_2.s, P.P_2(placeable, 20, animationScope))
            }
            11 -> {
                val composer = second as P.q_2
                composer.U(-1415685722)
                val insets = captured as f0_2
                // The w.E_2 element is created again only when h reports that the insets changed,
                // or on the first pass.
                val insetsChanged = composer.h(insets)
                var elementValue = composer.J()
                if (insetsChanged || elementValue === empty) {
                    elementValue = w.E_2(insets)
                    composer.e0(elementValue)
                }
                val element = elementValue as w.E_2
                composer.r(false)
                return element
            }
            else -> {
                // Any index above 11 lands here: the modifier is materialized with the composer
                // from second, but it is written through nodeComposer, taken from the a field of
                // first, between V and r(false).
                val nodeComposer = (first as P.B0_2).a
                val composer = second as P.q_2
                val keyHash = composer.P_3
                val materialized = b0.a_2.d(composer, captured as b0.q_2)
                nodeComposer.V(509942095)
                P.d_2.X(nodeComposer, materialized, A0.k_2.d)
                val setKeyHash = A0.k_2.g
                if (nodeComposer.O || nodeComposer.J() != keyHash) {
                    j3.g_2.r(keyHash, nodeComposer, keyHash, setKeyHash)
                }
                nodeComposer.r(false)
                return Unit
            }
        }
    }
}

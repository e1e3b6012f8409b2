/*
 * Dispatches on the integer kind to one of twenty-nine numbered behaviours, or to a default
 * placement behaviour for any other kind, from a single one-argument function object. Each
 * behaviour reads up to three captured values, arg0 to arg2, and casts them to whatever that
 * branch expects. The secondary constructors differ only in which slot each captured value lands
 * in, so a branch works only when it is built through a constructor that uses the same slot
 * layout. A mismatch between kind and captured values shows up as a ClassCastException when the
 * object is invoked, not when it is built. Most branches return Unit, while kinds 13, 15 to 18,
 * 20, 23, 25 and 28 return a computed value.
 */
package app.lambdas

import A0.A0_2
import A0.B0_2

import B0.c0_2

import D.h0_2
import D.j0_2
import D.s0_2

import app.scoring.V_2

import app.navigation.P_2

import K.N3_2
import K.U0_2
import K.V0_2
import K.l0_2
import K.m0_2
import K.z2_2

import K7.N_2

import M.M_2

import P.W0_2
import P.Z_2
import P.f0_2

import R1.J_2

import android.content.Context
import android.net.Uri
import android.view.DragEvent

import com.google.android.gms.internal.measurement.Q1_2

import i0.O_2
import i0.Q_2
import i0.X_2

import ia.i0_2

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.SyncErrorCallback
import io.realm.kotlin.internal.interop.realmcJNI

import java.net.SocketTimeoutException
import java.nio.ByteBuffer

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import t.P0_2
import t.S0_2
import t.p0_2

import app.sync.I

import callbacks.K_2
import callbacks.S_2
import callbacks.T_2

/**
 * Holds the branch selector and three untyped slots that never change. The arity 1 passed to
 * Lambda matches the single parameter of invoke.
 */
class SwitchLambda private constructor(
    val kind: Int,
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds kind 9 with onTermsOfUse in arg0, the annotated text in arg1 and onPrivacyPolicy in
     * arg2, which is the layout that branch 9 reads.
     */
    constructor(text: J0.f_2, onTermsOfUse: () -> Any?, onPrivacyPolicy: () -> Any?) :
        this(9, onTermsOfUse, text, onPrivacyPolicy)

    /**
     * Builds kind 11 with the callback in arg0 and the task in arg1. The fixed J_2.s goes in arg2,
     * and branch 11 calls it as a two-argument function for each leftover element.
     */
    constructor(callback: P.B_2, owner: Fa.l_2) : this(11, callback, owner, J_2.s)

    /**
     * Keeps the caller's order and only moves kind to the front.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third)

    /**
     * Puts the lambda in arg0 and shifts first and second into arg1 and arg2, which is the
     * opposite order from the four-value constructor above.
     */
    constructor(first: Any?, second: Any?, lambda: Lambda<*>, kind: Int) : this(kind, lambda, first, second)

    override operator fun invoke(p1: Any?): Any? {
        // Each branch casts p1 on its own, so the same object accepts only the argument type of
        // its kind.
        when (kind) {
            0 -> {
                val value = (p1 as Number).toInt()
                val current = ((arg0 as () -> Any?).invoke() as Number).toInt()
                // getOrDefault with a null default treats a key mapped to null the same as a
                // missing key. The value also has to equal current exactly.
                val isNamed = E3.a_2.a.getOrDefault(current, null) != null && current - value == 0
                // 1, 2 or 3 for the first code set that holds the current value, 0 for none
                val group = when {
                    E3.a_2.b.contains(current) -> 1
                    E3.a_2.c.contains(current) -> 2
                    E3.a_2.d.contains(current) -> 3
                    else -> 0
                }
                val fallback = arg1 as (Any?, Any?, Any?) -> Any?
                val state = arg2 as Z_2<H_2>
                // On an exact match, group 1 replaces the state with a fresh H_2 and group 2
                // updates it through H_2.a with true. Group 3 and no group fall back with a
                // trailing 1.
                if (isNamed) {
                    if (group != 1) {
                        if (group != 2) {
                            fallback.invoke(value, 3, 1)
                        } else {
                            state.value = H_2.a(state.value, value, true, 2, 0, 1, 16)
                        }
                    } else {
                        state.value
                        state.value = H_2(value, 1, 1, 3, true, true)
                    }
                } else {
                    val difference = current - value
                    // A positive difference counts as close only up to 40 or at exactly 50, while
                    // any negative difference counts as close. For example, current 120 and value
                    // 100 give 20, which is close, whereas 45 is not.
                    val isClose = difference == 50 || difference <= 40
                    // Group 1 updates the state regardless of distance, but groups 2 and 3 need
                    // isClose. Anything else reaches the fallback with a trailing 0 instead of the
                    // 1 used on the matched path.
                    if (group == 1) {
                        state.value = H_2.a(state.value, value, false, 3, 1, 3, 4)
                    } else if (group == 2 && isClose) {
                        state.value = H_2.a(state.value, value, false, 3, 0, 2, 20)
                    } else if (group == 3 && isClose) {
                        state.value = H_2.a(state.value, value, false, 3, 0, 1, 20)
                    } else {
                        fallback.invoke(value, 3, 0)
                    }
                }
                return Unit
            }
            1 -> {
                val drawScope = p1 as k0.d_2
                val textState = arg0 as h0_2
                // Nothing is drawn while the text state has no layout yet.
                val layoutResult = textState.d() ?: return Unit
                val drawableContext = drawScope.H().j()
                val selection = (textState.x.value as J0.J_2).a_3
                val composition = (textState.y.value as J0.J_2).a_3
                val selectionColor = textState.w
                val offsetMapping = arg2 as P0.s_2
                val textLayout = layoutResult.a
                val paint = textState.v
                // Only one range is highlighted per call: the selection when J_2.b is false for
                // it, otherwise the composition, otherwise the field value's own range.
                if (!J0.J_2.b(selection)) {
                    paint.e(selectionColor)
                    // Offsets are passed through the offset mapping before the layout builds a
                    // path. Equal mapped ends skip drawing.
                    val start = offsetMapping.c(J0.J_2.e(selection))
                    val end = offsetMapping.c(J0.J_2.d(selection))
                    if (start != end) {
                        drawableContext.o(textLayout.j(start, end), paint)
                    }
                } else if (!J0.J_2.b(composition)) {
                    val styleColor = textLayout.a_3.b.c()
                    // 16 marks an unspecified color
                    val color = if (styleColor != 16L) styleColor else i0.v_2.b
                    // The paint takes the colour rebuilt by i0.v_2.b from the i0.v_2.d value
                    // scaled by 0.2.
                    paint.e(i0.v_2.b(i0.v_2.d(color) * 0.2f, color))
                    val start = offsetMapping.c(J0.J_2.e(composition))
                    val end = offsetMapping.c(J0.J_2.d(composition))
                    if (start != end) {
                        drawableContext.o(textLayout.j(start, end), paint)
                    }
                } else {
                    val fieldValue = arg1 as P0.z_2
                    if (!J0.J_2.b(fieldValue.b)) {
                        paint.e(selectionColor)
                        val range = fieldValue.b
                        val start = offsetMapping.c(J0.J_2.e(range))
                        val end = offsetMapping.c(J0.J_2.d(range))
                        if (start != end) {
                            drawableContext.o(textLayout.j(start, end), paint)
                        }
                    }
                }

                val layoutSize = textLayout.c
                val paragraph = textLayout.b
                // The packed size keeps one dimension in the upper 32 bits and one in the lower 32
                // bits. It overflows when the upper half is below paragraph.d, when paragraph.c is
                // set, or when the lower half is below paragraph.e; for example, halves 100 and 50
                // against d = 120 overflow.
                val overflows = (layoutSize shr 32).toInt() < paragraph.d ||
                    (paragraph.c || (layoutSize and 0xffffffffL).toInt() < paragraph.e)
                val layoutInput = textLayout.a_3
                val needsClip = overflows && !U8.J_2.D(layoutInput.f, 3)
                // The clip to the layout bounds is pushed only when content overflows and U8.J_2.D
                // rejects value 3 for layoutInput.f.
                if (needsClip) {
                    val size = textLayout.c
                    val bounds = Q8.a_2.A(0L, Za.e_2.k((size shr 32).toInt(), (size and 0xffffffffL).toInt()))
                    drawableContext.i()
                    i0.r_2.n(drawableContext, bounds)
                }
                val style = layoutInput.b.a
                val foreground = style.a
                val decoration = style.m ?: U0.j_2.b
                val shadow = style.n ?: Q_2.d
                val drawStyle = style.p ?: k0.g_2.a
                // The finally block calls h() only when a clip was pushed, so the canvas is
                // restored even if drawing the paragraph throws.
                try {
                    val brush = foreground.c()
                    val unspecified = U0.l_2.a
                    // A non-null brush draws through the brush path with an alpha. Otherwise a
                    // plain colour is used, and the unspecified foreground maps to i0.v_2.b.
                    if (brush != null) {
                        val alpha = if (foreground !== unspecified) foreground.a() else 1.0f
                        J0.o_2.h(textLayout.b, drawableContext, brush, alpha, shadow, decoration, drawStyle)
                    } else {
                        val color = if (foreground !== unspecified) foreground.b() else i0.v_2.b
                        J0.o_2.g(textLayout.b, drawableContext, color, shadow, decoration, drawStyle)
                    }
                } finally {
                    if (needsClip) drawableContext.h()
                }
                return Unit
            }
            2 -> {
                val collected = p1 as List<*>
                // The session is read from the ObjectRef on every call, so a value assigned after
                // construction is used. A null session only skips the first forward.
                val session = (arg2 as Ref.ObjectRef<*>).element as P0.F_2?
                val fieldValue = (arg0 as Q1_2).l(collected)
                // The session, when present, receives the converted value before the callback in
                // arg1 does.
                session?.a(null, fieldValue)
                (arg1 as (Any?) -> Any?).invoke(fieldValue)
                return Unit
            }
            3 -> {
                val scope = p1 as s0_2
                val range = arg1 as J0.d_2
                val baseStyle = (range.a as J0.m_2).a()?.a
                val state = arg2 as j0_2
                val annotation = range.a
                // Bits 1, 2 and 4 of state.a.j() each enable one style stage. Each stage is merged
                // with the previous result through c, and a null merge keeps the stage's own
                // value.
                var mergedStyle = if ((state.a.j() and 1) != 0) (annotation as J0.m_2).a()?.b else null
                if (baseStyle != null) {
                    val merged = baseStyle.c(mergedStyle)
                    if (merged != null) mergedStyle = merged
                }
                val flags = state.a
                var secondStyle = if ((flags.j() and 2) != 0) (annotation as J0.m_2).a()?.c else null
                if (mergedStyle != null) {
                    val merged = mergedStyle.c(secondStyle)
                    if (merged != null) secondStyle = merged
                }
                var lastStyle: J0.C_2? = null
                if ((flags.j() and 4) != 0) {
                    lastStyle = (annotation as J0.m_2).a()?.d
                }
                if (secondStyle != null) {
                    val merged = secondStyle.c(lastStyle)
                    if (merged != null) lastStyle = merged
                }
                // Only the final merged style is applied across range.b to range.c. For example,
                // flags 0 give null, and nothing is added.
                if (lastStyle != null) {
                    scope.a.a(lastStyle, range.b, range.c)
                }
                return Unit
            }
            4 -> {
                val buffer = p1 as ByteBuffer
                // Only a SocketTimeoutException is wrapped, through N_2.a with arg2, and every
                // other error is rethrown unchanged. On any failure the IntRef keeps its old
                // value.
                val readBytes = try {
                    (arg1 as Sa.j_2).read(buffer)
                } catch (error: Throwable) {
                    throw if (error is SocketTimeoutException) N_2.a(arg2 as O7.e_2, error) else error
                }
                (arg0 as Ref.IntRef).element = readBytes
                return Unit
            }
            5 -> {
                val fraction = (p1 as Number).toFloat()
                val rangeState = arg2 as z2_2
                // Starts work through ia.G_2.z with the range state and fraction, then attaches
                // U0_2 to the returned object through r.
                val job = ia.G_2.z(arg1 as ia.E_2, null, null, V0_2(rangeState, fraction, null), 3)
                job.r(U0_2(rangeState, arg0 as C4.k_2, 1))
                return Unit
            }
            6 -> {
                val config = p1 as H0.j_2
                // The string in arg0 is always applied to the config, whatever the menu state.
                H0.r_2.e.a(config, arg0 as String)
                val menuState = arg1 as l0_2
                // The dismiss action under H0.i_2.t is added only while the menu state equals
                // Open.
                if (menuState.a.g.value as m0_2 == m0_2.Open) {
                    val scope = arg2 as na.e_2
                    val onDismiss = A.l_2(menuState, 19, scope)
                    config.g(H0.i_2.t, H0.a_2(null, onDismiss))
                }
                return Unit
            }
            7 -> {
                val config = p1 as H0.j_2
                val sheetState = arg2 as N3_2
                val scope = arg1 as na.e_2
                val action = V_2(scope, sheetState, 2)
                // Adds an entry under H0.i_2.c with the string from arg0 as its label, and the
                // action built from scope and sheet state.
                config.g(H0.i_2.c, H0.a_2(arg0 as String, action))
                return Unit
            }
            8 -> {
                val scope = p1 as S_2
                val isLookingAhead = (arg0 as K_2).v()
                val node = arg1 as M_2
                // Whether v() is true chooses between the two ways node.F supplies the offset.
                val offset = if (isLookingAhead) {
                    node.F.d().c(node.F.h.value)
                } else {
                    node.F.h()
                }
                val orientation = node.H
                // A horizontal orientation moves only along x and a vertical one only along y. Any
                // other orientation value places at zero on both axes.
                val horizontalOffset = if (orientation == p0_2.Horizontal) offset else 0.0f
                val verticalOffset = if (orientation != p0_2.Vertical) 0.0f else offset
                S_2.d(scope, arg2 as T_2, Q8.a_2.o0(horizontalOffset), Q8.a_2.o0(verticalOffset))
                return Unit
            }
            9 -> {
                val index = (p1 as Number).toInt()
                val entity = arg1 as J0.f_2
                // Looks up annotations tagged termsOfUse and privacyPolicy at exactly the tapped
                // index. Both callbacks run when both tags cover it, terms first.
                if (entity.c(index, index, "termsOfUse").firstOrNull() as J0.d_2? != null) {
                    (arg0 as () -> Any?).invoke()
                }
                if (entity.c(index, index, "privacyPolicy").firstOrNull() as J0.d_2? != null) {
                    (arg2 as () -> Any?).invoke()
                }
                return Unit
            }
            10 -> {
                val itemList = p1 as x.g_2
                val items = arg0 as List<Any?>
                val size = items.size
                val key = D.f_2(3, items)
                val content = X.h(-632812321, P_2(items, arg1 as String, arg2 as (Any?) -> Any?), true)
                // Registers size entries under one key and one content object built from the
                // items, string and callback.
                itemList.b.c(size, x.f_2(key, content))
                return Unit
            }
            11 -> {
                val cause = p1 as Throwable
                (arg0 as (Any?) -> Any?).invoke(cause)
                val task = arg1 as Fa.l_2
                (task.v as ka.c_2).h(cause, false)
                // hand every remaining element to the callback
                do {
                    var element = (task.v as ka.c_2).l()
                    // An element of type ka.i_2 is treated like null, which ends the drain loop.
                    if (element is ka.i_2) element = null
                    if (element != null) {
                        (arg2 as (Any?, Any?) -> Any?).invoke(element, cause)
                    }
                } while (element != null)
                return Unit
            }
            12 -> {
                val info = p1 as n6.a_2
                run {
                    // When info.a is 2, the update data must be present for the options with 0 and
                    // false.
                    if (info.a == 2) {
                        val flags = ((0 or 1) or 2).toByte()
                        if (flags != 3.toByte()) {
                            val missing = StringBuilder()
                            if ((flags.toInt() and 1) == 0) {
                                missing.append(" appUpdateType")
                            }
                            if ((flags.toInt() and 2) == 0) {
                                missing.append(" allowAssetPackDeletion")
                            }
                            throw IllegalStateException("Missing required properties:" + missing.toString())
                        }
                        if (info.a(n6.m_2(0, false)) != null) {
                            val listener = S4.c_2(arg0 as s3.i_2)
                            val manager = arg1 as n6.e_2
                            // The listener is added while holding the manager's lock.
                            synchronized(manager) {
                                manager.b.a(listener)
                            }
                            val launcher = arg2 as y5.f_2?
                            val newFlags = ((0 or 1) or 2).toByte()
                            if (newFlags != 3.toByte()) {
                                val missing = StringBuilder()
                                if ((newFlags.toInt() and 1) == 0) {
                                    missing.append(" appUpdateType")
                                }
                                if ((newFlags.toInt() and 2) == 0) {
                                    missing.append(" allowAssetPackDeletion")
                                }
                                throw IllegalStateException("Missing required properties:" + missing.toString())
                            }
                            val options = n6.m_2(0, false)
                            // Setting info.i before launching means a later call with the same
                            // info does not launch again. A null launcher only skips the launch.
                            if (launcher != null && info.a(options) != null && !info.i) {
                                info.i = true
                                val intentSender = info.a(options).intentSender
                                launcher.I(e.i_2(intentSender, null, 0, 0))
                            }
                            // Returning here skips the check on info.b, which runs only when
                            // info.a is not 2 or no update data was found.
                            return@run
                        }
                    }
                    if (info.b == 11) {
                        (arg0 as () -> Any?).invoke()
                    }
                }
                return Unit
            }
            13 -> {
                val registry = arg0 as Y.g_2
                val key = arg1
                // A duplicate key throws IllegalArgumentException before either map is changed.
                require(!registry.b.containsKey(key)) { "Key $key was used multiple times " }
                // The key is removed from map a before the entry is stored in b, so one key never
                // sits in both maps after this call.
                registry.a.remove(key)
                val entry = arg2 as Y.e_2
                registry.b.put(key, entry)
                return Y.f_2(entry, registry, key, 0)
            }
            14 -> {
                val canvas = (p1 as k0.d_2).H().j()
                val holder = arg0 as Y0.i_2
                // Visibility 8 is View.GONE, so gone views are not drawn.
                if (holder.view.visibility != 8) {
                    // M is true only while the view draws. The draw happens only when the owner is
                    // a B0.D_2, and M returns to false afterwards.
                    holder.M = true
                    val owner = (arg1 as A0.J_2).A
                    val ownerView = owner as? B0.D_2
                    if (ownerView != null) {
                        val nativeCanvas = i0.d_2.a(canvas)
                        ownerView.androidViewsHandler
                        (arg2 as Y0.i_2).draw(nativeCanvas)
                    }
                    holder.M = false
                }
                return Unit
            }
            15 -> {
                val dispatcher = arg0 as b.D_2
                val owner = arg1 as androidx.lifecycle.t_2
                val callback = arg2 as c.d_2
                // Registers the callback for the owner's lifecycle and returns a c0_2 with tag 8
                // around the same callback. Kind 16 does the same with tag 9.
                dispatcher.a(owner, callback)
                return c0_2(8, callback)
            }
            16 -> {
                val dispatcher = arg0 as b.D_2
                val owner = arg1 as androidx.lifecycle.t_2
                val callback = arg2 as c.j_2
                dispatcher.a(owner, callback)
                return c0_2(9, callback)
            }
            17 -> {
                val node = p1 as B0_2
                val target = node as e0.e_2
                val rootView = A0.g_2.w(arg1 as e0.e_2) as B0.D_2
                // A node matches only when the drag manager's set holds it and y6.b_2.d accepts
                // the drag event's x and y.
                if ((rootView.dragAndDropManager as B0.M0_2).c.contains(target)) {
                    val dragEvent = (arg2 as P.m0_2).s as DragEvent
                    if (y6.b_2.d(target, Na.l_2.g(dragEvent.x, dragEvent.y))) {
                        (arg0 as Ref.ObjectRef<Any?>).element = node
                        return A0_2.CancelTraversal
                    }
                }
                return A0_2.ContinueTraversal
            }
            18 -> {
                val currentFocusCandidate = p1 as g0.r_2
                // A candidate equal to arg0 is skipped with false. Reaching the root throws, and
                // any other candidate is decided by the callback in arg2.
                if (currentFocusCandidate != arg0 as g0.r_2?) {
                    if (currentFocusCandidate == (arg1 as androidx.compose.ui.focus.b_2).f) {
                        error("Focus search landed at the root.")
                    }
                    return (arg2 as (Any?) -> Any?).invoke(currentFocusCandidate) as Boolean
                }
                return false
            }
            19 -> {
                // The callback runs only when p1 is true, the uri is not null and reading it
                // through E5.b_2.F gives bytes.
                if (p1 as Boolean) {
                    val uri = arg0 as Uri?
                    if (uri != null) {
                        val bytes = E5.b_2.F(arg1 as Context, uri)
                        if (bytes != null) {
                            (arg2 as (Any?) -> Any?).invoke(bytes)
                        }
                    }
                }
                return Unit
            }
            20 -> {
                val menuWithIcons = arg0 as Z.r_2
                val component = arg1 as m2.k_2
                // The component is added to the menu before the Y.f_2 with tag 1 is built from it.
                menuWithIcons.add(component)
                return Y.f_2(arg2 as n2.n_2, component, menuWithIcons, 1)
            }
            21 -> {
                val undelivered = na.a_2.a(arg0 as (Any?) -> Any?, arg1, null)
                // A non-null result from na.a_2.a is passed on to ia.G_2.t together with arg2. A
                // null result does nothing.
                if (undelivered != null) {
                    ia.G_2.t(arg2 as G8.i_2, undelivered)
                }
                return Unit
            }
            22 -> {
                val newValue = (p1 as Number).toFloat()
                val primary = arg0 as f0_2
                val currentSize = primary.j()
                val newSize = newValue.toInt()
                // Compares integer parts, so 100.2 and 100.9 both give 100 and change nothing. A
                // change to 100 sets the second value to 42, truncating 100 × 0.42, and then calls
                // a(9).
                if (currentSize != newSize) {
                    primary.k(newSize)
                    (arg1 as f0_2).k((newSize * 0.42).toInt())
                    (arg2 as q0.b_2).a(9)
                }
                return Unit
            }
            23 -> {
                return Y.f_2(arg0 as Z.r_2, arg1, arg2 as p.l_2)
            }
            24 -> {
                val layerScope = p1 as O_2
                val alpha = arg0 as W0_2<*>?
                layerScope.c(if (alpha != null) (alpha.value as Number).toFloat() else 1.0f)
                val scale = arg1 as W0_2<*>?
                layerScope.k(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                // One scale value drives both k and m. A missing scale gives 1.0 for both.
                layerScope.m(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                val origin = arg2 as W0_2<*>?
                layerScope.q(if (origin != null) (origin.value as X_2).a else X_2.b)
                return Unit
            }
            25 -> {
                val ordinal = (p1 as p.u).ordinal
                val enter = arg1 as p.D_2
                val exit = arg2 as p.E_2
                var origin: X_2? = null
                // Ordinal 0 prefers the enter side's d and ordinal 2 prefers the exit side's, each
                // falling back to the other. Ordinal 1 uses arg0, and any other ordinal throws.
                when (ordinal) {
                    0 -> {
                        val enterScale = enter.a.d
                        if (enterScale != null) {
                            origin = X_2(enterScale.b)
                        } else {
                            val exitScale = exit.a.d
                            if (exitScale != null) origin = X_2(exitScale.b)
                        }
                    }
                    1 -> origin = arg0 as X_2?
                    2 -> {
                        val exitScale = exit.a.d
                        if (exitScale != null) {
                            origin = X_2(exitScale.b)
                        } else {
                            val enterScale = enter.a.d
                            if (enterScale != null) origin = X_2(enterScale.b)
                        }
                    }
                    else -> throw C8.g_2(0)
                }
                // When no origin was found, X_2.b is returned.
                return X_2(if (origin != null) origin.a else X_2.b)
            }
            26 -> {
                val actualDelta = (p1 as Number).toFloat()
                val node = arg0 as t.l_2
                // node.H decides the sign, so the delta is flipped both before scrolling and after
                // measuring what was consumed.
                val sign = if (node.H) 1.0f else -1.0f
                val convertedDelta = sign * actualDelta
                val scrollLogic = node.G
                val delta = scrollLogic.d(scrollLogic.g(convertedDelta))
                val scrollState = (arg2 as P0_2).a
                val consumed = scrollLogic.f(scrollLogic.d(S0_2.a(scrollState, scrollState.h, delta, 1))) * sign
                // Any shortfall cancels the animation through arg1. For example, 30 requested and
                // 12 consumed is cancelled, while 30 consumed passes.
                if (Math.abs(consumed) < Math.abs(actualDelta)) {
                    val cancellation = ia.G_2.a(
                        "Scroll animation cancelled because scroll was not consumed (" +
                            consumed + " < " + actualDelta + ")",
                        null
                    )
                    (arg1 as i0_2).c(cancellation)
                }
                return Unit
            }
            27 -> {
                val headers = p1 as S7.l_2
                val config = arg0 as app.sync.u
                // Configured headers are added first and per-request headers after them.
                for (header in (config.b as Map<*, *>).entries) {
                    headers.a(header.key as String, header.value as String)
                }
                for (entry in (arg1 as Map<*, *>).entries) {
                    val key = entry.key as String
                    val value = entry.value as String
                    // Content-Type is dropped only when arg2 equals exactly "get", so "GET" keeps
                    // it.
                    if (arg2 as String == "get" && key == "Content-Type") {
                        continue
                    }
                    headers.a(key, value)
                }
                // move the Authorization value to the configured header name
                val headerName = config.a
                // When the configured name differs, the Authorization value replaces every
                // existing value under that name. The Authorization key is removed even if its
                // value is null.
                if (headerName != "Authorization") {
                    val values = headers.u as MutableMap<String, Any?>
                    if (values.containsKey("Authorization")) {
                        val authValue = headers.g("Authorization")
                        if (authValue != null) {
                            headers.m(authValue)
                            val list = headers.f(headerName)
                            list.clear()
                            list.add(authValue)
                        }
                        values.remove("Authorization")
                    }
                }
                return Unit
            }
            28 -> {
                val nativeConfig = p1 as NativePointer
                val config = arg0 as I
                val partition = config.b
                val user = config.c
                val syncConfig: LongPointerWrapper<*>
                // A null partition builds a flexible sync config from the user pointer. Otherwise
                // the partition is encoded to JSON and a partition-based config is created, with
                // session stop policy 0 set only on that path.
                if (partition == null) {
                    val userPointer = (user.a as LongPointerWrapper<*>).ptr
                    syncConfig = LongPointerWrapper<Any?>(realmcJNI.realm_flx_sync_config_new(userPointer))
                } else {
                    val userHandle = user.a
                    val json = ya.b_2.d
                    val partitionValue = json.c(io.ktor.utils.io.r_2.K(json.b, Ua.V_2::class), partition)
                    val userPointer = (userHandle as LongPointerWrapper<*>).ptr
                    syncConfig = LongPointerWrapper<Any?>(realmcJNI.realm_sync_config_new(userPointer, partitionValue))
                    realmcJNI.realm_sync_config_set_session_stop_policy(syncConfig.ptr, 0)
                }
                // The error handler, resync mode and both client reset handlers are set before the
                // sync config is attached to the native config.
                realmcJNI.sync_set_error_handler(syncConfig.ptr, arg1 as SyncErrorCallback)
                val clientResetStrategy = arg2 as k2.c_2
                val resyncMode = clientResetStrategy.k()
                realmcJNI.realm_sync_config_set_resync_mode(syncConfig.ptr, resyncMode.s)
                realmcJNI.sync_before_client_reset_handler(syncConfig.ptr, clientResetStrategy.j())
                realmcJNI.sync_after_client_reset_handler(syncConfig.ptr, clientResetStrategy.i())
                realmcJNI.realm_config_set_sync_config((nativeConfig as LongPointerWrapper<*>).ptr, syncConfig.ptr)
                // Returns the same native config pointer it received, now carrying the sync
                // config.
                return nativeConfig
            }
            else -> {
                val scope = p1 as S_2
                val page = arg0 as w.M_2
                val rtlAware = page.H
                val placeable = arg1 as T_2
                val density: V0.b_2 = arg2 as K_2
                // page.H chooses S_2.f over S_2.d. Both place at the page's F and G offsets
                // converted through density.P.
                if (rtlAware) {
                    S_2.f(scope, placeable, density.P(page.F), density.P(page.G))
                } else {
                    S_2.d(scope, placeable, density.P(page.F), density.P(page.G))
                }
                return Unit
            }
        }
    }
}

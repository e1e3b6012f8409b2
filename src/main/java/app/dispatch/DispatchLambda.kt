/*
 * Bundles many small no-argument callbacks into one Function0, with the integer mode choosing the
 * behaviour and first and second holding the two captured values that each case casts to the types
 * it needs. Each invoke runs only the branch for mode; cases 0 to 28 are listed explicitly and any
 * other mode falls to the final branch. Branches share no state with one another, and all state
 * they read or change lives in the captured objects. A captured value of the wrong type for its
 * mode makes its cast throw ClassCastException. Most branches return Unit, while some return a
 * computed value or true.
 */
package app.dispatch

import A0.J_2
import A0.M_2
import A0.P_2
import A0.S_2
import A0.U_2
import A0.V_2
import A0.o_2
import A0.y0_2
import A0.z0_2
import B0.D_2
import B0.j1_2
import B0.l1_2
import D.Q0_2
import D.h0_2
import D.s0_2
import D8.x_2
import H.O_2
import K.A2_2
import K.V2_2
import K.Z0_2
import K.Z2_2
import K.l0_2
import K.m0_2
import K.o0_2
import K.x1_2
import K.z2_2
import M.w_2
import M6.v0_2
import P.Z_2
import P.e0_2
import P.u
import P0.m_2
import P0.z_2
import android.content.Context
import android.view.KeyEvent
import android.view.View
import b0.p_2
import b2.v_2
import com.brasator.presentation.local.cricket.play.LocalCricketPlayViewModel
import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel
import com.brasator.presentation.user.profile.ProfileViewModel
import ia.E_2
import kotlin.math.abs
import n.B_2
import app.ripple.H_2
import x9.s_2
import callbacks.q_2

/**
 * One class serves every mode, so the meaning of first and second changes with mode, and callers
 * must pair them as the matching branch casts them.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    @JvmField val first: Any?,
    @JvmField val mode: Int,
    @JvmField val second: Any?,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                // Returns first whenever it is non-null; otherwise the result is built from second
                // only when its u() is true, and null is returned when u() is false.
                return (first as h0.d_2?) ?: (second as q_2).takeIf { it.u() }
                    ?.let { Q8.a_2.A(0L, v0_2.P(it.M())) }
            }

            1 -> {
                val nodes = (first as J_2).O
                // When bit 8 of nodes.f's v is clear the chain is not walked at all; otherwise the
                // walk follows each node's w link, starting from nodes.e.
                if (((nodes.f as p_2).v and 8) != 0) {
                    var node: p_2? = nodes.e as z0_2
                    while (node != null) {
                        // Only nodes with bit 8 in u_2 start an inner walk, which keeps going
                        // through current and its delegates until A0.g_2.f(stack) returns null.
                        if ((node.u_2 and 8) != 0) {
                            var current: p_2? = node
                            var stack: R.d_2? = null
                            while (current != null) {
                                if (current is y0_2) {
                                    val hasFlag = current.h0()
                                    // second is a shared reference whose s field carries the
                                    // object handed to x0 across every visited node, so a
                                    // replacement made here is seen by later nodes.
                                    val propertiesRef = second as kotlin.jvm.internal.y_2<Any?>
                                    // When h0() is true, a new H0.j_2 with u set replaces the
                                    // referenced object before x0 sees it; k0() then sets t on
                                    // whichever object the reference holds.
                                    if (hasFlag) {
                                        val properties = H0.j_2()
                                        propertiesRef.s = properties
                                        properties.u = true
                                    }
                                    if (current.k0()) {
                                        (propertiesRef.s as H0.j_2).t = true
                                    }
                                    current.x0(propertiesRef.s as H0.j_2)
                                } else if ((current.u_2 and 8) != 0 && current is o_2) {
                                    // walk the delegates; a single match is visited directly, more are stacked
                                    var child: p_2? = current.G
                                    var count = 0
                                    while (child != null) {
                                        if ((child.u_2 and 8) != 0) {
                                            // With exactly one flagged delegate, current moves to
                                            // it and the continue below resumes the loop without
                                            // touching the stack; for example, delegates flagged
                                            // 8, 0, 8 give count 2, so both go to the stack.
                                            if (++count == 1) {
                                                current = child
                                            } else {
                                                // The stack is created lazily with room for 16
                                                // entries, only once a second flagged delegate is
                                                // found.
                                                if (stack == null) {
                                                    stack = R.d_2(arrayOfNulls<p_2>(16))
                                                }
                                                // The first match was held in current; it is pushed
                                                // here so that it is not lost when later matches are
                                                // stacked, and current is then cleared.
                                                if (current != null) {
                                                    stack.b(current)
                                                    current = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.x
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // A y0_2 node, or a delegate scan with zero or several matches,
                                // gets its next node from A0.g_2.f, which receives null when no
                                // stack was ever built.
                                current = A0.g_2.f(stack)
                            }
                        }
                        node = node.w
                    }
                }
                return Unit
            }

            2 -> {
                val owner = first as S_2
                // The placement scope comes from owner.a().G's A when present, else from the D_2
                // returned by M_2.a(owner.a_3).
                val placementScope = owner.a().G?.A ?: (M_2.a(owner.a_3) as D_2).placementScope

                val params = second as P_2
                val block = params.T
                val layerBlock = params.U

                // layerBlock takes precedence: if both it and block are set, only n0 with
                // layerBlock runs; otherwise k0 runs with block, which may be null.
                if (layerBlock != null) {
                    val lookaheadDelegate = owner.a()
                    val offset = params.V
                    val zIndex = params.W
                    // y0.S_2.a is called with the scope and delegate before each placement call,
                    // and the offset passed is V0.h.d of params.V and the delegate's w.
                    y0.S_2.a(placementScope, lookaheadDelegate)
                    lookaheadDelegate.n0(V0.h.d(offset, lookaheadDelegate.w), zIndex, layerBlock)
                } else if (block == null) {
                    val lookaheadDelegate = owner.a()
                    val offset = params.V
                    val zIndex = params.W
                    y0.S_2.a(placementScope, lookaheadDelegate)
                    lookaheadDelegate.k0(V0.h.d(offset, lookaheadDelegate.w), zIndex, null)
                } else {
                    val lookaheadDelegate = owner.a()
                    val offset = params.V
                    val zIndex = params.W
                    y0.S_2.a(placementScope, lookaheadDelegate)
                    lookaheadDelegate.k0(V0.h.d(offset, lookaheadDelegate.w), zIndex, block)
                }
                return Unit
            }

            3 -> {
                (first as A0.v0_2).s.b()?.invoke(U_2(second as V_2))
                return Unit
            }

            4 -> {
                // The key event's handling result from D_2.b is returned as is.
                return D_2.b(first as D_2, second as KeyEvent)
            }

            5 -> {
                with(first as D_2) {
                    val view = second as Y0.i_2
                    // The view is detached first; removing it from the holder map yields the
                    // layout node that then keys the removal from the reverse map, so both maps
                    // drop the pair.
                    androidViewsHandler.removeViewInLayout(view)
                    val layoutNode = androidViewsHandler.holderToLayoutNode.remove(view)
                    androidViewsHandler.layoutNodeToHolder.remove(layoutNode)
                    // Accessibility importance is reset to auto once the view is no longer held.
                    view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                }
                return Unit
            }

            6 -> {
                val it = first as j1_2
                val dragStartLocationX = it.w
                val dragStartLocationY = it.x

                val offsetX = it.u
                val offsetY = it.v

                // Each axis's delta is the current value from the location's a function minus the
                // last stored value, and 0 when either is null; for example, stored 10 and current
                // 25 give 15.
                val deltaX = if (dragStartLocationX != null && offsetX != null) {
                    (dragStartLocationX.a.invoke() as Number).toFloat() - offsetX
                } else {
                    0F
                }
                val deltaY = if (dragStartLocationY != null && offsetY != null) {
                    (dragStartLocationY.a.invoke() as Number).toFloat() - offsetY
                } else {
                    0F
                }

                // Bounds refresh, invalidation and scroll recording run only when at least one
                // axis moved.
                if (deltaX != 0F || deltaY != 0F) {
                    val delegate = second as B0.P_2
                    val virtualViewId = delegate.E(it.s)
                    // The node at n_3 gets its screen bounds refreshed from delegate.k; an
                    // IllegalStateException from that step is swallowed so that invalidation and
                    // scroll recording still run.
                    val focusedNode = delegate.t().f(delegate.n_3) as l1_2?
                    if (focusedNode != null) {
                        try {
                            val nodeInfo = delegate.o
                            if (nodeInfo != null) {
                                val rect = delegate.k(focusedNode)
                                nodeInfo.a.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                            // ignored
                        }
                    }
                    delegate.d.invalidate()
                    val scrolledNode = delegate.t().f(virtualViewId) as l1_2?
                    val layoutNode = scrolledNode?.a?.c
                    // Scroll locations are recorded under virtualViewId only for a node that has
                    // a?.c, and A is then called with that layout node.
                    if (layoutNode != null) {
                        if (dragStartLocationX != null) {
                            delegate.q.i(virtualViewId, dragStartLocationX)
                        }
                        if (dragStartLocationY != null) {
                            delegate.r.i(virtualViewId, dragStartLocationY)
                        }
                        delegate.A(layoutNode)
                    }
                }

                // The stored values are updated on every call, whether or not anything moved, so
                // the next call measures its delta from this one.
                if (dragStartLocationX != null) {
                    it.u = dragStartLocationX.a.invoke() as Float
                }
                if (dragStartLocationY != null) {
                    it.v = dragStartLocationY.a.invoke() as Float
                }
                return Unit
            }

            7 -> {
                with(first as LocalX01PlayScreenViewModel) {
                    // The view model's h runs before the passed callback.
                    h(U3.a_2.c)
                    (second as Function0<*>).invoke()
                }
                return Unit
            }

            // The state's value must be a decimal integer string; otherwise toInt throws
            // NumberFormatException before first is called.
            8 -> {
                (first as Function1<Int, Unit>).invoke(
                    ((second as Z_2<*>).value as String).toInt()
                )
                return Unit
            }

            9 -> {
                (first as Function1<C3.c_2, Unit>).invoke(second as C3.c_2)
                return Unit
            }

            10 -> {
                val newValue = first as z_2
                val currentState = newValue.b
                val localState = second as Z_2<z_2>

                // second is written only when b differs or, with equal b, when c differs; an equal
                // pair leaves the existing value in place.
                if (currentState == localState.value.b) {
                    if (newValue.c != localState.value.c) {
                        localState.value = newValue
                    }
                } else {
                    localState.value = newValue
                }
                return Unit
            }

            11 -> {
                val raw = first as Q0_2?
                if (raw != null) {
                    // With no listeners, the style cached in raw.c is reused; otherwise a fresh
                    // J0.c_2 seeded from raw.a is passed to every listener in order through s0_2,
                    // and its h() result becomes the new style.
                    val listeners = raw.d
                    val finalStyle: J0.f_2?

                    if (listeners.isEmpty()) {
                        finalStyle = raw.c
                    } else {
                        val style = J0.c_2()
                        style.b(raw.a)

                        val textStyle = s0_2(style)

                        for (i in 0 until listeners.size) {
                            (listeners[i] as Function1<s0_2, Unit>).invoke(textStyle)
                        }

                        finalStyle = style.h()
                    }
                    // The chosen style is stored back in raw.c; when it is null, or when raw
                    // itself is null, second is returned instead.
                    raw.c = finalStyle
                    if (finalStyle != null) {
                        return finalStyle
                    }
                }
                return second as J0.f_2?
            }

            12 -> {
                val runner = (first as h0_2).u
                val nodeId = (second as m_2).e
                runner.invoke(P0.l_2(nodeId))
                // true is returned once runner has been invoked with the P0.l_2 built from e.
                return true
            }

            13 -> {
                with(first as LocalCricketPlayViewModel) {
                    // f runs with R3.b_2.a before the passed callback.
                    f(R3.b_2.a)
                    (second as Function0<*>).invoke()
                }
                return Unit
            }

            14 -> {
                ((first as G2.b_2).c as H2.a_2).a(second as v_2)
                return Unit
            }

            15 -> {
                val requestRect = ((second as Z_2<*>).value as V0.j_2).a
                val manager = first as O_2
                val focusedRect = manager.i()
                // packed pair of NaN coordinates
                var center = 9205357640488583168L

                // center keeps its initial value unless every lookup below succeeds and the
                // distance check passes, so any missing piece yields h0.c_2 of that value.
                if (focusedRect != null) {
                    var cursorRect: J0.f_2? = null
                    val cursorAnchorInfo = manager.d
                    if (cursorAnchorInfo != null) {
                        val coordinates = cursorAnchorInfo.a
                        if (coordinates != null) {
                            cursorRect = coordinates.a
                        }
                    }
                    // A cursor rect whose s is empty stops the computation here.
                    if (cursorRect != null && cursorRect.s.length != 0) {
                        val orientation = manager.p.value as D.U_2?
                        val branch = if (orientation == null) {
                            -1
                        } else {
                            H.S_2.`$SwitchMap$D$U_2`[orientation.ordinal]
                        }
                        // A null orientation maps to -1 and skips the rest; branches 1 and 2 take
                        // the high 32 bits of manager.l().b, branch 3 takes the low 32 bits, and
                        // any other branch throws C8.g_2.
                        if (branch != -1) {
                            val rawOffset = if (branch != 1 && branch != 2) {
                                if (branch != 3) {
                                    throw C8.g_2(0)
                                }
                                manager.l().b and 0xffffffffL
                            } else {
                                manager.l().b shr 32
                            }
                            val cursorX = rawOffset.toInt()
                            val layoutResult = manager.d?.d()
                            if (layoutResult != null) {
                                val text = manager.d?.a?.a
                                if (text != null) {
                                    // The offset from manager.b.c is clamped into 0 through the
                                    // text length, so the layout lookups below get an offset
                                    // inside the text.
                                    val globalOffset = manager.b.c(cursorX).coerceIn(0, text.s.length)
                                    val targetX = h0.c_2.d(layoutResult.d(focusedRect.a))
                                    val coords = layoutResult.a
                                    val cursorLocal = coords.e(globalOffset)
                                    val left = coords.f(cursorLocal)
                                    val right = coords.g(cursorLocal)
                                    // targetX is clamped between the two positions read for
                                    // cursorLocal, taken in either order; for example, left 40,
                                    // right 20 and targetX 55 give 40.
                                    val clampedX = targetX.coerceIn(minOf(left, right), maxOf(left, right))

                                    // center is set when requestRect equals 0L under V0.j_2.a, or
                                    // when targetX lies no further from the clamped value than
                                    // half of requestRect's high 32 bits; a high half of 30 allows
                                    // a distance of 15.
                                    if (V0.j_2.a(requestRect, 0L) ||
                                        !(abs(targetX - clampedX) > (requestRect shr 32).toInt() / 2)
                                    ) {
                                        val lines = coords.b
                                        val baseline = lines.d(cursorLocal)
                                        // The vertical coordinate is the midpoint between baseline
                                        // and lines.b for the line; for example, 100 and 140 give
                                        // 120.
                                        center = Na.l_2.g(clampedX, (lines.b(cursorLocal) - baseline) / 2 + baseline)
                                    }
                                }
                            }
                        }
                    }
                }
                return h0.c_2(center)
            }

            16 -> {
                val sheetState = first as z2_2
                // The launch happens only when c.d accepts A2_2.PartiallyExpanded; true is
                // returned either way.
                if (sheetState.c.d.invoke(A2_2.PartiallyExpanded) as Boolean) {
                    val launchBlock = Z0_2(sheetState, null)
                    ia.G_2.z(second as E_2, null, null, launchBlock, 3)
                }
                return true
            }

            17 -> {
                (first as l0_2).b.value = second as V0.b_2
                return Unit
            }

            18 -> {
                val height = (second as e0_2).j()
                // progress equals 1 minus h() divided by height, clamped to 0 through 1; for
                // example, height 200 and h() 50 give 0.75, while h() of 250 gives -0.25, which
                // clamps to 0.
                val progress = ((first as l0_2).a.h() - height) / (0f - height)
                return progress.coerceIn(0f, 1f)
            }

            19 -> {
                val it = first as l0_2
                // As in mode 16, the launch depends on a.d accepting m0_2.Closed, and true is
                // returned either way.
                if (it.a.d.invoke(m0_2.Closed) as Boolean) {
                    val launchBlock = x1_2(it, null)
                    ia.G_2.z(second as E_2, null, null, launchBlock, 3)
                }
                return true
            }

            20 -> {
                // Builds and returns a new l0_2 from the captured values without invoking the
                // function.
                return l0_2(first as m0_2, second as Function1<m0_2, Boolean>)
            }

            21 -> {
                with(second as o0_2) {
                    val newValue = first as Z2_2

                    // Nothing happens when newValue equals a; otherwise L0 receives b and the new
                    // V2_2, and a pending c whose b is non-null is then called through q with
                    // null.
                    if (newValue != a) {
                        x_2.L0(
                            b,
                            V2_2(newValue, 1)
                        )
                        val continuation = c
                        if (continuation != null) {
                            val ref = continuation.b
                            if (ref != null) {
                                ref.q(continuation, null)
                            }
                        }
                    }
                }
                return Unit
            }

            22 -> {
                with(first as w_2) {
                    val job = n
                    val frozenAnchorBounds = d().c(second)

                    // A NaN bound leaves the tooltip values untouched; a valid one is written to
                    // tooltipContent.j, k is set to 0, and j(null) is called.
                    if (!frozenAnchorBounds.isNaN()) {
                        val tooltipContent = job.a
                        tooltipContent.j.k(frozenAnchorBounds)
                        tooltipContent.k.k(0f)
                        j(null)
                    }

                    // i(second) runs whether or not the bound was NaN.
                    i(second)
                }
                return Unit
            }

            23 -> {
                // The state is derived from the context before f is called on the view model.
                val state = e4.h(second as Context)
                with(first as ProfileViewModel) {
                    f(
                        state
                    )
                }
                return Unit
            }

            24 -> {
                val set = first as B_2
                val elements = set.b
                val metadata = set.a
                // metadata holds one long per group of eight control bytes, with lastIndex the
                // last group scanned; a metadata array of size 1 gives lastIndex -1 and no scan at
                // all.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var groupIndex = 0
                    while (true) {
                        var slot = metadata[groupIndex]
                        // skip groups whose eight control bytes are all empty or deleted
                        if ((((slot.inv() shl 7) and slot) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // bitCount is 8 for every group before lastIndex and 7 for lastIndex
                            // itself: groupIndex 2 with lastIndex 5 gives the inverse of -3, which
                            // is 2, shifted to 0, while equal indexes give the inverse of 0, which
                            // is -1, shifted to 1.
                            val bitCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                            for (bitIndex in 0 until bitCount) {
                                // Only bytes below 128 pass their element, at index groupIndex
                                // times 8 plus bitIndex, to A; bytes are read from the low end of
                                // the long.
                                if ((slot and 0xffL) < 128L) {
                                    (second as u).A(elements[(groupIndex shl 3) + bitIndex])
                                }
                                slot = slot shr 8
                            }
                            // A group scanned with fewer than 8 bytes is the last one, so the loop
                            // ends there.
                            if (bitCount != 8) {
                                break
                            }
                        }
                        if (groupIndex == lastIndex) {
                            break
                        }
                        groupIndex++
                    }
                }
                return Unit
            }

            25 -> {
                val holder = (first as P9.C_2).a
                // The result of e.j on second and holder.b is returned unchanged.
                return (holder.a as P9.i_2).e.j(second as x9.P_2, holder.b as z9.f_2)
            }

            26 -> {
                (first as Function1<A3.e_2, Unit>).invoke(second as A3.e_2)
                return Unit
            }

            27 -> {
                // first runs before b is called on second with r3.O_2.d.
                with(first as Function0<*>) {
                    invoke()
                    (second as H_2).b(r3.O_2.d)
                }
                return Unit
            }

            28 -> {
                val source = first as R9.i_2
                val handler = (source.D.a as P9.i_2).e
                val input = second as s_2
                // The result of x0 must be Iterable; it is passed to D8.r_2.z1, and that result is
                // returned.
                return D8.r_2.z1(handler.x0(source.N, input) as Iterable<*>)
            }

            else -> {
                // Every mode outside 0 to 28 lands here, reading a descriptor from second's u
                // before passing it to first's a.
                val descriptor = (second as T9.y_2).u.invoke() as W9.d_2
                return (first as U9.f_2).a(descriptor)
            }
        }
    }
}

/*
 * Runs one recomposer frame, given the frame time in nanoseconds. invoke takes the frame time and
 * runs an animation step when the recomposer's v() check is true. It then calls recomposeFrame.
 * recomposeFrame copies pending invalidations, recomposes until no work is left, and applies the
 * results in three phases (f, then h, then i) before finishing under the recomposer's lock. Every
 * collection comes from the constructor and is reused through all phases. Any failing phase hands
 * all of them to v0_2.q and skips the rest of the frame.
 */
package app.navigation

import P.v0_2
import P.w0_2
import android.os.Trace
import kotlin.jvm.internal.Lambda

/**
 * Shared lambda class. Kind 1 runs one recomposer frame: animation first, then recomposition and
 * applying the changes. (Kind 0, the local X01 navigation graph, moved to X01NavGraphBuilder.)
 */
class NavGraphRecomposeLambda : Lambda<Unit>, Function1<Any?, Unit> {
    /**
     * The only constructor sets this to 1, so invoke always takes its else branch.
     */
    @JvmField val kind: Int
    /**
     * These fields are stored as Any? and cast back in recomposeFrame. There pendingList becomes
     * toRecompose, state becomes toInsert, navController becomes toLateApply, removedList becomes
     * toApply, changedSet becomes toComplete and scopeSet becomes changedValuesSet.
     */
    @JvmField val owner: Any?
    @JvmField val applier: Any?
    @JvmField val tracker: Any?
    @JvmField val pendingList: Any?
    @JvmField val state: Any?
    @JvmField val navController: Any?
    @JvmField val removedList: Any?
    @JvmField val changedSet: Any?
    @JvmField val scopeSet: Any?

    constructor(
        owner: w0_2,
        applier: n.B_2,
        tracker: n.B_2,
        pendingList: List<*>,
        state: List<*>,
        navController: n.B_2,
        removedList: List<*>,
        changedSet: n.B_2,
        scopeSet: Set<*>,
    ) : super(1) {
        kind = 1
        this.owner = owner
        this.applier = applier
        this.tracker = tracker
        // pendingList, state and removedList must be mutable lists at run time, since
        // recomposeFrame adds to and clears them through MutableList casts.
        this.pendingList = pendingList
        this.state = state
        this.navController = navController
        this.removedList = removedList
        this.changedSet = changedSet
        this.scopeSet = scopeSet
    }

    override fun invoke(o: Any?) {
        when (kind) {
            else -> {
                // The argument must be a Number holding the frame time in nanoseconds; anything
                // else throws ClassCastException.
                val frameNanos = (o as Number).toLong()
                val recomposer = owner as w0_2

                // v() is read while holding recomposer.b, so the check cannot interleave with
                // other code that holds that lock.
                val hasFrameAwaiters = synchronized(recomposer.b) { recomposer.v() }
                if (hasFrameAwaiters) {
                    Trace.beginSection("Recomposer:animation")
                    try {
                        recomposer.a.a(frameNanos)
                        // This is true only when h_2 is non-null and its h() returns true; a null
                        // h_2 counts as false.
                        val isFrameClockPaused = synchronized(Z.m_2.b) {
                            (Z.m_2.i.get() as Z.a_2).h_2?.h() == true
                        }
                        if (isFrameClockPaused) {
                            Z.m_2.a()
                        }
                    } finally {
                        // The finally block keeps beginSection and endSection paired even when the
                        // animation step throws.
                        Trace.endSection()
                    }
                }

                Trace.beginSection("Recomposer:recompose")
                try {
                    recomposeFrame(recomposer)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    private fun recomposeFrame(recomposer: w0_2) {
        val changedValues = applier as n.B_2
        val composedThisFrame = tracker as n.B_2
        val toRecompose = pendingList as MutableList<P.u>
        val toInsert = state as MutableList<Any?>
        val toLateApply = navController as n.B_2
        val toApply = removedList as MutableList<P.u>
        val toComplete = changedSet as n.B_2
        // This set is passed to each known composition's v() to decide whether that composition
        // must recompose again this frame.
        val changedValuesSet = scopeSet as Set<*>

        w0_2.r(recomposer)
        // The copy of pending invalidations and the h() call on the list happen under the same
        // lock, so nothing is added between the two.
        synchronized(recomposer.b) {
            val invalidations = recomposer.h
            val size = invalidations.u
            if (size > 0) {
                val content = invalidations.s
                var i = 0
                do {
                    toRecompose.add(content[i] as P.u)
                } while (++i < size)
            }
            recomposer.h.h()
        }
        changedValues.b()
        composedThisFrame.b()

        // Each pass recomposes toRecompose and gathers new work. toInsert is processed only once a
        // pass leaves toRecompose empty.
        while (toRecompose.isNotEmpty() || toInsert.isNotEmpty()) {
            try {
                for (i in 0 until toRecompose.size) {
                    val composition = toRecompose[i]
                    // A non-null result is queued in toApply. The composition is marked in
                    // composedThisFrame either way, which keeps it from being picked up again this
                    // frame.
                    val recomposed = w0_2.q(recomposer, composition, changedValues)
                    if (recomposed != null) {
                        toApply.add(recomposed)
                    }
                    composedThisFrame.a(composition)
                }
            } catch (e: Exception) {
                // On failure the error is reported, all collections go to v0_2.q and the frame
                // ends without any apply phase.
                w0_2.C(recomposer, e, true, 2)
                v0_2.q(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, changedValues, composedThisFrame)
                return
            } finally {
                // The clear runs in finally, so toRecompose is empty after every pass, including a
                // failed one.
                toRecompose.clear()
            }

            if (changedValues.h() || recomposer.h.m()) {
                synchronized(recomposer.b) {
                    val known = recomposer.x()
                    for (i in 0 until known.size) {
                        val composition = known[i] as P.u
                        // A known composition is queued only if it was not composed this frame and
                        // its v() accepts the changed values.
                        if (!composedThisFrame.c(composition) && composition.v(changedValuesSet)) {
                            toRecompose.add(composition)
                        }
                    }
                    // Move pending invalidations not yet handled into toRecompose and compact the rest
                    val invalidations = recomposer.h
                    val size = invalidations.u
                    var removed = 0
                    // Example with size 4 holding A,B,C,D where only A and C get queued: removed
                    // becomes 1 at A, B moves to slot 0, removed becomes 2 at C, D moves to slot
                    // 1, and newSize is 2.
                    for (i in 0 until size) {
                        val composition = invalidations.s[i] as P.u
                        if (!composedThisFrame.c(composition) && !toRecompose.contains(composition)) {
                            toRecompose.add(composition)
                            removed++
                        } else if (removed > 0) {
                            val content = invalidations.s
                            content[i - removed] = content[i]
                        }
                    }
                    val newSize = size - removed
                    D8.n_2.r1(invalidations.s, newSize, size)
                    invalidations.u = newSize
                }
            }

            // Inserts run only when no recomposition is pending. v0_2.r refills toInsert before
            // each round, and the loop stops when a refill leaves it empty.
            if (toRecompose.isEmpty()) {
                try {
                    v0_2.r(toInsert, recomposer)
                    while (toInsert.isNotEmpty()) {
                        val inserted = recomposer.A(toInsert, changedValues) as Iterable<*>
                        for (item in inserted) {
                            // d yields a slot index in toLateApply, and the item is stored in its
                            // element array at that index.
                            val index = toLateApply.d(item)
                            toLateApply.b[index] = item
                        }
                        v0_2.r(toInsert, recomposer)
                    }
                } catch (e: Exception) {
                    w0_2.C(recomposer, e, true, 2)
                    v0_2.q(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, changedValues, composedThisFrame)
                    return
                }
            }
        }

        if (toApply.isNotEmpty()) {
            try {
                // Every entry is added to toComplete before any f() runs, so all of them reach the
                // completion phase's collection even if an f() throws partway.
                for (i in 0 until toApply.size) {
                    toComplete.a(toApply[i])
                }
                for (i in 0 until toApply.size) {
                    toApply[i].f()
                }
            } catch (e: Exception) {
                w0_2.C(recomposer, e, false, 6)
                v0_2.q(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, changedValues, composedThisFrame)
                return
            } finally {
                toApply.clear()
            }
        }

        if (toLateApply.h()) {
            try {
                toComplete.i(toLateApply)
                // Walk the set's control bytes and visit every occupied slot
                val elements = toLateApply.b
                val metadata = toLateApply.a
                // The last metadata word is not walked; each walked word covers eight slots.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // This skips a whole group of eight slots when none of its control bytes
                        // marks an occupied slot.
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // For i below lastIndex, (i - lastIndex).inv() is non-negative, so the
                            // shift gives 0 and 8 slots are read. At i == lastIndex the value is
                            // -1, the shift gives 1 and only 7 slots are read.
                            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                if ((slot and 0xFFL) < 128L) {
                                    (elements[(i shl 3) + j] as P.u).h()
                                }
                                slot = slot shr 8
                            }
                            // Only the last word yields fewer than eight slots, so this ends the
                            // walk there.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
            } catch (e: Exception) {
                w0_2.C(recomposer, e, false, 6)
                v0_2.q(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, changedValues, composedThisFrame)
                return
            } finally {
                toLateApply.b()
            }
        }

        // The same group walk as the previous phase, calling i() on each entry of toComplete.
        // toComplete is cleared in finally.
        if (toComplete.h()) {
            try {
                val elements = toComplete.b
                val metadata = toComplete.a
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                if ((slot and 0xFFL) < 128L) {
                                    (elements[(i shl 3) + j] as P.u).i()
                                }
                                slot = slot shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
            } catch (e: Exception) {
                w0_2.C(recomposer, e, false, 6)
                v0_2.q(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, changedValues, composedThisFrame)
                return
            } finally {
                toComplete.b()
            }
        }

        // The final steps run only when every phase succeeded, since each failure returns early.
        synchronized(recomposer.b) {
            recomposer.u()
        }
        Z.m_2.k().m()
        composedThisFrame.b()
        changedValues.b()
        // n is reset only on this success path; the failure returns above skip it.
        recomposer.n = null
    }
}

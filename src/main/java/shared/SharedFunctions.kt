/*
 * Combines an abstract base type with a companion of static helpers. The helpers cover HTTP header
 * checks, query-parameter splitting, float packing, a Hilt component lookup and descriptor
 * resolution, along with the Compose functions for a darts scoring pad and a statistics screen.
 * Subclasses supply the abstract hooks for intents and results, font callbacks and
 * Boolean-returning cas operations, and one instance serves as the contract argument of
 * rememberLauncherForActivityResult. On the pad path, dartPad keeps one multiplier state and feeds
 * one shared submit callback through segmentRow into segmentButton, with dartSlot and
 * multiplierToggle drawing the rest. On the statistics path, statisticsScreen reads its view
 * models, aggregates the per-player numbers and hands them to statisticsContent, which calls
 * statsOverview. headersOf validates through checkName and checkValue, and appendParam trims
 * through trimStart and trimEnd.
 */
package shared

import A0.i0_2
import B0.f0_2
import D8.H_2
import D8.r_2
import D8.s_2
import D8.x_2
import G8.g_2
import G8.h
import G8.i_2
import H0.j_2
import H0.u
import J0.K_2
import K.A3_2
import K.C0
import K.D_2
import K.N_2
import K.P_2
import K.U3_2
import K.V3_2
import K.r0_2
import P.F_2
import P.U_2
import P.Z_2
import P.m0_2
import P.m_2
import P.q_2
import S7.z_2
import U8.J_2
import actions.ConfirmLabel
import actions.InvokeAction
import actions.MultiplierSetter
import actions.PadRestart
import actions.RowRestart
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import auth.AuthAction
import b0.n_2
import callbacks.SubmitSegment
import com.brasator.presentation.statistics.StatisticsViewModel
import com.brasator.presentation.user.auth.AuthViewModel
import d9.E_2
import d9.k_2
import g9.B_2
import game.Dart
import game.DartTurn
import game.Multiplier
import game.Segment
import game.Turn
import history.GameRecord
import ia.G_2
import ia.O_2
import java.lang.reflect.Proxy
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.chrono.ChronoZonedDateTime
import java.time.temporal.TemporalAdjusters
import java.util.Collections
import java.util.LinkedHashMap
import kotlin.system.exitProcess
import navigation.NavigationAction
import overview.OverviewBody
import overview.OverviewRestart
import overview.OverviewSingletons
import pad.DartSlotRestart
import pad.PadSingletons
import pad.SegmentLabel
import pad.ToggleLabel
import pad.ToggleRestart
import profile.UserProfile
import sorting.GameOrder
import stats.OverviewStats
import statsroute.StatisticsScreenRestart
import statsscreen.StatisticsAction
import statsscreen.StatisticsContentRestart
import theme.AppColors
import theme.TextScaling
import usecases.RateMath
import w.W_2
import w.t_2
import w.v_2
import widgets.DividerLayout
import widgets.MessageRestart

/**
 * Subclasses must implement nine abstract members. getSynchronousResult is the only member with a
 * body, and it returns null unless overridden.
 */
abstract class SharedFunctions {

    /**
     * Returns null for any context and input. Subclasses override it only when they can produce a
     * result without building an intent.
     */
    open fun getSynchronousResult(context: Context, input: Any?): C1.k_2? {
        return null
    }

    abstract fun onFontRetrievalFailed(reason: Int)

    abstract fun onFontRetrieved(typeface: Typeface?, fromCache: Boolean)

    /**
     * Receives a nullable Intent together with an integer code and returns an untyped value, so
     * each implementation must handle a null intent itself.
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): Any?

    abstract fun putNext(waiter: a1.f_2?, next: a1.f_2?)

    abstract fun putThread(waiter: a1.f_2?, thread: Thread?)

    /**
     * casListeners, casValue and casWaiters each take an expected and an update value and return a
     * Boolean. The meaning of true is left to each subclass.
     */
    abstract fun casListeners(future: a1.g_2?, expect: a1.c_2?, update: a1.c_2?): Boolean

    abstract fun casValue(future: a1.g_2?, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: a1.g_2?, expect: a1.f_2?, update: a1.f_2?): Boolean

    /**
     * Unlike parseResult, this must return a non-null Intent for any input.
     */
    abstract fun createIntent(context: Context, input: Any?): Intent

    companion object {
        @JvmField
        var shared: SharedValue? = null

        /**
         * A static flag that starts false and is also exposed as a plain Java field.
         */
        @JvmField
        var enabled: Boolean = false

        /**
         * Folds exactly one element: operation runs once with initial first and element second,
         * and its return value is the result.
         */
        @JvmStatic
        fun fold(element: g_2, initial: Any?, operation: Function2<Any?, Any?, Any?>): Any? {
            return operation.invoke(initial, element)
        }

        /**
         * Passes the application context to i8.b_2.h and requires the result to be a C7.b_2. Any
         * other type throws IllegalArgumentException, and the message names the class it actually
         * found.
         */
        @JvmStatic
        fun generatedComponent(context: Context): Any? {
            val application = i8.b_2.h(context.applicationContext)
            val isHiltApplication = application is C7.b_2
            val applicationClass = application.javaClass
            if (!isHiltApplication) {
                throw IllegalArgumentException(
                    "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: $applicationClass"
                )
            }
            // The returned component is whatever d() yields on that instance. Nothing is cached
            // here, so each call asks again.
            return (application as C7.b_2).d()
        }

        /**
         * Kotlin's != calls equals, so a key that is equal but a different object still matches
         * and the element itself is returned. Any other key gives null.
         */
        @JvmStatic
        fun get(element: g_2, key: h): g_2? {
            return if (element.key != key) null else element
        }

        /**
         * Reads the upper 32 bits as the first float and the lower 32 bits as the second, which is
         * the same layout that packFloats writes. Both halves are divided by 2 before going to
         * Na.l_2.g. For example, packFloats(200f, 100f) gives 100f and 50f. One reserved bit
         * pattern is rejected with IllegalStateException before any halving.
         */
        @JvmStatic
        fun center(packedSize: Long): Long {
            if (packedSize == 9205357640488583168L) {
                throw IllegalStateException("Size is unspecified")
            }
            return Na.l_2.g(
                Float.fromBits((packedSize shr 32).toInt()) / 2.0f,
                Float.fromBits((packedSize and 0xffffffffL).toInt()) / 2.0f
            )
        }

        /**
         * Returns whatever get on config.s returns for key, including null. No default is applied
         * and nothing is inserted.
         */
        @JvmStatic
        fun getOrNull(config: j_2, key: u): Any? {
            val value = config.s.get(key)
            return value
        }

        /**
         * Walks the chain of v_3() containers upward and returns the d9.h that sits directly under
         * the first E_2 ancestor. For example, for D in B in A in an E_2 P, the call on D recurses
         * into B and returns A. The result is null when the descriptor is itself an E_2, when the
         * chain ends before reaching an E_2, or when the ancestor under the E_2 is not a d9.h.
         */
        @JvmStatic
        fun getTopLevelContainingClassifier(descriptor: k_2): d9.h? {
            val container = descriptor.v_3()
            var result: d9.h? = null
            if (container != null && descriptor !is E_2) {
                // If the container's own container is not an E_2, the search continues from the
                // container. If it is an E_2, the container is the answer, but only when it is a
                // d9.h.
                if (container.v_3() !is E_2) {
                    result = getTopLevelContainingClassifier(container)
                } else if (container is d9.h) {
                    result = container
                }
            }
            return result
        }

        /** Alternates the characters of [first] and [second]; [first] may be one character longer. */
        @JvmStatic
        fun interleave(first: String, second: String): String {
            // Only a difference of 0 or 1 passes. A longer second string, or a first string longer
            // by two or more, throws before anything is built.
            val difference = first.length - second.length
            if (difference < 0 || difference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val length = first.length
            // The capacity is the sum of both lengths, which is the exact output length, so the
            // builder never grows.
            val capacity = second.length + length
            val builder = StringBuilder(capacity)
            // For example, with first "ace" and second "bd", index 0 appends "a" then "b", index 1
            // appends "c" then "d", and index 2 appends only "e", giving "abcde".
            for (index in 0 until first.length) {
                builder.append(first[index])
                if (second.length > index) {
                    builder.append(second[index])
                }
            }
            return builder.toString()
        }

        /**
         * Does the opposite of get: on a key match it returns G8.j_2.s in place of the element,
         * and otherwise it returns the element unchanged.
         */
        @JvmStatic
        fun minusKey(element: g_2, key: h): i_2 {
            return if (element.key == key) G8.j_2.s else element
        }

        /**
         * Expects alternating names and values. Each entry is rewritten with fa.h.m1, then each
         * name and value pair is checked with checkName and checkValue before the array is wrapped
         * in Fa.p_2.
         */
        @JvmStatic
        fun headersOf(vararg namesAndValues: String?): Fa.p_2 {
            // An odd count, such as three strings, throws before any entry is rewritten or
            // checked.
            if (namesAndValues.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values")
            }
            // The spread operator copies the vararg array, so the rewrites below do not change the
            // caller's array.
            val trimmed: Array<String?> = arrayOf(*namesAndValues)
            val length = trimmed.size
            var index = 0
            for (position in 0 until length) {
                // A null in any position, name or value, throws here. This happens before any pair
                // is validated, so no partial checking takes place.
                val value = trimmed[position] ?: throw IllegalArgumentException("Headers cannot be null")
                trimmed[position] = fa.h.m1(value).toString()
            }
            // For empty input, size - 1 is -1, and the loop runs only when last is at least 0. The
            // pair loop stops when index equals last, stepping 0, 2, 4 and so on.
            val last = y5.f_2.D(0, trimmed.size - 1, 2)
            if (last >= 0) {
                while (true) {
                    val name = trimmed[index]
                    val value = trimmed[index + 1]
                    // The non-null assertions cannot fail here, because nulls were already
                    // rejected by the rewrite loop.
                    checkName(name!!)
                    // The name is passed along so the value's error message can say which header
                    // failed.
                    checkValue(value!!, name)
                    if (index == last) {
                        break
                    }
                    index += 2
                }
            }
            return Fa.p_2(trimmed)
        }

        /**
         * When context is the very same instance as G8.j_2.s, the element alone is returned.
         * Otherwise the result of context.K with the element and G8.b_2.u is cast to i_2.
         * preferencesDataStore uses this to combine its dispatcher and job.
         */
        @JvmStatic
        fun plus(element: g_2, context: i_2): i_2 {
            return if (context !== G8.j_2.s) context.K(element, G8.b_2.u) as i_2 else element
        }

        @JvmStatic
        fun preferencesDataStore(name: String, corruptionHandler: m0_2?, mask: Int): U1.c_2 {
            // Bit 2 of mask discards the supplied handler. With mask 2, null is passed even if a
            // handler was given; with mask 0, the handler is kept.
            val handler = if ((mask and 2) != 0) null else corruptionHandler
            val migrations = U1.a_2.s
            val dispatcher = O_2.c
            val job = G_2.e()
            // The scope is built from the O_2.c dispatcher joined with a fresh G_2.e() job through
            // plus, so each call creates its own job.
            val scope = G_2.c(plus(dispatcher, job))
            return U1.c_2(name, handler, migrations, scope)
        }

        @JvmStatic
        fun rememberLauncherForActivityResult(
            contract: SharedFunctions,
            onResult: Function1<Any?, Unit>,
            composer: q_2,
            changed: Int
        ): c.h {
            // Builds or reuses three stored objects in order: a c.a_2 holder, a c.h launcher
            // around that holder, and a Ba.a_2 registration. It then builds or reuses an F_2 from
            // that registration and always returns the launcher. Each block opens with composer.V
            // and closes with composer.r(false), so keep those calls paired when editing.
            composer.V(-1408504823)
            P.d_2.T(contract, composer)
            // The registration receives currentOnResult, the value returned from P.d_2.T, not the
            // raw onResult argument.
            val currentOnResult = P.d_2.T(onResult, composer)
            val key = Na.d_2.Q(arrayOf<Any?>(), null, c.b_2.t, composer, 3072, 6) as String
            composer.V(1418020823)
            // The value read through c.f_2.a is checked first. The search through the context
            // chain runs only when that value is null.
            var registryOwner = composer.m(c.f_2.a) as e.h?
            if (registryOwner == null) {
                var context: Context? = composer.m(AndroidCompositionLocals_androidKt.b) as Context
                // Unwraps ContextWrapper layers through baseContext until it reaches one that is
                // an e.h. A context that is not a ContextWrapper ends the search with null, even
                // if that context is itself an e.h. For example, a wrapper around an e.h resolves
                // after one step, while a plain non-wrapper context leads to the throw below.
                while (true) {
                    if (context is ContextWrapper) {
                        if (context !is e.h) {
                            context = context.baseContext
                            continue
                        }
                    } else {
                        context = null
                    }
                    registryOwner = context as e.h?
                    break
                }
            }
            composer.r(false)
            if (registryOwner == null) {
                throw IllegalStateException(
                    "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"
                )
            }
            val registry = registryOwner.h()
            composer.V(-1672765924)
            var holderValue = composer.J()
            val empty = m_2.a
            // A new c.a_2 is created and passed to e0 only when J() returns the m_2.a sentinel.
            // Any other value is reused as the holder, so the launcher keeps wrapping the first
            // holder.
            if (holderValue === empty) {
                holderValue = c.a_2()
                composer.e0(holderValue)
            }
            val launcherHolder = holderValue as c.a_2
            composer.r(false)
            composer.V(-1672765850)
            var launcherValue = composer.J()
            if (launcherValue === empty) {
                launcherValue = c.h(launcherHolder)
                composer.e0(launcherValue)
            }
            val launcher = launcherValue as c.h
            composer.r(false)
            composer.V(-1672765582)
            // Boolean `or` is not short-circuiting, so all five composer.h checks run on every
            // call. Switching to `||` would skip the later checks once an earlier one returns
            // true.
            val invalid = composer.h(launcherHolder) or composer.h(registry) or composer.h(key) or
                composer.h(contract) or composer.h(currentOnResult)
            var effectValue = composer.J()
            // A fresh registration is built when any of the five inputs was flagged or when
            // nothing is stored yet. It captures the holder, registry, key, contract and the
            // current callback.
            if (invalid || effectValue === empty) {
                val registration = Ba.a_2(launcherHolder, registry, key, contract, currentOnResult, 4)
                composer.e0(registration)
                effectValue = registration
            }
            val effect = effectValue as Function1<*, *>
            composer.r(false)
            // Only registry, key and contract decide whether F_2 is rebuilt, so a change to
            // onResult alone leaves it in place. These three checks also chain through `or`, so
            // each of them runs.
            val registryChanged = composer.h(registry)
            val keyChanged = composer.h(key) or registryChanged
            val contractChanged = composer.h(contract) or keyChanged
            var disposable = composer.J()
            if (contractChanged || disposable === empty) {
                disposable = F_2(effect)
                composer.e0(disposable)
            }
            composer.r(false)
            // The same stored c.h is returned on every call, even when the registration behind it
            // has been rebuilt.
            return launcher
        }

        @JvmStatic
        fun report(message: String) {
            // Writes straight to standard error with a fixed "SLF4J: " prefix and no logger
            // involved.
            System.err.println("SLF4J: $message")
        }

        /**
         * Returns null when d() is true for fqName, which also ends the recursion. Otherwise it
         * looks up the f() name in the package view built from the e() name. If that lookup is not
         * a d9.e_2, it resolves the e() name itself as a class, recursively, and looks up the f()
         * name in that class's v0() scope.
         */
        @JvmStatic
        fun resolveClassByFqName(module: B_2, fqName: C9.c_2): d9.e_2? {
            val location = l9.b_2.FROM_BUILTINS
            if (fqName.d()) {
                return null
            }
            val parent = fqName.e()
            val packageView = module.d0(parent) as g9.y_2
            val shortName = fqName.f()
            val classifier = packageView.z.g(shortName, location)
            // Anything other than a d9.e_2, including null, falls through to the nested-class
            // lookup below.
            val found = if (classifier is d9.e_2) classifier else null
            if (found != null) {
                return found
            }
            val outerName = fqName.e()
            val outer = resolveClassByFqName(module, outerName)
            val scope = outer?.v0()
            // When the outer class cannot be found or has no v0() scope, nested is null and the
            // method returns null.
            val nested = if (outer != null && scope != null) {
                scope.g(fqName.f(), location)
            } else {
                null
            }
            return if (nested is d9.e_2) nested else null
        }

        @JvmStatic
        fun resources(composer: q_2): Resources {
            // The value read through AndroidCompositionLocals_androidKt.a is discarded. The
            // resources come only from the Context read through .b.
            composer.m(AndroidCompositionLocals_androidKt.a)
            return (composer.m(AndroidCompositionLocals_androidKt.b) as Context).resources
        }

        @JvmStatic
        fun setOf(element: Any?): Set<Any?> {
            // Collections.singleton returns an immutable one-element set that accepts null as its
            // element. Calling add or remove on it throws UnsupportedOperationException.
            val set = Collections.singleton(element)
            return set
        }

        @JvmStatic
        fun trimEnd(start: Int, end: Int, text: CharSequence): Int {
            // Moves the exclusive end leftward while n6.b_2.B holds for the character just before
            // it, and never goes below start. For example, if B holds only for the last two
            // characters in the range, the result is end - 2.
            var index = end
            while (index > start && n6.b_2.B(text[index - 1])) {
                index--
            }
            return index
        }

        @JvmStatic
        fun trimStart(start: Int, end: Int, text: CharSequence): Int {
            // Moves start rightward while n6.b_2.B holds, and never goes past end. If B holds for
            // every character in the range, the result equals end and the span becomes empty.
            var index = start
            while (index < end && n6.b_2.B(text[index])) {
                index++
            }
            return index
        }

        @JvmStatic
        fun url(builder: O7.d_2, urlString: String) {
            // The string goes to z_2.b together with builder.a. The builder object itself is not
            // passed along.
            z_2.b(builder.a, urlString)
        }

        @JvmStatic
        fun statsOverview(
            averageScore: Double,
            bestAverage: Double,
            highScore: Int,
            lowScore: Int,
            gamesPlayed: Int,
            composer: q_2,
            changed: Int
        ) {
            // Each of the five values owns a 3-bit slot in changed and dirty: 0xe for
            // averageScore, 0x70 for bestAverage, 0x380 for highScore, 0x1c00 for lowScore and
            // 0xe000 for gamesPlayed. A slot that is zero in changed is filled with the upper bit
            // if composer.d or composer.f returns true, and with the lower bit otherwise.
            composer.W(-1877477863)
            var dirty = if ((changed and 0xe) == 0) {
                (if (composer.d(averageScore)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.d(bestAverage)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.f(highScore)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.f(lowScore)) 2048 else 1024)
            }
            // If every check returns false and changed is 0, dirty is 2+16+128+1024+8192 = 9362.
            // Masking with 0xb6db keeps all of those bits, so the test matches, and when
            // composer.z() is also true only composer.O() runs. If averageScore's check returns
            // true instead, its slot holds 4, and 4 and 0xb is 0, so the result differs from 9362
            // and the body runs.
            if (((if ((0xe000 and changed) == 0) dirty or (if (composer.f(gamesPlayed)) 16384 else 8192) else dirty) and 0xb6db) == 9362 &&
                composer.z()
            ) {
                composer.O()
            } else {
                val modifier = n_2.s
                val boxModifier = androidx.compose.foundation.layout.c_2.c(modifier, 178f)
                    .B(androidx.compose.foundation.layout.c_2.a)
                val measurePolicy = w.p_2.e(b0.b_2.s, false)
                val hash = composer.P_3
                val localMap = composer.o()
                val materialized = b0.a_2.d(composer, boxModifier)
                val factory = A0.k_2.b
                // When composer.a is not a P.e_2, P.d_2.K() is called and a NullPointerException
                // is thrown. The same guard precedes every layout node in this file.
                if (composer.a !is P.e_2) {
                    P.d_2.K()
                    throw NullPointerException()
                }
                composer.Y()
                if (composer.O) {
                    composer.n(factory)
                } else {
                    composer.h0()
                }
                P.d_2.X(composer, measurePolicy, A0.k_2.f)
                P.d_2.X(composer, localMap, A0.k_2.e)
                val setHash = A0.k_2.g
                // j3.g_2.r runs when composer.O is true or when J() differs from the hash read
                // from P_3 before the node was opened.
                if (composer.O || composer.J() != hash) {
                    j3.g_2.r(hash, composer, hash, setHash)
                }
                P.d_2.X(composer, materialized, A0.k_2.d)
                val edge = 4f
                // The header passes edge in the first and fourth positions of a_2.m with mask 6.
                // The body passes it in the second and third with mask 9.
                val headerModifier = androidx.compose.foundation.layout.a_2.m(modifier, edge, 0.0f, 0.0f, edge, 6)
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                C0.b(
                    headerModifier.B(fillMaxSize), null, D_2.b(C0.n(composer), AppColors.neutral, 0L, 14), null, null,
                    OverviewSingletons.header, composer, 196614, 26
                )
                C0.b(
                    androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, edge, edge, 0.0f, 9).B(fillMaxSize), null,
                    D_2.b(C0.n(composer), (composer.m(P_2.a) as N_2).o, 0L, 14), null, null,
                    X.i_2.c(1501455242, OverviewBody(averageScore, bestAverage, highScore, lowScore, gamesPlayed), composer),
                    composer, 196608, 26
                )
                composer.r(true)
            }
            // The restart object stores the original changed value, not dirty, so a rerun starts
            // again from the caller's flags.
            val scope = composer.t()
            if (scope != null) {
                scope.d = OverviewRestart(averageScore, bestAverage, highScore, lowScore, gamesPlayed, changed)
            }
        }

        @JvmStatic
        fun dartSlot(changed: Int, dart: Dart?, composer: q_2, finished: Boolean) {
            val rowScope = w.Z_2.a
            composer.W(-1625871963)
            // Three slots are used: the row scope in 0xe, dart in 0x70 and finished in 0x380. The
            // skip value 146 is 2+16+128, every slot unflagged, and all three bits survive the
            // 0x2db mask.
            var dirty = if ((changed and 0xe) == 0) {
                (if (composer.h(rowScope)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.h(dart)) 32 else 16)
            }
            if (((if ((changed and 0x380) == 0) dirty or (if (composer.i(finished)) 256 else 128) else dirty) and 0x2db) == 146 &&
                composer.z()
            ) {
                composer.O()
            } else if (dart == null) {
                composer.U(-787280763)
                val slotModifier = rowScope.a(
                    androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c, 6f),
                    1.0f, true
                )
                r0_2.a(
                    J_2.Z(2131165316, composer, 0), a.a_2.d0(2131821189, composer), slotModifier,
                    (composer.m(P_2.a) as N_2).o, composer, 8, 0
                )
                composer.r(false)
            } else {
                composer.U(-786823947)
                val miss = Multiplier.MISS
                val segment = dart.segment
                val multiplier = dart.multiplier
                // A MISS multiplier wins over the segment, so any missed dart reads "Miss". BULL
                // shows "25" and BULLSEYE shows "50" whatever the multiplier. Any other dart shows
                // fa.h.H0 of the multiplier's enum name followed by segment.value, so a TRIPLE on
                // a segment whose value is 20 shows H0("TRIPLE") then 20.
                val label = if (multiplier == miss) {
                    "Miss"
                } else if (segment == Segment.BULL) {
                    "25"
                } else if (segment == Segment.BULLSEYE) {
                    "50"
                } else {
                    "" + fa.h.H0(multiplier.name) + segment.value
                }
                val modifier = n_2.s
                val slotModifier = rowScope.a(modifier, 1.0f, true)
                val measurePolicy = w.p_2.e(b0.b_2.w, false)
                val hash = composer.P_3
                val localMap = composer.o()
                val materialized = b0.a_2.d(composer, slotModifier)
                val factory = A0.k_2.b
                if (composer.a !is P.e_2) {
                    P.d_2.K()
                    throw NullPointerException()
                }
                composer.Y()
                if (composer.O) {
                    composer.n(factory)
                } else {
                    composer.h0()
                }
                P.d_2.X(composer, measurePolicy, A0.k_2.f)
                P.d_2.X(composer, localMap, A0.k_2.e)
                val setHash = A0.k_2.g
                if (composer.O || composer.J() != hash) {
                    j3.g_2.r(hash, composer, hash, setHash)
                }
                P.d_2.X(composer, materialized, A0.k_2.d)
                composer.U(-874470836)
                // Branches on Segment ordinals, not on constants. Ordinals 16 to 20 show the icon
                // only for TRIPLE, and ordinals 21 and 22 show it for any multiplier except MISS.
                // Reordering the Segment entries would change which darts get the icon.
                when (segment.ordinal) {
                    16, 17, 18, 19, 20 -> {
                        if (multiplier == Multiplier.TRIPLE) {
                            val icon = J_2.Z(2131165411, composer, 0)
                            val iconModifier = androidx.compose.foundation.layout.a_2.h(
                                androidx.compose.foundation.layout.c_2.j(modifier, 14f), 0.0f, 16f, 1
                            )
                            i8.b_2.b(icon, a.a_2.d0(2131820815, composer), iconModifier, null, null, 0.0f, null, composer, 392, 120)
                        }
                    }
                    21, 22 -> {
                        if (multiplier != miss) {
                            val icon = J_2.Z(2131165411, composer, 0)
                            val iconModifier = androidx.compose.foundation.layout.a_2.h(
                                androidx.compose.foundation.layout.c_2.j(modifier, 14f), 0.0f, 16f, 1
                            )
                            i8.b_2.b(icon, a.a_2.d0(2131820815, composer), iconModifier, null, null, 0.0f, null, composer, 392, 120)
                        }
                    }
                    else -> {
                    }
                }
                composer.r(false)
                val style = (composer.m(V3_2.a) as U3_2).h
                // The label always uses the style read from the V3_2.a local. finished chooses
                // between U0.j_2.d and U0.j_2.b for the ninth argument.
                A3_2.b(
                    label, null, 0L, 0L, null, null, null, 0L, if (finished) U0.j_2.d else U0.j_2.b, U0.i_2(3), 0L, 0,
                    false, 0, 0, null, style, composer, 0, 0, 64766
                )
                // These two calls close the node opened in this branch and the U group that began
                // the branch. Keep them paired with those openings.
                composer.r(true)
                composer.r(false)
            }
            val scope = composer.t()
            if (scope != null) {
                // Only dart, finished and changed are kept. The row scope is a fixed object and is
                // read again on each run.
                scope.d = DartSlotRestart(dart, finished, changed)
            }
        }

        @JvmStatic
        fun density(context: Context): V0.d_2 {
            // fontScale is read once and used in two places: as the second argument, and as the
            // input to the third argument.
            val fontScale = context.resources.configuration.fontScale
            return V0.d_2(
                context.resources.displayMetrics.density, fontScale,
                W0.b_2.a(fontScale) ?: V0.l_2(fontScale)
            )
        }

        @JvmStatic
        fun multiplierToggle(
            label: String,
            enabled: Boolean,
            selected: Boolean,
            onToggle: Function0<Unit>,
            composer: q_2,
            changed: Int
        ) {
            val rowScope = w.Z_2.a
            composer.W(259311874)
            // The slots are: row scope 0xe, label 0x70, enabled 0x380, selected 0x1c00 and
            // onToggle 0xe000. All unflagged gives 2+16+128+1024+8192 = 9362, which is the skip
            // value checked below.
            var dirty = if ((changed and 0xe) == 0) {
                (if (composer.h(rowScope)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.h(label)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.i(enabled)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.i(selected)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.j(onToggle)) 16384 else 8192)
            }
            if ((0xb6db and dirty) == 9362 && composer.z()) {
                composer.O()
            } else {
                composer.U(120014377)
                // A selected toggle uses AppColors.accent. Otherwise the color is the .o field of
                // the N_2 read through P_2.a, the same color dartPad uses for its idle confirm
                // button.
                val color = if (selected) AppColors.accent else (composer.m(P_2.a) as N_2).o
                composer.r(false)
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                // The flag words pass on this function's slots. selected's 0x1c00 shifted left 15
                // lands at 0xe000000, enabled's 0x380 shifted left 21 lands at 0x70000000, and
                // onToggle's 0xe000 shifted right 12 lands at 0xe in the second word.
                g4.n_2.a(
                    rowScope.a(fillMaxSize, 1.0f, true), fillMaxSize, color, 0L, 0.0f, 0.0f, 0.0f, null, selected, enabled,
                    onToggle, X.i_2.c(-1365222166, ToggleLabel(label, selected, enabled), composer), composer,
                    ((dirty shl 15) and 0xe000000) or 0x30 or ((dirty shl 21) and 0x70000000),
                    ((dirty shr 12) and 0xe) or 0x30, 248
                )
            }
            val scope = composer.t()
            if (scope != null) {
                // ToggleRestart keeps label, enabled, selected, onToggle and the original changed
                // value.
                scope.d = ToggleRestart(label, enabled, selected, onToggle, changed)
            }
        }

        @JvmStatic
        fun segmentRow(enabled: Boolean, numbers: List<*>, onSubmitDart: Function1<Any?, Unit>, composer: q_2, changed: Int) {
            composer.W(-490557470)
            val modifier = n_2.s
            val rowModifier = v_2.b(modifier, 1.0f)
            val measurePolicy = W_2.a(w.l_2.a, b0.b_2.B, composer, 0)
            val hash = composer.P_3
            val localMap = composer.o()
            val materialized = b0.a_2.d(composer, rowModifier)
            val factory = A0.k_2.b
            if (composer.a !is P.e_2) {
                P.d_2.K()
                throw NullPointerException()
            }
            composer.Y()
            if (composer.O) {
                composer.n(factory)
            } else {
                composer.h0()
            }
            P.d_2.X(composer, measurePolicy, A0.k_2.f)
            P.d_2.X(composer, localMap, A0.k_2.e)
            val setHash = A0.k_2.g
            if (composer.O || composer.J() != hash) {
                j3.g_2.r(hash, composer, hash, setHash)
            }
            P.d_2.X(composer, materialized, A0.k_2.d)
            // Each entry must be a Number, and ScoreMath.segmentOf must return a segment for it. A
            // number for which it returns null throws NullPointerException at the !! assertion.
            val iterator = numbers.iterator()
            while (true) {
                val hasNext = iterator.hasNext()
                // callbackChanged is reset to true at the start of every pass, before the test
                // below can clear it.
                var callbackChanged = true
                if (!hasNext) {
                    break
                }
                val number = (iterator.next() as Number).toInt()
                val segment = ScoreMath.segmentOf(number)!!
                composer.U(1558490073)
                // callbackChanged stays true when ((changed and 0x1c00) xor 0xc00) > 2048 and
                // composer.h(onSubmitDart) is true, or when (changed and 0xc00) == 2048. With the
                // 390 that dartPad passes, 390 and 0x1c00 is 0, 0 xor 0xc00 is 3072 > 2048, and
                // 390 and 0xc00 is 0, so composer.h(onSubmitDart) alone decides.
                if ((((changed and 0x1c00) xor 0xc00) <= 2048 || !composer.h(onSubmitDart)) && (changed and 0xc00) != 2048) {
                    callbackChanged = false
                }
                val invalid = callbackChanged or composer.h(segment)
                var remembered = composer.J()
                if (invalid || remembered === m_2.a) {
                    // A fresh SubmitSegment, holding the callback and this segment, is stored when
                    // the callback or the segment is flagged, or when nothing is stored yet.
                    remembered = SubmitSegment(onSubmitDart, 9, segment)
                    composer.e0(remembered)
                }
                val onClick = remembered as Function0<Unit>
                composer.r(false)
                // Shifting left 3 moves bits 0x70 of changed into 0x380, the slot segmentButton
                // tests for enabled. The 6 fills the row-scope slot.
                segmentButton(segment, enabled, onClick, composer, ((changed shl 3) and 0x380) or 6)
                // A 2f spacer follows every button, including the last one in the row.
                w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, 2f))
            }
            composer.r(true)
            val scope = composer.t()
            if (scope != null) {
                // RowRestart is the same class segmentButton uses, built here with a different
                // argument list.
                scope.d = RowRestart(enabled, numbers, onSubmitDart, changed, 2)
            }
        }

        @JvmStatic
        fun emptyState(changed: Int, defaults: Int, composer: q_2, text: String?) {
            composer.W(-1133496349)
            // When bit 1 of defaults is set, composer.h(text) is not called and the slot gets 2.
            var dirty = if ((changed and 0xe) == 0) {
                (if ((defaults and 1) == 0 && composer.h(text)) 4 else 2) or changed
            } else {
                changed
            }
            val message: String?
            if ((dirty and 0xb) == 2 && composer.z()) {
                composer.O()
                message = text
            } else {
                composer.Q()
                // On this path, and on the skip path above, message stays as text even when
                // defaults requests the default string. The restart object then receives text,
                // which may be null.
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.O()
                    if ((defaults and 1) != 0) {
                        dirty = dirty and 0xe.inv()
                    }
                    message = text
                } else if ((defaults and 1) != 0) {
                    message = a.a_2.d0(2131820786, composer)
                    dirty = dirty and 0xe.inv()
                } else {
                    message = text
                }
                composer.s()
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val measurePolicy = w.p_2.e(b0.b_2.w, false)
                val hash = composer.P_3
                val localMap = composer.o()
                val materialized = b0.a_2.d(composer, fillMaxSize)
                val factory = A0.k_2.b
                if (composer.a !is P.e_2) {
                    P.d_2.K()
                    throw NullPointerException()
                }
                composer.Y()
                if (composer.O) {
                    composer.n(factory)
                } else {
                    composer.h0()
                }
                P.d_2.X(composer, measurePolicy, A0.k_2.f)
                P.d_2.X(composer, localMap, A0.k_2.e)
                val setHash = A0.k_2.g
                if (composer.O || composer.J() != hash) {
                    j3.g_2.r(hash, composer, hash, setHash)
                }
                P.d_2.X(composer, materialized, A0.k_2.d)
                // Only slot 0xe of dirty is forwarded, so a default message arrives with 0 in that
                // slot.
                A3_2.b(
                    message, null, (composer.m(P_2.a) as N_2).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, dirty and 0xe, 0, 131066
                )
                composer.r(true)
            }
            val scope = composer.t()
            if (scope != null) {
                // MessageRestart receives the resolved message, which means the loaded default
                // string when the default branch ran.
                scope.d = MessageRestart(message, changed, defaults, 3)
            }
        }

        @JvmStatic
        fun createParagraph(
            text: String,
            style: K_2,
            constraints: Long,
            density: V0.b_2,
            fontFamilyResolver: O0.m_2,
            placeholders: List<*>?,
            maxLines: Int,
            mask: Int
        ): J0.a_2 {
            // D8.z_2.s is always the fourth argument of R0.d_2. It also replaces placeholders when
            // bit 0x20 of mask is set, so mask 0x20 ignores a list that was passed in.
            val empty = D8.z_2.s
            val spans = if ((mask and 0x20) != 0) empty else placeholders
            // The third argument of J0.a_2 is fixed at false. maxLines and constraints are passed
            // through unchanged.
            return J0.a_2(R0.d_2(text, style, spans, empty, fontFamilyResolver, density), maxLines, false, constraints)
        }

        @JvmStatic
        fun dartPad(
            onUndo: Function0<Unit>,
            currentTurn: Turn,
            onConfirmOneDartTurn: Function0<Unit>,
            onSubmitDart: Function2<Any?, Any?, Unit>,
            composer: q_2,
            changed: Int
        ) {
            // Builds a column containing three rows. The top row holds three dart slots and the
            // bullseye, bull and miss buttons. Four rows hold segments 1 to 20. The bottom row
            // holds undo, SINGLE, DOUBLE, TRIPLE and a confirm button.
            composer.W(1595124076)
            val dartTurn = if (currentTurn is DartTurn) currentTurn else null
            composer.U(-1015136672)
            var stateValue = composer.J()
            val empty = m_2.a
            // multiplierState is created with SINGLE only when nothing is stored, so its identity
            // stays fixed. The three setters and submitSegment all capture this same object.
            if (stateValue === empty) {
                stateValue = P.d_2.Q(Multiplier.SINGLE, U_2.x)
                composer.e0(stateValue)
            }
            val multiplierState = stateValue as Z_2
            composer.r(false)
            composer.U(-1015131403)
            // Same test as in segmentRow, applied to this function's onSubmitDart slot 0x1c00: the
            // callback counts as flagged when composer.h returns true, or when its bits already
            // equal 2048.
            val submitChanged = (((changed and 0x1c00) xor 0xc00) > 2048 && composer.h(onSubmitDart)) ||
                (changed and 0xc00) == 2048
            var submitValue = composer.J()
            if (submitChanged || submitValue === empty) {
                // submitSegment is rebuilt from multiplierState and onSubmitDart only when the
                // callback is flagged. It is the single callback shared by every segment button
                // and every row below.
                submitValue = f0_2(multiplierState, 8, onSubmitDart)
                composer.e0(submitValue)
            }
            val submitSegment = submitValue as Function1<Any?, Unit>
            composer.r(false)
            // finished can come from any Turn. complete needs a DartTurn whose isComplete() is
            // true, so a turn that is not a DartTurn never counts as complete.
            val finished = currentTurn.finished
            val complete = dartTurn != null && dartTurn.isComplete()
            val modifier = n_2.s
            val columnPolicy = t_2.a(w.l_2.c, b0.b_2.E, composer, 0)
            val columnHash = composer.P_3
            val columnLocalMap = composer.o()
            val columnModifier = b0.a_2.d(composer, modifier)
            val factory = A0.k_2.b
            // hasApplier is computed once and reused in the guard before each of the four nested
            // layouts.
            val hasApplier = composer.a is P.e_2
            if (!hasApplier) {
                P.d_2.K()
                throw NullPointerException()
            }
            composer.Y()
            if (composer.O) {
                composer.n(factory)
            } else {
                composer.h0()
            }
            val setMeasurePolicy = A0.k_2.f
            P.d_2.X(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = A0.k_2.e
            P.d_2.X(composer, columnLocalMap, setLocalMap)
            val setHash = A0.k_2.g
            if (composer.O || composer.J() != columnHash) {
                j3.g_2.r(columnHash, composer, columnHash, setHash)
            }
            val setModifier = A0.k_2.d
            P.d_2.X(composer, columnModifier, setModifier)
            val topRowModifier = v_2.b(modifier, 1.0f)
            val start = w.l_2.a
            val centerVertically = b0.b_2.B
            val topRowPolicy = W_2.a(start, centerVertically, composer, 0)
            val topRowHash = composer.P_3
            val topRowLocalMap = composer.o()
            val topRowMaterialized = b0.a_2.d(composer, topRowModifier)
            if (!hasApplier) {
                P.d_2.K()
                throw NullPointerException()
            }
            composer.Y()
            if (composer.O) {
                composer.n(factory)
            } else {
                composer.h0()
            }
            P.d_2.X(composer, topRowPolicy, setMeasurePolicy)
            P.d_2.X(composer, topRowLocalMap, setLocalMap)
            if (composer.O || composer.J() != topRowHash) {
                j3.g_2.r(topRowHash, composer, topRowHash, setHash)
            }
            P.d_2.X(composer, topRowMaterialized, setModifier)
            val rowScope = w.Z_2.a
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            val dartsModifier = rowScope.a(fillMaxSize, 2.0f, true)
            val dartsPolicy = W_2.a(start, b0.b_2.C, composer, 48)
            val dartsHash = composer.P_3
            val dartsLocalMap = composer.o()
            val dartsMaterialized = b0.a_2.d(composer, dartsModifier)
            if (!hasApplier) {
                P.d_2.K()
                throw NullPointerException()
            }
            composer.Y()
            if (composer.O) {
                composer.n(factory)
            } else {
                composer.h0()
            }
            P.d_2.X(composer, dartsPolicy, setMeasurePolicy)
            P.d_2.X(composer, dartsLocalMap, setLocalMap)
            if (composer.O || composer.J() != dartsHash) {
                j3.g_2.r(dartsHash, composer, dartsHash, setHash)
            }
            P.d_2.X(composer, dartsMaterialized, setModifier)
            // The slots take the darts at positions 0, 1 and 2 through r_2.Y0 and r_2.Z0. Without
            // a DartTurn, all three receive null and show the empty-slot image.
            dartSlot(6, if (dartTurn != null) r_2.Y0(dartTurn.darts) as Dart? else null, composer, finished)
            dartSlot(6, if (dartTurn != null) r_2.Z0(1, dartTurn.darts) as Dart? else null, composer, finished)
            dartSlot(6, if (dartTurn != null) r_2.Z0(2, dartTurn.darts) as Dart? else null, composer, finished)
            composer.r(true)
            val bullseye = Segment.BULLSEYE
            // Every input control is enabled only while !finished && !complete. The expression is
            // recomputed for each control, so all of them change together.
            val bullseyeEnabled = !finished && !complete
            composer.U(-405713925)
            val bullseyeChanged = composer.h(submitSegment)
            var bullseyeValue = composer.J()
            if (bullseyeChanged || bullseyeValue === empty) {
                // Bullseye, bull and miss each wrap submitSegment with i0_2 and a distinct
                // integer: 6, 7 and 8. Each is rebuilt only when submitSegment is flagged.
                bullseyeValue = i0_2(6, submitSegment)
                composer.e0(bullseyeValue)
            }
            val onBullseye = bullseyeValue as Function0<Unit>
            composer.r(false)
            segmentButton(bullseye, bullseyeEnabled, onBullseye, composer, 54)
            val spacing = 2f
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            val bull = Segment.BULL
            val bullEnabled = !finished && !complete
            composer.U(-405706921)
            val bullChanged = composer.h(submitSegment)
            var bullValue = composer.J()
            if (bullChanged || bullValue === empty) {
                bullValue = i0_2(7, submitSegment)
                composer.e0(bullValue)
            }
            val onBull = bullValue as Function0<Unit>
            composer.r(false)
            segmentButton(bull, bullEnabled, onBull, composer, 54)
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            val missSegment = Segment.MISS
            val missEnabled = !finished && !complete
            composer.U(-405700041)
            val missChanged = composer.h(submitSegment)
            var missValue = composer.J()
            if (missChanged || missValue === empty) {
                missValue = i0_2(8, submitSegment)
                composer.e0(missValue)
            }
            val onMiss = missValue as Function0<Unit>
            composer.r(false)
            segmentButton(missSegment, missEnabled, onMiss, composer, 54)
            j3.g_2.t(composer, true, modifier, spacing, composer)
            // Segments are laid out as 1 to 5, 6 to 10, 11 to 15 and 16 to 20. Every row receives
            // the flags 390 and the shared submitSegment.
            segmentRow(!finished && !complete, s_2.z0(arrayOf(1, 2, 3, 4, 5)), submitSegment, composer, 390)
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            segmentRow(!finished && !complete, s_2.z0(arrayOf(6, 7, 8, 9, 10)), submitSegment, composer, 390)
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            segmentRow(!finished && !complete, s_2.z0(arrayOf(11, 12, 13, 14, 15)), submitSegment, composer, 390)
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            segmentRow(!finished && !complete, s_2.z0(arrayOf(16, 17, 18, 19, 20)), submitSegment, composer, 390)
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            val bottomRowModifier = v_2.b(fillMaxSize, 1.0f)
            val bottomRowPolicy = W_2.a(start, centerVertically, composer, 0)
            val bottomRowHash = composer.P_3
            val bottomRowLocalMap = composer.o()
            val bottomRowMaterialized = b0.a_2.d(composer, bottomRowModifier)
            if (!hasApplier) {
                P.d_2.K()
                throw NullPointerException()
            }
            composer.Y()
            if (composer.O) {
                composer.n(factory)
            } else {
                composer.h0()
            }
            P.d_2.X(composer, bottomRowPolicy, setMeasurePolicy)
            P.d_2.X(composer, bottomRowLocalMap, setLocalMap)
            if (composer.O || composer.J() != bottomRowHash) {
                j3.g_2.r(bottomRowHash, composer, bottomRowHash, setHash)
            }
            P.d_2.X(composer, bottomRowMaterialized, setModifier)
            val undoModifier = rowScope.a(modifier, 1.0f, true)
            composer.U(-405659122)
            // onUndo is the first parameter and uses slot 0xe. The test has the same shape as
            // submitChanged, with 6 and 4 in place of 0xc00 and 2048.
            val undoChanged = (((changed and 0xe) xor 6) > 4 && composer.h(onUndo)) || (changed and 6) == 4
            var undoValue = composer.J()
            if (undoChanged || undoValue === empty) {
                undoValue = InvokeAction(onUndo, 6)
                composer.e0(undoValue)
            }
            val onUndoClick = undoValue as Function0<Unit>
            composer.r(false)
            g4.n_2.a(
                undoModifier, fillMaxSize, 0L, 0L, 0.0f, 0.0f, 0.0f, null, false, false, onUndoClick,
                PadSingletons.undoLabel, composer, 48, 48, 1020
            )
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            val singleEnabled = !finished && !complete
            val singleSelected = multiplierState.value == Multiplier.SINGLE
            composer.U(-405633976)
            var singleValue = composer.J()
            // Each MultiplierSetter is built only once, with no change check, because the
            // multiplierState it captures never changes identity.
            if (singleValue === empty) {
                singleValue = MultiplierSetter(multiplierState, 11)
                composer.e0(singleValue)
            }
            val onSingle = singleValue as Function0<Unit>
            composer.r(false)
            // Each toggle compares the stored multiplier with its own constant, so exactly one of
            // the three is selected at a time.
            multiplierToggle("SINGLE", singleEnabled, singleSelected, onSingle, composer, 24582)
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            val doubleEnabled = !finished && !complete
            val doubleSelected = multiplierState.value == Multiplier.DOUBLE
            composer.U(-405621240)
            var doubleValue = composer.J()
            if (doubleValue === empty) {
                doubleValue = MultiplierSetter(multiplierState, 12)
                composer.e0(doubleValue)
            }
            val onDouble = doubleValue as Function0<Unit>
            composer.r(false)
            multiplierToggle("DOUBLE", doubleEnabled, doubleSelected, onDouble, composer, 24582)
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            val tripleEnabled = !finished && !complete
            val tripleSelected = multiplierState.value == Multiplier.TRIPLE
            composer.U(-405608504)
            var tripleValue = composer.J()
            if (tripleValue === empty) {
                tripleValue = MultiplierSetter(multiplierState, 13)
                composer.e0(tripleValue)
            }
            val onTriple = tripleValue as Function0<Unit>
            composer.r(false)
            multiplierToggle("TRIPLE", tripleEnabled, tripleSelected, onTriple, composer, 24582)
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            val confirmColor: Long
            // Once the DartTurn is complete, the confirm background switches from .o to .h and the
            // content color switches from AppColors.neutral to .i. A turn that is not a DartTurn
            // keeps the idle colors.
            if (dartTurn != null && dartTurn.isComplete()) {
                composer.U(311317948)
                confirmColor = (composer.m(P_2.a) as N_2).h
                composer.r(false)
            } else {
                composer.U(311407042)
                confirmColor = (composer.m(P_2.a) as N_2).o
                composer.r(false)
            }
            composer.U(-405592456)
            val contentColor = if (dartTurn != null && dartTurn.isComplete()) (composer.m(P_2.a) as N_2).i else AppColors.neutral
            composer.r(false)
            // The second flag word takes bits 0x380 of changed, which is onConfirmOneDartTurn's
            // slot, shifted right 6 into 0xe.
            g4.n_2.a(
                rowScope.a(fillMaxSize, 1.0f, true), null, confirmColor, contentColor, 0.0f, 0.0f, 0.0f, null, false, false,
                onConfirmOneDartTurn, X.i_2.c(-1784459620, ConfirmLabel(dartTurn, 1, currentTurn), composer), composer, 0,
                ((changed shr 6) and 0xe) or 0x30, 1010
            )
            // These two closing calls end the bottom row and the outer column. Keep them paired
            // with the layouts opened above when adding rows.
            composer.r(true)
            composer.r(true)
            val scope = composer.t()
            if (scope != null) {
                // PadRestart keeps all four inputs along with the original changed value.
                scope.d = PadRestart(onUndo, currentTurn, onConfirmOneDartTurn, onSubmitDart, changed, 2)
            }
        }

        @JvmStatic
        fun statisticsScreen(onOpenAccount: NavigationAction, onAuthenticated: NavigationAction, composer: q_2, changed: Int) {
            // accountAction starts as onOpenAccount and is set to null for users who are not
            // guests, so only guests get an account action passed down.
            var accountAction: NavigationAction? = onOpenAccount
            composer.W(737561104)
            val dirty = if ((changed and 0xe) == 0) {
                (if (composer.j(onOpenAccount)) 4 else 2) or changed
            } else {
                changed
            }
            // Slots: onOpenAccount uses 0xe and onAuthenticated uses 0x70. Both are compared by
            // reference through composer.j.
            val flags = if ((changed and 0x70) == 0) dirty or (if (composer.j(onAuthenticated)) 32 else 16) else dirty
            // (flags and 0x5b) == 18 means both slots hold their unflagged values, 2 and 16. The
            // body runs whenever that fails or composer.z() is false.
            if ((flags and 0x5b) != 18 || !composer.z()) {
                composer.V(1890788296)
                // No owner throws IllegalStateException. The extras come from owner.g() when the
                // owner is an androidx.lifecycle.j_2, and from h2.a_2.u otherwise.
                val owner = i2.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = J_2.z(owner, composer)
                composer.V(1729797275)
                val extras = if (owner is androidx.lifecycle.j_2) owner.g() else h2.a_2.u
                val viewModel = s0.c_2.k0(StatisticsViewModel::class.java, owner, factory, extras, composer)
                composer.r(false)
                composer.r(false)
                val model = viewModel as StatisticsViewModel
                val initialUser = model.user
                // userState starts from model.user, so the first pass already has a profile to
                // test isGuest on.
                val userState = P.d_2.w(model.userState, initialUser, null, composer, 72, 2)
                val context = composer.m(AndroidCompositionLocals_androidKt.b) as Context
                composer.U(-1790897328)
                val authAction: AuthAction?
                if ((userState.value as UserProfile).isGuest) {
                    composer.V(1890788296)
                    val authOwner = i2.b_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val authFactory = J_2.z(authOwner, composer)
                    composer.V(1729797275)
                    val authExtras = if (authOwner is androidx.lifecycle.j_2) authOwner.g() else h2.a_2.u
                    val authViewModelValue = s0.c_2.k0(AuthViewModel::class.java, authOwner, authFactory, authExtras, composer)
                    composer.r(false)
                    composer.r(false)
                    val authViewModel = authViewModelValue as AuthViewModel
                    authAction = AuthAction(authViewModel, context, 6)
                    val authState = authViewModel.authState
                    composer.U(-1790882595)
                    // True when onAuthenticated's slot holds 32. The wrapped InvokeAction is
                    // rebuilt then, or when nothing is stored yet.
                    val authenticatedChanged = (flags and 0x70) == 32
                    var remembered = composer.J()
                    if (authenticatedChanged || remembered === m_2.a) {
                        remembered = InvokeAction(onAuthenticated, 25)
                        composer.e0(remembered)
                    }
                    val onSignedIn = remembered as Function0<Unit>
                    composer.r(false)
                    s0.c_2.e(authState, onSignedIn, onOpenAccount, composer, ((flags shl 6) and 0x380) or 8)
                } else {
                    accountAction = null
                    authAction = null
                }
                composer.r(false)
                val cricketHistory = P.d_2.x(model.cricketGames, composer, 8)
                val overview = P.d_2.x(model.overview, composer, 8)
                val user = userState.value as UserProfile
                val datePickerVisible = model.datePickerVisible.value as Boolean
                val onToggleDatePicker = StatisticsAction(model, 0)
                val startDate = model.startDate
                val startValue = startDate.value
                val endDate = model.endDate
                // A preset counts as selected only when there is no end date and the start equals
                // StatisticsViewModel.periodStart for that preset's adjuster: null for today,
                // previousOrSame(MONDAY) for the week, then firstDayOfMonth and firstDayOfYear. A
                // custom start with no end that matches none of these leaves every preset flag
                // false.
                val todaySelected = if (startValue != null && endDate.value == null) {
                    (startDate.value!! as Number).toLong() == StatisticsViewModel.periodStart(null)
                } else {
                    false
                }
                val weekSelected = if (startDate.value != null && endDate.value == null) {
                    (startDate.value!! as Number).toLong() ==
                        StatisticsViewModel.periodStart(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                } else {
                    false
                }
                val monthSelected = if (startDate.value != null && endDate.value == null) {
                    (startDate.value!! as Number).toLong() ==
                        StatisticsViewModel.periodStart(TemporalAdjusters.firstDayOfMonth())
                } else {
                    false
                }
                val yearSelected = if (startDate.value != null && endDate.value == null) {
                    (startDate.value!! as Number).toLong() ==
                        StatisticsViewModel.periodStart(TemporalAdjusters.firstDayOfYear())
                } else {
                    false
                }
                // All time means neither bound is set. A set end date makes all five preset flags
                // false.
                val allTimeSelected = startDate.value == null && endDate.value == null
                val onSelectToday = StatisticsAction(model, 1)
                val onSelectWeek = StatisticsAction(model, 2)
                val onSelectMonth = StatisticsAction(model, 3)
                val onSelectYear = StatisticsAction(model, 4)
                val onSelectAllTime = StatisticsAction(model, 5)
                val selectedStart = startDate.value as Long?
                val rangeStart = if (selectedStart == null) (userState.value as UserProfile).createdAt else selectedStart
                val rangeEnd = endDate.value as Long?
                val currentUser = model.user
                val userId = currentUser.id
                val games = model.x01Games
                val average = ScoreMath.average(userId, games)
                val playerId = currentUser.id
                val rate = RateMath.rate(playerId, games)
                val overallAverage = model.averageScore()
                val currentAverage = model.averageScore()
                // weekStart is local midnight today minus 6 days, and previousWeekStart is 7 days
                // before that. On a Sunday, for example, the window runs from the Monday two weeks
                // back to last Monday, both at 00:00 in the system zone.
                val weekStart: ZonedDateTime = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).minusDays(6L)
                val previousWeekStart: ChronoZonedDateTime<*> = weekStart.minusDays(7L)
                val previousWeekGames = ArrayList<Any?>()
                val gameIterator = games.listIterator()
                while (true) {
                    // The list iterator is cast to A0.s_2 on every pass, so a games list whose
                    // iterator is any other type throws ClassCastException.
                    val snapshotIterator = gameIterator as A0.s_2
                    if (!snapshotIterator.hasNext()) {
                        break
                    }
                    val game = snapshotIterator.next()
                    val record = game as GameRecord
                    val from = previousWeekStart.toEpochSecond()
                    val to = weekStart.toEpochSecond()
                    val playedAt = record.playedAt
                    // Both ends are inclusive and compared with playedAt in epoch seconds. A game
                    // exactly at weekStart therefore falls inside the earlier window.
                    if (from <= playedAt && playedAt <= to) {
                        previousWeekGames.add(game)
                    }
                }
                // averageChange is the current average minus the average over that earlier window.
                // A positive value means the current figure is higher.
                val averageChange = currentAverage - ScoreMath.average(playerId, previousWeekGames)
                val legsWonIterator = games.listIterator()
                // Sums each record's legs won for this player. Records in which playerIndex
                // returns null add 0.
                var legsWon = 0
                while (true) {
                    val snapshotIterator = legsWonIterator as A0.s_2
                    if (!snapshotIterator.hasNext()) {
                        break
                    }
                    val record = snapshotIterator.next() as GameRecord
                    val index = record.playerIndex(playerId)
                    legsWon += if (index != null) record.legsWon(index.toInt()) else 0
                }
                val legsPlayedIterator = games.listIterator()
                // Sums legs played the same way. Together with legsWon it feeds one J_2.b call in
                // statisticsContent.
                var legsPlayed = 0
                while (true) {
                    val snapshotIterator = legsPlayedIterator as A0.s_2
                    if (!snapshotIterator.hasNext()) {
                        break
                    }
                    val record = snapshotIterator.next() as GameRecord
                    val index = record.playerIndex(playerId)
                    legsPlayed += if (index != null) record.legsPlayed(index.toInt()) else 0
                }
                val highestScoreIterator = games.listIterator()
                // Both maxima start at 0. With no games, or a player who appears in none,
                // highestScore and highestCheckout stay 0.
                var highestScore = 0
                while (true) {
                    val snapshotIterator = highestScoreIterator as A0.s_2
                    if (!snapshotIterator.hasNext()) {
                        break
                    }
                    val record = snapshotIterator.next() as GameRecord
                    val index = record.playerIndex(playerId)
                    highestScore = maxOf(highestScore, if (index != null) record.highestScore(index.toInt()).toInt() else 0)
                }
                val highestCheckoutIterator = games.listIterator()
                var highestCheckout = 0
                while (true) {
                    val snapshotIterator = highestCheckoutIterator as A0.s_2
                    if (!snapshotIterator.hasNext()) {
                        break
                    }
                    val record = snapshotIterator.next() as GameRecord
                    val index = record.playerIndex(playerId)
                    highestCheckout = maxOf(highestCheckout, if (index != null) record.highestCheckout(index.toInt()) else 0)
                }
                // Gathers every scoreRanges entry for the player across all games. D8.B_2.s stands
                // in when the player is absent, so those records add nothing.
                val rangeEntries = ArrayList<Any?>()
                val rangeIterator = games.listIterator()
                while (true) {
                    val snapshotIterator = rangeIterator as A0.s_2
                    if (!snapshotIterator.hasNext()) {
                        break
                    }
                    val record = snapshotIterator.next() as GameRecord
                    val index = record.playerIndex(playerId)
                    var entries: Set<*>? = if (index != null) {
                        record.scoreRanges(index.toInt()).entries
                    } else {
                        null
                    }
                    if (entries == null) {
                        entries = D8.B_2.s
                    }
                    x_2.I0(rangeEntries, entries as Iterable<*>)
                }
                // Groups the values by String key, then sums each group. For example, {"100_119":
                // 2} and {"100_119": 3, "0_19": 1} give {"100_119": 5, "0_19": 1}, with keys in
                // first-seen order because LinkedHashMap keeps insertion order.
                val groupedRanges = LinkedHashMap<Any?, Any?>()
                for (entry in rangeEntries as ArrayList<Map.Entry<*, *>>) {
                    val key = entry.key as String
                    var bucket = groupedRanges.get(key)
                    if (bucket == null) {
                        bucket = ArrayList<Any?>()
                        groupedRanges.put(key, bucket)
                    }
                    (bucket as MutableList<Any?>).add((entry.value as Number).toInt())
                }
                val rangeTotals = LinkedHashMap<Any?, Any?>(H_2.d0(groupedRanges.size))
                for (entry in groupedRanges.entries) {
                    val key = entry.key
                    val values = entry.value as List<*> as Iterable<*>
                    var total = 0
                    for (number in values as Iterable<Number>) {
                        total += number.toInt()
                    }
                    rangeTotals.put(key, total)
                }
                val cricketGames = cricketHistory.value as List<*>
                val onOpenGame = P.B_2(10, model)
                // The five overview figures are read separately from the same overview state value
                // and passed on one by one.
                val overviewAverage = (overview.value as OverviewStats).averageScore
                val overviewBest = (overview.value as OverviewStats).bestAverage
                val overviewHigh = (overview.value as OverviewStats).highScore
                val overviewLow = (overview.value as OverviewStats).lowScore
                val overviewGames = (overview.value as OverviewStats).gamesPlayed
                statisticsContent(
                    user, accountAction, authAction, datePickerVisible, onToggleDatePicker, todaySelected, weekSelected,
                    monthSelected, yearSelected, allTimeSelected, onSelectToday, onSelectWeek, onSelectMonth, onSelectYear,
                    onSelectAllTime, rangeStart, rangeEnd, average, rate, overallAverage, averageChange, legsWon,
                    legsPlayed, highestScore, highestCheckout, rangeTotals, model.x01Games, cricketGames, onOpenGame,
                    overviewAverage, overviewBest, overviewHigh, overviewLow, overviewGames, composer, 8, 0,
                    android.R.string.cancel, 0
                )
            } else {
                // Reached only when both slots are unflagged and composer.z() is true. No view
                // model is looked up on this path.
                composer.O()
            }
            val scope = composer.t()
            if (scope != null) {
                // Only the two navigation actions and changed are kept. Everything else is read
                // again from the view models on the next run.
                scope.d = StatisticsScreenRestart(onOpenAccount, onAuthenticated, changed, 2)
            }
        }

        @JvmStatic
        fun segmentButton(segment: Segment, enabled: Boolean, onSubmitDart: Function0<Unit>, composer: q_2, changed: Int) {
            val rowScope = w.Z_2.a
            composer.W(-1018965517)
            // Slots: row scope 0xe, segment 0x70, enabled 0x380 and onSubmitDart 0x1c00. The skip
            // value 1170 is 2+16+128+1024, and each of those bits survives the 0x16db mask.
            var dirty = if ((changed and 0xe) == 0) {
                (if (composer.h(rowScope)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.h(segment)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.i(enabled)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.j(onSubmitDart)) 2048 else 1024)
            }
            if ((dirty and 0x16db) == 1170 && composer.z()) {
                composer.O()
            } else {
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                // enabled's 0x380 shifted left 21 lands at 0x70000000, and onSubmitDart's 0x1c00
                // shifted right 9 lands at 0xe. This is the same mapping multiplierToggle uses for
                // g4.n_2.a.
                g4.n_2.a(
                    rowScope.a(fillMaxSize, 1.0f, true), fillMaxSize, 0L, 0L, 0.0f, 0.0f, 0.0f, null, false, enabled,
                    onSubmitDart, X.i_2.c(-466529525, SegmentLabel(0, segment, enabled), composer), composer,
                    ((dirty shl 21) and 0x70000000) or 0x30, ((dirty shr 9) and 0xe) or 0x30, 508
                )
            }
            val scope = composer.t()
            if (scope != null) {
                // Stores segment, enabled, the callback and the original changed value in a
                // RowRestart, the class segmentRow also uses.
                scope.d = RowRestart(segment, enabled, onSubmitDart, changed, 3)
            }
        }

        /** Packs two floats into one long, [first] in the upper 32 bits. */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // The low word is masked with 0xffffffffL so that sign extension from a negative
            // second float cannot overwrite the first float's bits. For example, -1f has raw bits
            // 0xbf800000, toLong turns that into 0xffffffffbf800000, and the mask reduces it to
            // 0x00000000bf800000.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun statisticsContent(
            user: UserProfile,
            onAccountClick: Function0<Unit>?,
            authAction: AuthAction?,
            datePickerVisible: Boolean,
            onToggleDatePicker: StatisticsAction,
            todaySelected: Boolean,
            weekSelected: Boolean,
            monthSelected: Boolean,
            yearSelected: Boolean,
            allTimeSelected: Boolean,
            onSelectToday: StatisticsAction,
            onSelectWeek: StatisticsAction,
            onSelectMonth: StatisticsAction,
            onSelectYear: StatisticsAction,
            onSelectAllTime: StatisticsAction,
            startDate: Long?,
            endDate: Long?,
            average: Double,
            rate: Double,
            overallAverage: Double,
            averageChange: Double,
            legsWon: Int,
            legsPlayed: Int,
            highestScore: Int,
            highestCheckout: Int,
            scoreRanges: LinkedHashMap<Any?, Any?>,
            x01GamesHistory: List<*>,
            cricketGamesHistory: List<*>,
            onOpenGame: P.B_2,
            overviewAverage: Double,
            overviewBest: Double,
            overviewHigh: Int,
            overviewLow: Int,
            overviewGames: Int,
            composer: q_2,
            changed: Int,
            changed1: Int,
            changed2: Int,
            changed3: Int
        ) {
            // Thirty-four value parameters spread over four flag words, each holding ten 3-bit
            // slots starting at bit 1. For example, allTimeSelected, the tenth parameter, sits at
            // 0x70000000 of changed, and onSelectAllTime, the fifteenth, sits at 0xe000 of
            // changed1. Every flag expression below moves a parameter's slot into the slot the
            // callee expects.
            composer.W(24812796)
            val scrollState = i8.c_2.A(composer)
            val modifier = n_2.s
            val horizontalPadding = 16f
            // horizontalPadding is passed twice to a_2.m with mask 10. The result is then wrapped
            // by i8.c_2.H together with the scroll state from i8.c_2.A.
            val columnModifier = i8.c_2.H(
                androidx.compose.foundation.layout.a_2.m(modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10),
                scrollState
            )
            val centerHorizontally = b0.b_2.F
            val columnPolicy = t_2.a(w.l_2.c, centerHorizontally, composer, 48)
            val columnHash = composer.P_3
            val columnLocalMap = composer.o()
            val columnMaterialized = b0.a_2.d(composer, columnModifier)
            val factory = A0.k_2.b
            val hasApplier = composer.a is P.e_2
            if (!hasApplier) {
                P.d_2.K()
                throw NullPointerException()
            }
            composer.Y()
            if (composer.O) {
                composer.n(factory)
            } else {
                composer.h0()
            }
            val setMeasurePolicy = A0.k_2.f
            P.d_2.X(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = A0.k_2.e
            P.d_2.X(composer, columnLocalMap, setLocalMap)
            val setHash = A0.k_2.g
            if (composer.O || composer.J() != columnHash) {
                j3.g_2.r(columnHash, composer, columnHash, setHash)
            }
            val setModifier = A0.k_2.d
            P.d_2.X(composer, columnMaterialized, setModifier)
            val topSpacing = 12f
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, topSpacing))
            composer.U(690921638)
            // The account block needs both onAccountClick and authAction. statisticsScreen sets
            // both for guests and neither for anyone else.
            if (onAccountClick != null && authAction != null) {
                // authAction's slot, 0x380 of changed, is moved right 6 to 0xe, while
                // onAccountClick's slot 0x70 stays where it is.
                n6.b_2.c(authAction, onAccountClick, composer, ((changed shr 6) and 0xe) or (changed and 0x70))
                w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, topSpacing))
            }
            composer.r(false)
            val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
            val spaceBetween = w.l_2.g
            val centerVertically = b0.b_2.B
            val filterPolicy = W_2.a(spaceBetween, centerVertically, composer, 6)
            val filterHash = composer.P_3
            val filterLocalMap = composer.o()
            val filterMaterialized = b0.a_2.d(composer, fillMaxWidth)
            if (!hasApplier) {
                P.d_2.K()
                throw NullPointerException()
            }
            composer.Y()
            if (composer.O) {
                composer.n(factory)
            } else {
                composer.h0()
            }
            P.d_2.X(composer, filterPolicy, setMeasurePolicy)
            P.d_2.X(composer, filterLocalMap, setLocalMap)
            if (composer.O || composer.J() != filterHash) {
                j3.g_2.r(filterHash, composer, filterHash, setHash)
            }
            P.d_2.X(composer, filterMaterialized, setModifier)
            // (changed shr 21) and 0x380 moves allTimeSelected from 0x70000000 to 0x380. (changed1
            // shr 3) and 0x1c00 moves onSelectAllTime from 0xe000 to 0x1c00. The 6 fills the first
            // slot for the 62f argument.
            J_2.f(
                62f, a.a_2.d0(2131820766, composer), allTimeSelected, onSelectAllTime, composer,
                ((changed shr 21) and 0x380) or 6 or ((changed1 shr 3) and 0x1c00), 0
            )
            val start = w.l_2.a
            val periodPolicy = W_2.a(start, centerVertically, composer, 0)
            val periodHash = composer.P_3
            val periodLocalMap = composer.o()
            val periodMaterialized = b0.a_2.d(composer, modifier)
            if (!hasApplier) {
                P.d_2.K()
                throw NullPointerException()
            }
            composer.Y()
            if (composer.O) {
                composer.n(factory)
            } else {
                composer.h0()
            }
            P.d_2.X(composer, periodPolicy, setMeasurePolicy)
            P.d_2.X(composer, periodLocalMap, setLocalMap)
            if (composer.O || composer.J() != periodHash) {
                j3.g_2.r(periodHash, composer, periodHash, setHash)
            }
            P.d_2.X(composer, periodMaterialized, setModifier)
            // The preset chips follow one pattern. Today's flag sits at 0x70000 of changed and is
            // shifted right 9 to 0x380, and its callback at 0xe of changed1 is shifted left 9 to
            // 0x1c00. Each later chip's selected flag is shifted right 3 more, and its callback
            // bits are shifted left 3 fewer.
            J_2.f(
                0.0f, a.a_2.d0(2131820769, composer), todaySelected, onSelectToday, composer,
                ((changed shr 9) and 0x380) or ((changed1 shl 9) and 0x1c00), 1
            )
            val chipSpacing = 4f
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, chipSpacing))
            J_2.f(
                0.0f, a.a_2.d0(2131820770, composer), weekSelected, onSelectWeek, composer,
                ((changed shr 12) and 0x380) or ((changed1 shl 6) and 0x1c00), 1
            )
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, chipSpacing))
            J_2.f(
                0.0f, a.a_2.d0(2131820767, composer), monthSelected, onSelectMonth, composer,
                ((changed shr 15) and 0x380) or ((changed1 shl 3) and 0x1c00), 1
            )
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, chipSpacing))
            J_2.f(
                0.0f, a.a_2.d0(2131820771, composer), yearSelected, onSelectYear, composer,
                ((changed shr 18) and 0x380) or (changed1 and 0x1c00), 1
            )
            composer.r(true)
            composer.r(true)
            val spacing = 8f
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            val datePolicy = W_2.a(spaceBetween, b0.b_2.C, composer, 54)
            val dateHash = composer.P_3
            val dateLocalMap = composer.o()
            val dateMaterialized = b0.a_2.d(composer, fillMaxWidth)
            if (!hasApplier) {
                P.d_2.K()
                throw NullPointerException()
            }
            composer.Y()
            if (composer.O) {
                composer.n(factory)
            } else {
                composer.h0()
            }
            P.d_2.X(composer, datePolicy, setMeasurePolicy)
            P.d_2.X(composer, dateLocalMap, setLocalMap)
            if (composer.O || composer.J() != dateHash) {
                j3.g_2.r(dateHash, composer, dateHash, setHash)
            }
            P.d_2.X(composer, dateMaterialized, setModifier)
            // (changed1 shr 15) and 0x7e brings startDate (0x70000) and endDate (0x380000) down to
            // 0xe and 0x70.
            J_2.d(startDate, endDate, composer, (changed1 shr 15) and 0x7e)
            // datePickerVisible (0x1c00) and onToggleDatePicker (0xe000) shifted right 6 land at
            // 0x70 and 0x380. The first argument is null, so its slot stays 0.
            J_2.g(null, datePickerVisible, onToggleDatePicker, composer, (changed shr 6) and 0x3f0)
            composer.r(true)
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            C0.e(
                androidx.compose.ui.layout.a_2.b(modifier, DividerLayout(1, horizontalPadding)), 0.0f, 0L, composer, 0, 6
            )
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            // average and rate sit at 0x1c00000 and 0xe000000 of changed1. Shifting right 21
            // places them in the first two slots.
            s0.c_2.q(average, rate, composer, (changed1 shr 21) and 0x7e)
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            // overallAverage moves from 0x70000000 of changed1 down to 0x70, and averageChange
            // moves from 0xe of changed2 up to 0x380. The 6 covers fillMaxWidth.
            s0.c_2.p(
                fillMaxWidth, overallAverage, averageChange, composer,
                ((changed1 shr 24) and 0x70) or 6 or ((changed2 shl 6) and 0x380)
            )
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            // legsWon and legsPlayed, in slots 0x70 and 0x380 of changed2, shift right 3 into 0xe
            // and 0x70.
            J_2.b(legsWon, legsPlayed, composer, (changed2 shr 3) and 0x7e)
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            val cardsPolicy = W_2.a(start, centerVertically, composer, 0)
            val cardsHash = composer.P_3
            val cardsLocalMap = composer.o()
            val cardsMaterialized = b0.a_2.d(composer, fillMaxWidth)
            if (!hasApplier) {
                P.d_2.K()
                throw NullPointerException()
            }
            composer.Y()
            if (composer.O) {
                composer.n(factory)
            } else {
                composer.h0()
            }
            P.d_2.X(composer, cardsPolicy, setMeasurePolicy)
            P.d_2.X(composer, cardsLocalMap, setLocalMap)
            if (composer.O || composer.J() != cardsHash) {
                j3.g_2.r(cardsHash, composer, cardsHash, setHash)
            }
            P.d_2.X(composer, cardsMaterialized, setModifier)
            val rowScope = w.Z_2.a
            // The two cards share the row 0.6 to 0.4 by weight. highestScore moves from 0x1c00 and
            // highestCheckout from 0xe000 of changed2 into 0x70.
            n6.b_2.d(rowScope.a(modifier, 0.6f, true), highestScore, composer, (changed2 shr 6) and 0x70, 0)
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            n6.b_2.g(rowScope.a(modifier, 0.4f, true), highestCheckout, composer, (changed2 shr 9) and 0x70, 0)
            j3.g_2.t(composer, true, modifier, spacing, composer)
            // overviewAverage comes down from 0x70000000 of changed2 to 0xe. overviewBest, High,
            // Low and Games sit in the first four slots of changed3, and shifting left 3 aligns
            // them with statsOverview's slots 0x70 to 0xe000.
            val shifted = changed3 shl 3
            statsOverview(
                overviewAverage, overviewBest, overviewHigh, overviewLow, overviewGames, composer,
                ((changed2 shr 27) and 0xe) or (shifted and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or
                    (shifted and 0xe000)
            )
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            // Every range key falls back to 0, so ranges with no games still appear. A key spelled
            // differently from the ones in scoreRanges would always read as 0.
            n6.b_2.j(
                fillMaxWidth,
                (scoreRanges.getOrDefault("160_180", 0) as Number).toInt(),
                (scoreRanges.getOrDefault("140_159", 0) as Number).toInt(),
                (scoreRanges.getOrDefault("120_139", 0) as Number).toInt(),
                (scoreRanges.getOrDefault("100_119", 0) as Number).toInt(),
                (scoreRanges.getOrDefault("80_99", 0) as Number).toInt(),
                (scoreRanges.getOrDefault("60_79", 0) as Number).toInt(),
                (scoreRanges.getOrDefault("40_59", 0) as Number).toInt(),
                (scoreRanges.getOrDefault("20_39", 0) as Number).toInt(),
                (scoreRanges.getOrDefault("0_19", 0) as Number).toInt(),
                composer, 6
            )
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            // The x01 and cricket histories are joined by r_2.n1, passed through r_2.u1 with a
            // GameOrder, and shown for user.id. onOpenGame's slot, 0xe000000 of changed2, is
            // shifted right 18 to 0x380.
            a.a_2.h(
                r_2.u1(r_2.n1(x01GamesHistory as Collection<*>, cricketGamesHistory as Iterable<*>), GameOrder(4)),
                user.id, onOpenGame, composer, ((changed2 shr 18) and 0x380) or 8
            )
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            composer.r(true)
            val scope = composer.t()
            if (scope != null) {
                // The restart object keeps every argument and all four flag words, so a rerun
                // repeats the same slot mapping.
                scope.d = StatisticsContentRestart(
                    user, onAccountClick, authAction, datePickerVisible, onToggleDatePicker, todaySelected, weekSelected,
                    monthSelected, yearSelected, allTimeSelected, onSelectToday, onSelectWeek, onSelectMonth, onSelectYear,
                    onSelectAllTime, startDate, endDate, average, rate, overallAverage, averageChange, legsWon, legsPlayed,
                    highestScore, highestCheckout, scoreRanges, x01GamesHistory, cricketGamesHistory, onOpenGame,
                    overviewAverage, overviewBest, overviewHigh, overviewLow, overviewGames, changed, changed1, changed2,
                    changed3
                )
            }
        }

        @JvmStatic
        fun labeledValue(modifier: b0.q_2?, title: String, value: String, composer: q_2, mask: Int) {
            composer.U(-925570116)
            // Bit 1 of mask substitutes n_2.s for modifier. Without that bit, a null modifier is
            // passed through as given.
            val resolvedModifier = if ((mask and 1) != 0) n_2.s else modifier
            val columnPolicy = t_2.a(w.l_2.c, b0.b_2.E, composer, 0)
            val hash = composer.P_3
            val localMap = composer.o()
            val materialized = b0.a_2.d(composer, resolvedModifier)
            val factory = A0.k_2.b
            if (composer.a !is P.e_2) {
                P.d_2.K()
                throw NullPointerException()
            }
            composer.Y()
            if (composer.O) {
                composer.n(factory)
            } else {
                composer.h0()
            }
            P.d_2.X(composer, columnPolicy, A0.k_2.f)
            P.d_2.X(composer, localMap, A0.k_2.e)
            val setHash = A0.k_2.g
            if (composer.O || composer.J() != hash) {
                j3.g_2.r(hash, composer, hash, setHash)
            }
            P.d_2.X(composer, materialized, A0.k_2.d)
            val typography = V3_2.a
            // The title copies typography style .f with its .a.b size passed through
            // TextScaling.scaled. The value does the same with style .k, so both follow the app's
            // text scaling.
            val titleStyle = K_2.b(
                (composer.m(typography) as U3_2).f, 0L, TextScaling.scaled((composer.m(typography) as U3_2).f.a.b, composer),
                null, null, null, 0L, null, 0, 0L, null, null, 16777213
            )
            A3_2.b(
                title, null, (composer.m(P_2.a) as N_2).n, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 0, 0, 65530
            )
            val valueStyle = K_2.b(
                (composer.m(typography) as U3_2).k, 0L, TextScaling.scaled((composer.m(typography) as U3_2).k.a.b, composer),
                null, null, null, 0L, null, 0, 0L, null, null, 16777213
            )
            // The value text is colored by i0.v_2.b applied to 0.8f and AppColors.neutral. The
            // title uses the .n color from the N_2 local.
            A3_2.b(
                value, null, i0.v_2.b(0.8f, AppColors.neutral), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, valueStyle, composer, 384, 0, 65530
            )
            // Closes the column node and then the U group that opened this function.
            composer.r(true)
            composer.r(false)
        }

        /** Adds the parameter in [source] between [start] and [end]; [equalsIndex] is -1 when it has no value. */
        @JvmStatic
        fun appendParam(builder: S7.w_2, source: String, start: Int, equalsIndex: Int, end: Int, decode: Boolean) {
            // With no '=', the whole trimmed span is a name, added through builder.s with
            // D8.z_2.s. A span that trims to nothing adds nothing.
            if (equalsIndex == -1) {
                val nameStart = trimStart(start, end, source)
                val nameEnd = trimEnd(nameStart, end, source)
                if (nameEnd > nameStart) {
                    val name = if (decode) {
                        // Names are decoded with false and 12, while values below use true and 8.
                        // Keep each pair with its own call.
                        S7.a_2.e(source, nameStart, nameEnd, false, 12)
                    } else {
                        source.substring(nameStart, nameEnd)
                    }
                    builder.s(name, D8.z_2.s)
                }
                return
            }
            val nameStart = trimStart(start, equalsIndex, source)
            val nameEnd = trimEnd(nameStart, equalsIndex, source)
            // An empty name after trimming drops the whole pair, even when a value is present,
            // while an empty value is still added. For example, "x=5" with equalsIndex 1 adds name
            // "x" and value "5", and "=5" adds nothing.
            if (nameEnd > nameStart) {
                val name = if (decode) {
                    S7.a_2.e(source, nameStart, nameEnd, false, 12)
                } else {
                    source.substring(nameStart, nameEnd)
                }
                // The value span starts one past the '=', so the '=' itself never becomes part of
                // the value.
                val valueStart = trimStart(equalsIndex + 1, end, source)
                val valueEnd = trimEnd(valueStart, end, source)
                val value = if (decode) {
                    S7.a_2.e(source, valueStart, valueEnd, true, 8)
                } else {
                    source.substring(valueStart, valueEnd)
                }
                builder.a(name, value)
            }
        }

        @JvmStatic
        fun minWidth(widthClass: Int): Float {
            // O.c_2.a is checked with 2 before 1. Anything matching neither gives 0f.
            return if (O.c_2.a(widthClass, 2)) 840f else if (O.c_2.a(widthClass, 1)) 600f else 0f
        }

        @JvmStatic
        fun buildMapping(state: b1.t_2, measurables: List<*>) {
            // An empty list returns immediately. Otherwise the loop visits every index from 0 to
            // lastIndex in order.
            val lastIndex = measurables.size - 1
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    val next = index + 1
                    val measurable = measurables.get(index) as callbacks.H_2
                    var id = androidx.compose.ui.layout.a_2.a(measurable)
                    // A measurable with no id from a_2.a gets a new androidx.lifecycle.N_2 as its
                    // id, and j() is called an extra time in that case.
                    if (id == null) {
                        measurable.j()
                        id = androidx.lifecycle.N_2()
                    }
                    val reference = state.a(id)
                    // Only an e1.b_2 reference is linked. Its J field, and the c0 field of its K
                    // widget when there is one, are set to this measurable.
                    if (reference is e1.b_2) {
                        reference.J = measurable
                        val widget = reference.K
                        if (widget != null) {
                            widget.c0 = measurable
                        }
                    }
                    measurable.j()
                    if (next > lastIndex) {
                        return
                    }
                    index = next
                }
            }
        }

        @JvmStatic
        fun checkName(name: String) {
            // Empty names are rejected before any character is checked.
            if (name.length <= 0) {
                throw IllegalArgumentException("name is empty")
            }
            val length = name.length
            for (index in 0 until length) {
                val character = name[index]
                // Only characters from '!' up to '~' pass, so spaces, tabs, control characters and
                // non-ASCII characters all throw. The message template prints the character code
                // with %#04x along with its index.
                if ('!' > character || character >= '\u007f') {
                    val message = Ga.b_2.j("Unexpected char %#04x at %d in header name: %s", character.code, index, name)
                    throw IllegalArgumentException(message)
                }
            }
        }

        @JvmStatic
        fun checkValue(value: String, name: String) {
            val length = value.length
            for (index in 0 until length) {
                val character = value[index]
                // Tab is the one control character allowed, and space is allowed here even though
                // names refuse it. An empty value passes.
                if (character != '\t' && (' ' > character || character >= '\u007f')) {
                    val message = StringBuilder()
                        .append(Ga.b_2.j("Unexpected char %#04x at %d in %s value", character.code, index, name))
                        .append(if (Ga.b_2.r(name)) "" else ": " + value)
                        .toString()
                    throw IllegalArgumentException(message)
                }
            }
        }

        @JvmStatic
        fun toVariance(kind: T9.c0_2): W9.h {
            // Ordinal 0 maps to INV, 1 to IN and 2 to OUT. Any other ordinal throws C8.g_2(0), so
            // adding a T9.c0_2 constant ahead of these three would shift the mapping.
            val ordinal = kind.ordinal
            val variance: W9.h
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw C8.g_2(0)
                    }
                    variance = W9.h.OUT
                } else {
                    variance = W9.h.IN
                }
            } else {
                variance = W9.h.INV
            }
            return variance
        }

        @JvmStatic
        fun createChainedScope(debugName: String, scopes: Iterable<*>): M9.n_2 {
            // Builds a flat list of scopes. Every scope identical to M9.m_2.b is dropped, and each
            // M9.a_2 contributes its c contents in place of itself, so chained scopes never nest.
            val flattened = ca.f_2()
            val iterator = scopes.iterator()
            var result: M9.n_2
            while (true) {
                val hasNext = iterator.hasNext()
                // result is reset to M9.m_2.b on every pass, so it already holds the empty-case
                // answer when the loop exits.
                result = M9.m_2.b
                if (!hasNext) {
                    break
                }
                val scope = iterator.next() as M9.n_2
                if (scope !== result) {
                    if (scope is M9.a_2) {
                        x_2.J0(flattened, scope.c)
                        continue
                    }
                    flattened.add(scope)
                }
            }
            val size = flattened.s
            // No scopes give M9.m_2.b, a single scope is returned on its own, and two or more give
            // a new M9.a_2 named debugName. For example, [M9.m_2.b, X, an M9.a_2 of Y and Z]
            // becomes an M9.a_2 over X, Y and Z.
            if (size != 0) {
                result = if (size != 1) {
                    M9.a_2(debugName, flattened.toArray(arrayOfNulls<M9.n_2>(0)))
                } else {
                    flattened.get(0) as M9.n_2
                }
            }
            return result
        }

        @JvmStatic
        fun createAnnotationInstance(annotationClass: Class<*>, values: Map<*, *>, methods: List<*>): Any {
            // The hash and text values are built with C8.a_2.d before the proxy exists and handed
            // to its handler together with the class, values and methods.
            val hashCodeValue = C8.a_2.d(X8.z_2(6, values))
            val toStringValue = C8.a_2.d(U1.b_2(annotationClass, 4, values))
            // The proxy implements only annotationClass and uses that class's loader.
            val instance = Proxy.newProxyInstance(
                annotationClass.classLoader, arrayOf(annotationClass),
                Y8.d_2(annotationClass, values, toStringValue, hashCodeValue, methods)
            )
            return instance
        }

        @JvmStatic
        fun createFrom(type: String, message: String?): J1.c_2 {
            var result: J1.c_2
            try {
                // All known types share one domException, built from K1.a_2(26) with a null second
                // argument.
                val domException = L1.a_2(K1.a_2(26), null)
                // Each of the 29 accepted type strings maps to its own K1.a_2 code, 0 to 28,
                // passed to a.a_2.s with the message. Any other string throws M1.a_2.
                val error: Exception = when (type) {
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ABORT_ERROR" ->
                        a.a_2.s(K1.a_2(0), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_CONSTRAINT_ERROR" ->
                        a.a_2.s(K1.a_2(1), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_CLONE_ERROR" ->
                        a.a_2.s(K1.a_2(2), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_ERROR" ->
                        a.a_2.s(K1.a_2(3), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ENCODING_ERROR" ->
                        a.a_2.s(K1.a_2(4), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR" ->
                        a.a_2.s(K1.a_2(5), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR" ->
                        a.a_2.s(K1.a_2(6), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_CHARACTER_ERROR" ->
                        a.a_2.s(K1.a_2(7), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR" ->
                        a.a_2.s(K1.a_2(8), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR" ->
                        a.a_2.s(K1.a_2(9), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_STATE_ERROR" ->
                        a.a_2.s(K1.a_2(10), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NAMESPACE_ERROR" ->
                        a.a_2.s(K1.a_2(11), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NETWORK_ERROR" ->
                        a.a_2.s(K1.a_2(12), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR" ->
                        a.a_2.s(K1.a_2(13), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_ALLOWED_ERROR" ->
                        a.a_2.s(K1.a_2(14), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_FOUND_ERROR" ->
                        a.a_2.s(K1.a_2(15), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_READABLE_ERROR" ->
                        a.a_2.s(K1.a_2(16), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_SUPPORTED_ERROR" ->
                        a.a_2.s(K1.a_2(17), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPERATION_ERROR" ->
                        a.a_2.s(K1.a_2(18), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPT_OUT_ERROR" ->
                        a.a_2.s(K1.a_2(19), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR" ->
                        a.a_2.s(K1.a_2(20), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_READ_ONLY_ERROR" ->
                        a.a_2.s(K1.a_2(21), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SECURITY_ERROR" ->
                        a.a_2.s(K1.a_2(22), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SYNTAX_ERROR" ->
                        a.a_2.s(K1.a_2(23), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TIMEOUT_ERROR" ->
                        a.a_2.s(K1.a_2(24), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR" ->
                        a.a_2.s(K1.a_2(25), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_UNKNOWN_ERROR" ->
                        a.a_2.s(K1.a_2(26), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_VERSION_ERROR" ->
                        a.a_2.s(K1.a_2(27), message, domException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR" ->
                        a.a_2.s(K1.a_2(28), message, domException)
                    else -> throw M1.a_2()
                }
                result = error as J1.c_2
            } catch (unknownType: M1.a_2) {
                result = J1.b_2(message, type)
            }
            return result
        }
    }
}

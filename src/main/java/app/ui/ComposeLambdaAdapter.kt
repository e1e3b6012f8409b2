/*
 * Turns a call that takes a Composer and an Int into one of many composable calls, chosen by the
 * selector given at construction. Each branch casts the two captured values to the types it needs,
 * and most of them pass secondaryChanged on as the changed flags. The two secondary constructors
 * fix the selector for the lazy-item and navigation-host cases and place their arguments into the
 * captured slots. If a captured value has the wrong type for the chosen branch, invoke throws
 * ClassCastException.
 */
package app.ui

import D.d0_2
import K.s2_2
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.text.InlineChildren
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.navigation.NavHostState
import app.session.Session
import app.session.ui.SessionScreen
import app.streaks.actions.NavHostScreen
import app.streaks.model.PlayerSummary
import app.streaks.screens.ActionPanel
import app.streaks.screens.TimeSpan
import app.streaks.ui.EntryScreen
import app.streaks.ui.PlayerList
import app.ui.common.ScreenHeader
import app.ui.lists.SelectableList
import app.ui.model.HeaderConfig
import kotlin.jvm.internal.Lambda
import q.u0_2

class ComposeLambdaAdapter(
    val secondaryChanged: Int,
    // Selects the call that invoke forwards to.
    val primaryChanged: Int,
    val capturedState: Any?,
    val capturedKey: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Builds the lazy-layout item case with selector 22. Here index goes into secondaryChanged and
     * is later used as the item index, not as flags. The provider becomes capturedState and the
     * key becomes capturedKey.
     */
    constructor(
        index: Int,
        key: Any?,
        itemProvider: LazyLayoutItemProvider,
    ) : this(index, 22, itemProvider, key)

    /**
     * Builds the navigation-host case with selector 6. The arguments are swapped: onAction goes
     * into capturedState and state into capturedKey, and branch 6 reads them back in that order.
     */
    constructor(
        state: NavHostState,
        onAction: Function0<*>,
        changed: Int,
    ) : this(changed, 6, onAction, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Throws ClassCastException if the first argument is not a Composer or the second is not a
        // Number; only branch 22 reads flags.
        val composer = p1 as Composer
        val flags = (p2 as Number).toInt()
        when (primaryChanged) {
            // Bit 0 of the stored flags is set before updateChangedFlags; Compose uses that bit to
            // force recomposition, so the callee does not skip. Every branch follows this pattern
            // except 14, which sets the bit after the update, and 22.
            0 -> EntryScreen(capturedState as ScreenEntry, capturedKey as NavHostState, composer, updateChangedFlags(secondaryChanged or 1))
            1 -> PlayerList(capturedState as Modifier, capturedKey as List<*>, composer, updateChangedFlags(secondaryChanged or 1))
            2 -> ActionPanel(capturedState as Function10<*, *, *, *, *, *, *, *, *, *, *>, capturedKey as Function0<*>, composer, updateChangedFlags(secondaryChanged or 1))
            3 -> ProvideAndroidCompositionLocals(capturedState as AndroidComposeView, capturedKey as Function2<*, *, *>, composer, updateChangedFlags(secondaryChanged or 1))
            4 -> InlineChildren(capturedState as AnnotatedString, capturedKey as List<*>, composer, updateChangedFlags(secondaryChanged or 1))
            5 -> d0_2.d(capturedState as H.O_2, capturedKey as Function2<*, *, *>, composer, updateChangedFlags(secondaryChanged or 1))
            6 -> NavHostScreen(capturedKey as NavHostState, capturedState as Function0<*>, composer, updateChangedFlags(secondaryChanged or 1))
            7 -> ScreenHeader(capturedState as Function0<*>, capturedKey as HeaderConfig, composer, updateChangedFlags(secondaryChanged or 1))
            8 -> s2_2.c(capturedState as Function2<*, *, *>, capturedKey as Function2<*, *, *>, composer, updateChangedFlags(secondaryChanged or 1))
            9 -> ProvideTextStyle(capturedState as TextStyle, capturedKey as Function2<*, *, *>, composer, updateChangedFlags(secondaryChanged or 1))
            10 -> SessionScreen(capturedState as Session, capturedKey as Function0<*>, composer, updateChangedFlags(secondaryChanged or 1))
            11 -> {
                val values = capturedState as Array<ProvidedValue<*>>
                // Passes a fresh copy of the captured array, so nothing the callee does with its
                // array can change the values reused on the next invocation.
                val copied = values.copyOf(values.size)
                CompositionLocalProvider(copied, capturedKey as Function2<*, *, *>, composer, updateChangedFlags(secondaryChanged or 1))
            }
            12 -> CompositionLocalProvider(capturedState as ProvidedValue<*>, capturedKey as Function2<*, *, *>, composer, updateChangedFlags(secondaryChanged or 1))
            13 -> TimeSpan(capturedState as Long?, capturedKey as Long?, composer, updateChangedFlags(secondaryChanged or 1))
            14 -> (capturedState as ComposableLambdaImpl).invoke(capturedKey, composer, updateChangedFlags(secondaryChanged) or 1)
            15 -> SelectableList(capturedState as List<*>, capturedKey as Collection<*>, composer, updateChangedFlags(secondaryChanged or 1))
            16 -> j6.a_2.f(capturedState as Y.b_2, capturedKey as Function2<*, *, *>, composer, updateChangedFlags(secondaryChanged or 1))
            17 -> io.ktor.utils.io.r_2.n(capturedState as PlayerSummary, capturedKey as Function0<*>, composer, updateChangedFlags(secondaryChanged or 1))
            18 -> (capturedState as u0_2).a(capturedKey, composer, updateChangedFlags(secondaryChanged or 1))
            19 -> io.ktor.utils.io.C_2.d(capturedState as Modifier, capturedKey as Function1<*, *>, composer, updateChangedFlags(secondaryChanged or 1))
            20 -> (capturedState as s.h).a(capturedKey as s.b_2, composer, updateChangedFlags(secondaryChanged or 1))
            21 -> io.ktor.utils.io.C_2.h(capturedState as String, capturedKey as String, composer, updateChangedFlags(secondaryChanged or 1))
            22 -> {
                // When the two low bits of flags equal 2 and the composer is skipping, the group
                // is skipped and the item is not emitted again. Otherwise the item at index
                // secondaryChanged is composed with zero changed flags.
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (capturedState as LazyLayoutItemProvider).Item(secondaryChanged, capturedKey as Any, composer, 0)
                }
            }
            else -> io.ktor.utils.io.C_2.b(capturedState as Function1<*, *>, capturedKey as String, composer, updateChangedFlags(secondaryChanged or 1))
        }
        // Every branch ends in Unit, so callers never get a value back.
        return Unit
    }
}

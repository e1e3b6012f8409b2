/*
 * Holds every argument of a card-grid input-panel call and replays it as a two-argument lambda
 * that takes a Composer and a changed value. Each public constructor fixes the variant: 0 sends
 * the stored values to buildInputPanelsWide, and 1 sends them to buildInputPanelsNarrow. The two
 * constructors differ only in where fallback sits relative to title and summary. Because those
 * positions have different types, Kotlin picks the overload from the argument types. Both fill the
 * same fields, so invoke passes the values in one fixed order either way.
 */
package app.lambdas

import kotlin.jvm.internal.Lambda
import runtime.ComposeRuntime
import runtime.Composer

/**
 * The primary constructor is private, so variant is only ever 0 or 1, as set by the public
 * constructors. Lambda(2) records arity 2 to match Function2.
 */
class PlayActionLambda private constructor(
    @JvmField val variant: Int,
    @JvmField val capture: List<*>,
    @JvmField val hostSwitch: Function1<*, *>,
    @JvmField val partnerSwitch: Function1<*, *>,
    @JvmField val saveAction: Function1<*, *>,
    @JvmField val seats: Int,
    @JvmField val cancelAction: Function1<*, *>,
    @JvmField val mode: Int,
    @JvmField val editIndexState: Function1<*, *>,
    @JvmField val draft: Function1<*, *>,
    @JvmField val hostReturn: Function1<*, *>,
    @JvmField val dismissTo: Function1<*, *>,
    @JvmField val editIndex: Function1<*, *>,
    @JvmField val onSwap: Function1<*, *>,
    @JvmField val onRemove: Function1<*, *>,
    @JvmField val onEdit: Function1<*, *>,
    @JvmField val title: String,
    @JvmField val summary: String,
    @JvmField val fallback: Function1<*, *>,
    @JvmField val onFilesClosed: Function1<*, *>,
    @JvmField val onHostClosed: Function1<*, *>,
    @JvmField val flagsA: Int,
    @JvmField val flagsB: Int,
    @JvmField val flagsC: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // Narrow layout variant: the texts come before the fallback action.
    constructor(
        capture: List<*>,
        hostSwitch: Function1<*, *>,
        partnerSwitch: Function1<*, *>,
        saveAction: Function1<*, *>,
        seats: Int,
        cancelAction: Function1<*, *>,
        mode: Int,
        editIndexState: Function1<*, *>,
        draft: Function1<*, *>,
        hostReturn: Function1<*, *>,
        dismissTo: Function1<*, *>,
        editIndex: Function1<*, *>,
        onSwap: Function1<*, *>,
        onRemove: Function1<*, *>,
        onEdit: Function1<*, *>,
        title: String,
        summary: String,
        fallback: Function1<*, *>,
        onFilesClosed: Function1<*, *>,
        onHostClosed: Function1<*, *>,
        flagsA: Int,
        flagsB: Int,
        flagsC: Int,
    ) : this(
        1, capture, hostSwitch, partnerSwitch, saveAction, seats, cancelAction, mode, editIndexState, draft,
        hostReturn, dismissTo, editIndex, onSwap, onRemove, onEdit, title, summary, fallback, onFilesClosed,
        onHostClosed, flagsA, flagsB, flagsC,
    )

    // Wide layout variant: the fallback action comes before the texts.
    constructor(
        capture: List<*>,
        hostSwitch: Function1<*, *>,
        partnerSwitch: Function1<*, *>,
        saveAction: Function1<*, *>,
        seats: Int,
        cancelAction: Function1<*, *>,
        mode: Int,
        editIndexState: Function1<*, *>,
        draft: Function1<*, *>,
        hostReturn: Function1<*, *>,
        dismissTo: Function1<*, *>,
        editIndex: Function1<*, *>,
        onSwap: Function1<*, *>,
        onRemove: Function1<*, *>,
        onEdit: Function1<*, *>,
        fallback: Function1<*, *>,
        title: String,
        summary: String,
        onFilesClosed: Function1<*, *>,
        onHostClosed: Function1<*, *>,
        flagsA: Int,
        flagsB: Int,
        flagsC: Int,
    ) : this(
        0, capture, hostSwitch, partnerSwitch, saveAction, seats, cancelAction, mode, editIndexState, draft,
        hostReturn, dismissTo, editIndex, onSwap, onRemove, onEdit, title, summary, fallback, onFilesClosed,
        onHostClosed, flagsA, flagsB, flagsC,
    )

    /**
     * The first argument must be a Composer, or the cast throws ClassCastException. The second is
     * converted to Int, which throws ClassCastException for a non-Number, but the resulting value
     * is not passed on to either builder.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composer = composer as Composer
        return when (variant) {
            0 -> {
                (changed as Number).toInt()
                // flagsA is ORed with 1 before changedFlags, so bit 0 is always set: 6 becomes 7,
                // and 7 stays 7. flagsB and flagsC go in without that bit.
                CardGridKt.buildInputPanelsWide(
                    seats,
                    mode,
                    ComposeRuntime.changedFlags(flagsA or 1),
                    ComposeRuntime.changedFlags(flagsB),
                    ComposeRuntime.changedFlags(flagsC),
                    composer,
                    title,
                    summary,
                    capture,
                    hostSwitch,
                    partnerSwitch,
                    saveAction,
                    cancelAction,
                    editIndexState,
                    draft,
                    hostReturn,
                    dismissTo,
                    editIndex,
                    onSwap,
                    onRemove,
                    onEdit,
                    fallback,
                    onFilesClosed,
                    onHostClosed,
                )
                // Both branches return Unit whatever the builder returns.
                Unit
            }

            else -> {
                (changed as Number).toInt()
                // Takes the same argument list as the wide branch; only the target function
                // differs.
                CardGridKt.buildInputPanelsNarrow(
                    seats,
                    mode,
                    ComposeRuntime.changedFlags(flagsA or 1),
                    ComposeRuntime.changedFlags(flagsB),
                    ComposeRuntime.changedFlags(flagsC),
                    composer,
                    title,
                    summary,
                    capture,
                    hostSwitch,
                    partnerSwitch,
                    saveAction,
                    cancelAction,
                    editIndexState,
                    draft,
                    hostReturn,
                    dismissTo,
                    editIndex,
                    onSwap,
                    onRemove,
                    onEdit,
                    fallback,
                    onFilesClosed,
                    onHostClosed,
                )
                Unit
            }
        }
    }
}

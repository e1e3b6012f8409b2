/*
 * Packs several unrelated deferred computations into one callable, chosen by the integer kind,
 * with their inputs passed untyped as a and b and cast back when invoke runs. Each branch casts a
 * and b to the types it expects, so a kind paired with inputs of other types fails with
 * ClassCastException at call time, not at construction. Depending on kind, the branches launch a
 * state coroutine or build a subscription set, a serializer wrapper, an enum or screen descriptor,
 * a modal sheet attachment, or a name-to-index map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.debug

import D8.r_2
import app.sync.SubscriptionSet
import app.sync.SubscriptionsOwner
import builders.ScreenContentKt
import codec.ValueSerializer
import core.RealmReference
import descriptor.Modifiers
import descriptor.ScreenFlags
import descriptor.SingletonKind
import format.AnnotationSpec
import format.FlagHolder
import handler.ResetHandlerImpl
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realmcJNI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import legs.LegResponse
import model.Trip
import naming.ListHelper
import navhost.AppNavHostArgs
import navhost.ModalSheetAttach
import navhost.SheetValue
import serial.ElementSpec
import serial.EnumSpec
import serial.SerializerWrapper
import serial.StringSpec
import setup.ScreenSetup
import state.ComputedValue
import state.StateValue
import state.ValueHolder
import types.TypeToken

/** Runs one of several unrelated deferred actions, picked by [kind]; [a] and [b] hold what that action needs. */
class InteropLambda(val a: Any?, val kind: Int, val b: Any?) : () -> Any? {

    /**
     * Stores args as a and the state as b, selecting the modal sheet branch.
     */
    constructor(state: ComputedValue, args: AppNavHostArgs) : this(args, 5, state)

    /**
     * Selects the descriptor branch, naming the descriptor with the string kotlin.Unit.
     */
    constructor(spec: EnumSpec) : this("kotlin.Unit", 4, spec)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val state = b as StateValue
            (a as CoroutineScope).launch(block = StateCoroutine(state, null))
            Unit
        }
        1 -> {
            // The latest subscription set is read through a snapshot's native pointer when invoke
            // runs, not when this object is built.
            val realmPointer = (b as SubscriptionsOwner).realm.snapshot().dbPointer
            val latest = realmcJNI.realm_sync_get_latest_subscription_set((realmPointer as LongPointerWrapper<*>).ptr)
            SubscriptionSet(a as RealmReference, LongPointerWrapper<Nothing>(latest))
        }
        2 -> {
            @Suppress("UNCHECKED_CAST")
            val serializer = ((a as ResetHandlerImpl).block as (TypeToken) -> Any?).invoke(b as TypeToken) as ValueSerializer
            SerializerWrapper(serializer)
        }
        3 -> {
            val spec = a as EnumSpec
            val values = spec.values as Array<Enum<*>>
            // The spec is sized to the enum's value count, and names are added in declaration
            // order, so an enum with values A and B yields two entries, A then B.
            val enumStringSpec: ElementSpec = StringSpec(b as String, values.size)
            for (v in values) enumStringSpec.add(v.name, false)
            enumStringSpec
        }
        4 -> ScreenContentKt.buildDescriptor(a as String, SingletonKind, emptyArray<Modifiers>(), ScreenSetup(9, b as EnumSpec))
        5 -> {
            val value = (b as ValueHolder).value as SheetValue
            val args = a as AppNavHostArgs
            // The navigation state must hold a Trip when invoke runs; a null or another type
            // throws.
            val trip = args.navState.trip.value as Trip
            ModalSheetAttach(args, value, LegResponse(trip, value))
        }
        else -> run {
            val map = mutableMapOf<String, Int>()
            val flagHolder = b as FlagHolder
            val descriptor = a as Modifiers
            // Names are matched in lower case only for descriptors of this kind when the settings ask for it
            val checkCase = flagHolder.settings.caseInsensitive && descriptor.kind() == ScreenFlags
            ListHelper.prepare(descriptor, flagHolder)
            val c = descriptor.size()
            for (i in 0 until c) {
                // Only AnnotationSpec entries among element i's annotations are kept, and the
                // value r_2.t1 yields from them, cast to AnnotationSpec?, supplies the names.
                val annotations = (descriptor.annotationsAt(i) as Iterable<*>).filterIsInstance<AnnotationSpec>()
                val firstOrNull = r_2.t1(annotations)
                val names = (firstOrNull as AnnotationSpec?)?.names()
                if (names != null) {
                    for (name in names) {
                        if (checkCase) ListHelper.register(map, descriptor, name.lowercase(), i) else ListHelper.register(map, descriptor, name, i)
                    }
                }
                // Element names are registered only when matching ignores case; otherwise only
                // annotation names reach the map. With checkCase true, element 0 named Home and
                // annotated with main passes main and home, both with index 0.
                val nameStr = if (checkCase) descriptor.nameAt(i).lowercase() else null
                if (nameStr != null) ListHelper.register(map, descriptor, nameStr, i)
            }
            val annotationNameTarget: Map<String, Int> = map
            // An empty result is returned as emptyMap() instead of the mutable map.
            if (annotationNameTarget.isEmpty()) emptyMap<String, Int>() else annotationNameTarget
        }
    }
}

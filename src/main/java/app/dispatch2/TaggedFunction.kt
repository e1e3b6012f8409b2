/*
 * Runs one of twenty-nine small computations on a single stored value, chosen by an integer tag,
 * as a zero-argument function. Because it extends Kotlin's arity-0 Lambda and implements
 * Function0, it can be passed wherever a no-argument lambda is expected. The only state is the two
 * final fields set at construction, and any mutation happens inside the target. invoke switches on
 * tag and casts target to the type that branch expects, so a tag paired with the wrong kind of
 * target fails with ClassCastException only when the function is called.
 */
package app.dispatch2

import java.util.Collections
import kotlin.jvm.internal.Lambda

/**
 * @param tag Which function to run.
 * @param target The value the selected function works on.
 */
class TaggedFunction(@JvmField val tag: Int, @JvmField val target: Any?) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Every branch returns its value boxed as Any?. Branches that only act, such as 7, 21 and 28,
     * return Unit. Any tag outside 0 to 28, negative ones included, shuffles the target list in
     * place with Collections.shuffle's default randomness.
     */
    override fun invoke(): Any? = when (tag) {
        0 -> X8.r0_2.a((target as X8.D_2).m())
        1 -> X8.G_2(target as X8.H_2)
        2 -> X8.I(target as X8.J_2)
        3 -> X8.K_2(target as X8.L_2)
        // Produces one result per entry of s.upperBounds, in the same order, with null as every
        // second argument.
        4 -> (target as X8.p0_2).s.upperBounds.map{ X8.o0_2(it, null) }
        // A null v throws IllegalArgumentException before s.U runs; otherwise s.U receives the
        // target itself and its non-null v.
        5 -> (target as Y.a_2).let{ it.s.U(it, it.v ?: throw IllegalArgumentException("Value should be initialized")) }
        // Sums, over all entries, the value's hash xor (the key's hash times 127), since * binds
        // tighter than xor. The sum does not depend on map order and wraps on Int overflow; an
        // empty map gives 0. Example: key "a" (hash 97) with Int value 1 gives 97*127 = 12319, and
        // 1 xor 12319 = 12318.
        6 -> (target as Map<*, *>).entries.fold(0) { a, b ->
            val key = b.key as String
            // Arrays are hashed by content, so equal contents give equal sums. A non-String key
            // throws ClassCastException and a null value throws NullPointerException.
            a + (when(b.value){
                is BooleanArray -> (b.value as BooleanArray).contentHashCode()
                is CharArray -> (b.value as CharArray).contentHashCode()
                is ByteArray -> (b.value as ByteArray).contentHashCode()
                is ShortArray -> (b.value as ShortArray).contentHashCode()
                is IntArray -> (b.value as IntArray).contentHashCode()
                is FloatArray -> (b.value as FloatArray).contentHashCode()
                is LongArray -> (b.value as LongArray).contentHashCode()
                is DoubleArray -> (b.value as DoubleArray).contentHashCode()
                is Array<*> -> (b.value as Array<*>).contentHashCode()
                else -> b.value!!.hashCode()
            } xor key.hashCode() * 127)
        }
        // Repeats whole passes while Z.w_2.a(target) returns true. Other threads block on f. Flag
        // c makes a nested call from the same thread, which re-enters the lock, skip the pass, and
        // finally clears c even when a callback throws.
        7 -> {
            do {
                val observer = target as Z.w_2
                synchronized(observer.f) {
                    if (!observer.c) {
                        observer.c = true
                        try {
                            val scopeMaps = observer.f
                            val size = scopeMaps.u
                            // The check on u keeps the do-while from reading content[0] when there
                            // are no entries.
                            if (size > 0) {
                                val content = scopeMaps.s
                                var index = 0
                                do {
                                    val scopeMap = content[index] as Z.v_2
                                    val changed = scopeMap.g
                                    val elements = changed.b
                                    val metadata = changed.a
                                    // With fewer than two metadata words, lastGroup is negative
                                    // and the scan is skipped, but b() below still runs.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            // each metadata word covers eight slots; skip words without a full slot
                                            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                                // Gives 8 for every group before lastGroup and 7 for
                                                // lastGroup. For example, with lastGroup 3 and group
                                                // 1, (1-3).inv() is 1 and 1 ushr 31 is 0, so 8; with
                                                // group 3, (0).inv() is -1 and ushr 31 gives 1, so
                                                // 7.
                                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slots) {
                                                    // A slot whose low byte has its high bit clear
                                                    // counts as filled. Its element sits at
                                                    // group*8+slot, so group 2, slot 3 reads
                                                    // elements[19]. Shifting word by 8 brings the next
                                                    // slot's byte down.
                                                    if ((word and 0xffL) < 128L) {
                                                        val element = elements[(group shl 3) + slot]
                                                        scopeMap.a.invoke(element)
                                                    }
                                                    word = word shr 8
                                                }
                                                // Only lastGroup yields fewer than 8 slots, so this
                                                // ends the scan. When that word was skipped, the
                                                // check below ends it instead.
                                                if (slots != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Runs once per entry after its scan, whether or not any
                                    // element was passed to a.
                                    changed.b()
                                } while (++index < size)
                            }
                        } finally {
                            observer.c = false
                        }
                    }
                }
            } while (Z.w_2.a(target as Z.w_2))
            Unit
        }
        // True only when Z0.t_2.i returns non-null with u() true and popupContentSize is set.
        // takeIf makes a false u() count the same as null.
        8 -> (target as Z0.t_2).let{ Z0.t_2.i(it)?.takeIf { coordinates -> coordinates.u() } != null && it.popupContentSize != null }
        9 -> androidx.lifecycle.Q_2.k(target as androidx.lifecycle.c0_2)
        10 -> b1.t_2((target as b1.s_2).e)
        11 -> (target as c9.i_2).let {
            // f is consumed once: after its result passes the cast, f is cleared, so a second call
            // on the same target throws this AssertionError. If computation throws, f stays set.
            val computation = it.f ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            (computation() as c9.h).also { _ -> it.f = null }
        }
        12 -> (target as d9.N_2).let { it.b(it.c) as M9.n_2 }
        13 -> (target as e9.j_2).let{ it.a.i(it.b).q() }
        // Returns the target unchanged; tag 19 does the same but checks the type by casting first.
        14 -> (target)
        // Creates an f0.j_2 into H on first use and reuses it afterwards. While that instance's b
        // is null, the branch calls c() and then stores graphicsContext in b, so the setup does
        // not repeat once b is set.
        15 -> (target as f0.b_2).let{ it.H ?: f0.j_2().also{ o -> it.H = o }}.also {
            if (it.b == null) {
                val graphicsContext = (A0.g_2.w(target as f0.b_2) as B0.D_2).graphicsContext
                it.c()
                it.b = graphicsContext
            }
        }
        // Builds one copy per constructor of i1(). A constructor is dropped when the substitutor,
        // the substituted constructor or the copied parameters come out null. A null i1() gives an
        // empty list.
        16 -> {
            val typeAlias = target as g9.f_2
            val aliasDescriptor = typeAlias as R9.t_2
            val classDescriptor = aliasDescriptor.i1()
            if (classDescriptor != null) {
                classDescriptor.P().mapNotNull { constructorDescriptor: g9.k_2 ->
                    val storageManager = typeAlias.x
                    val dispatchReceiverTypeSubstitutor =
                        if (aliasDescriptor.i1() == null) null else T9.W_2.d(aliasDescriptor.j1())
                    if (dispatchReceiverTypeSubstitutor == null) return@mapNotNull null
                    val substitutedConstructor = constructorDescriptor.f_3(dispatchReceiverTypeSubstitutor)
                        ?: return@mapNotNull null
                    val annotations = (constructorDescriptor as B0.V0_2).annotations
                    val original = constructorDescriptor as g9.v_2
                    val kind = original.i()
                    val constructorCopy = g9.Q_2(storageManager, typeAlias, substitutedConstructor, null, annotations, kind, typeAlias.j())
                    val copiedValueParameters = g9.v_2.m1(constructorCopy, original.N0(), dispatchReceiverTypeSubstitutor, false, false, null)
                        ?: return@mapNotNull null
                    val replacement = T9.c_2.A(T9.c_2.l((substitutedConstructor as g9.v_2).z.u()), aliasDescriptor.q())
                    val receiverParameter = original.C
                    val emptyAnnotations = e9.g_2.a
                    val invariant = T9.c0_2.INVARIANT
                    // A dispatch receiver is copied only when the original has one, with its type
                    // substituted under INVARIANT.
                    val createDispatchReceiverParameterForConstructor = if (receiverParameter != null) {
                        y6.b_2.I(constructorCopy, dispatchReceiverTypeSubstitutor.h(receiverParameter.d(), invariant), emptyAnnotations)
                    } else {
                        null
                    }
                    val contextClass = aliasDescriptor.i1()
                    val contextReceivers = if (contextClass != null) {
                        // Each context receiver gets a name of C9.g_2.b, "_" and its position, so
                        // the first one ends in "_0".
                        original.c0().mapIndexed { index, element ->
                            val contextReceiver = element as g9.w_2
                            val substitutedType = dispatchReceiverTypeSubstitutor.h(contextReceiver.d(), invariant)
                            val value = (contextReceiver.i1() as N9.a_2).g1()
                            val classValueReceiver = N9.a_2(contextClass, substitutedType, value)
                            g9.w_2(contextClass, classValueReceiver, emptyAnnotations, C9.f_2.e(C9.g_2.b + "_" + index))
                        }
                    } else {
                        emptyList()
                    }
                    // The copy is filled in with the pieces above, FINAL and typeAlias.y, then
                    // returned as the list element.
                    constructorCopy.n1(createDispatchReceiverParameterForConstructor, null, contextReceivers, typeAlias.z(),
                        copiedValueParameters, replacement, d9.y_2.FINAL, typeAlias.y)
                    constructorCopy
                }
            } else {
                emptyList()
            }
        }
        // Throws AssertionError naming the module when z is null. It then gathers A from every
        // module in dependencies.t, in order, and a null A throws NullPointerException. The
        // results are wrapped in g9.n_2 under a label with the module's name.
        17 -> (target as g9.B_2).let { selfModuleDescriptor ->
            val dependencies = (selfModuleDescriptor.z
                ?: throw AssertionError("Dependencies of module ${selfModuleDescriptor.name.s} were not set before querying module content"))

            selfModuleDescriptor.h1()
            val modulesInDependencies = dependencies.t as List<g9.B_2>
            modulesInDependencies.contains(selfModuleDescriptor)
            val providerForModuleContent =
                modulesInDependencies.map{ moduleInDependencies ->
                    moduleInDependencies.A!! }
            g9.n_2("CompositeProvider@ModuleDescriptor for ${selfModuleDescriptor.name}", providerForModuleContent)
        }
        18 -> (target as g9.T_2).E.value as List<*>
        19 -> (target as j8.r_2)
        20 -> j8.w0_2(target as j8.D0_2)
        // Cancels b through the c_2 cast and returns Unit.
        21 -> (target as ha.b_2).let{ (it.b as x8.c_2).cancel(); Unit }
        22 -> (target as j8.J0_2).let { j8.F0_2(it.b, it.b.s, it.c) }
        23 -> m2.s_2((target as String), null, null)
        // The array starts with a.s, adds "under-migration:" plus s only when b is non-null, then
        // one "@key:value" per entry of c in iteration order. With b null and one entry k whose
        // value's s is "x", the result is [a.s, "@k:x"].
        24 -> buildList {
            (target as m9.v_2).let {
                add(it.a.s)
                it.b?.let { add("under-migration:${it.s}") }
                it.c.forEach { (t, u) -> add("@${t}:${(u as m9.B_2).s}") }
            }
        }.toTypedArray()
        25 -> n7.n_2(target as R1.k_2)
        // Only a j9.s_2 source is looked up, by its b.name, in n9.e_2.b. A null at any step gives
        // an empty map; otherwise the single entry sits under n9.c_2.c.
        26 -> (target as n9.i_2).d.let{ source ->
            val retention = (source as? j9.s_2)
                ?.let { enumSource -> n9.e_2.b[C9.f_2.e(enumSource.b.name).b()] as e9.m_2? }
            val retentionValue = retention
                ?.let { H9.i_2(C9.b_2.j(a9.n_2.v), C9.f_2.e(it.name)) }
            retentionValue?.let{ mapOf(n9.c_2.c to it) } ?: emptyMap() }
        27 -> (target as n9.j_2).d.let {
            // A j9.g_2 passes its a() list and a j9.s_2 is wrapped in a one-element list. Any
            // other d, or a null from n9.e_2.a, yields an empty map.
            val targetValue = when (it) {
                is j9.g_2 -> n9.e_2.a(it.a())
                is j9.s_2 -> n9.e_2.a(listOf(it))
                else -> null
            }
            targetValue?.let{ value -> mapOf(n9.c_2.b to value) } ?: emptyMap()
        }
        28 -> (target as o0.H_2).let{
            // Increments A's j() by one only when D equals it, returning Unit either way.
            if (it.D == it.A.j()) {
                it.A.k(it.A.j() + 1)
            }
        }
        else -> Collections.shuffle(target as Z.r_2)
    }

}

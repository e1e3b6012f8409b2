/*
 * Serves one property-reference class for ten different properties, picked by kind at construction
 * and fixed thereafter. The receiver passed in is the object whose property is read or written;
 * get and set cast it afresh on every call, so a kind paired with the wrong receiver type fails
 * with ClassCastException. Any kind above 8, including negatives, falls to
 * modificationRangesAfter.
 */
package app.view

import P.Z_2
import U8.c_2
import U8.i_2
import U8.j_2
import U8.r_2
import V0.k_2
import j8.y_2
import kotlin.jvm.internal.p_2
import kotlin.jvm.internal.z_2

/**
 * Mutable property reference shared by several properties; [kind] selects
 * which property is read by [get] and written by [set].
 */
class ReflectedPropertyAdapter(
    flags: Int,
    val kind: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : p_2(receiver, owner, name, signature, flags), j_2 {

    override fun c(): r_2 = (reflected as j_2).c()
    override fun e(): i_2 = (reflected as j_2).e()
    override fun computeReflected(): c_2 = z_2.a.d(this)

    /**
     * Kind 0 reads through ComposeView's layout-direction getter, kind 1 a holder's value, kinds 2
     * to 5 IntArray index lists and 6 upward range arrays.
     */
    override fun get(): Any? {
        when (kind) {
            0 -> return (this.receiver as ComposeView).getComposeLayoutDirection()
            1 -> return (this.receiver as Z_2<*>).value
            2 -> return (this.receiver as y_2).insertionIndices
            3 -> return (this.receiver as y_2).deletionIndices
            4 -> return (this.receiver as y_2).modificationIndices
            5 -> return (this.receiver as y_2).modificationIndicesAfter
            6 -> return (this.receiver as y_2).deletionRanges
            7 -> return (this.receiver as y_2).insertionRanges
            8 -> return (this.receiver as y_2).modificationRanges
            else -> return (this.receiver as y_2).modificationRangesAfter
        }
    }

    /**
     * Mirrors get case for case; the value is cast to the property's type before writing, so a
     * mismatched value throws and nothing is assigned.
     */
    override fun set(value: Any?) {
        when (kind) {
            0 -> ComposeView.setComposeLayoutDirection(this.receiver as ComposeView, value as k_2)
            1 -> (this.receiver as Z_2<Any?>).value = value
            2 -> (this.receiver as y_2).insertionIndices = value as IntArray
            3 -> (this.receiver as y_2).deletionIndices = value as IntArray
            4 -> (this.receiver as y_2).modificationIndices = value as IntArray
            5 -> (this.receiver as y_2).modificationIndicesAfter = value as IntArray
            6 -> (this.receiver as y_2).deletionRanges = value as Array<Any?>
            7 -> (this.receiver as y_2).insertionRanges = value as Array<Any?>
            8 -> (this.receiver as y_2).modificationRanges = value as Array<Any?>
            else -> (this.receiver as y_2).modificationRangesAfter = value as Array<Any?>
        }
    }

    override fun invoke(): Any? = get()
}

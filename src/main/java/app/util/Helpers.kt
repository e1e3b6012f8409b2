/*
 * Gathers standalone helpers: a state test, linear range mapping, hash-combining steps, string
 * concatenation, null-check throws, JSON-style token names and index checks. None of them keeps
 * state between calls, so they can be called in any order. Several throw NullPointerException on
 * bad input instead of returning a value.
 */
package app.util

import android.os.Bundle
import app.x01.ui.ResultUnwrapper
import graphics.ColorValue
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.realm_value_t
import kotlin.jvm.internal.Intrinsics
import layout.SpacerKt
import modifier.ModifierCompanion
import node.ComposeUiNodeSetter
import runtime.Composer
import text.TextHelpers

object Helpers {

    /**
     * Only states 1 to 4 are accepted: 3 and 4 give true, 1 and 2 give false, and any other value
     * throws.
     */
    fun isClosingState(state: Int): Boolean = when (state) {
        1 -> false
        2 -> false
        3 -> true
        4 -> true
        else -> throw NullPointerException()
    }

    /**
     * toRange acts as a scale factor, e.g. value 0.75, fromMin 0.5, toRange 4, toMin 10 gives 0.25
     * * 4 + 10 = 11.
     */
    fun mapRange(
        value: Float,
        fromMin: Float,
        toRange: Float,
        toMin: Float
    ) = (value - fromMin) * toRange + toMin

    /**
     * One step of hash accumulation: adds seed to the value's hash, then multiplies; Int overflow
     * wraps silently.
     */
    fun combineFloatHash(
        result: Float,
        seed: Int,
        multiplier: Int
    ) = (result.hashCode() + seed) * multiplier

    /**
     * A Long's hash folds its high and low 32 bits together, so values differing only in high bits
     * still hash differently.
     */
    fun combineLongHash(
        seed: Int,
        multiplier: Int,
        value: Long
    ) = (value.hashCode() + seed) * multiplier

    /**
     * Example: seed 1, multiplier 31, true (hash 1231) gives (1231 + 1) * 31 = 38192.
     */
    fun combineBooleanHash(
        seed: Int,
        multiplier: Int,
        value: Boolean
    ) = (value.hashCode() + seed) * multiplier

    /**
     * The list hash depends on every element in order, so equal lists always give equal results.
     */
    fun combineListHash(
        collection: List<Any?>,
        seed: Int,
        multiplier: Int
    ) = (collection.hashCode() + seed) * multiplier

    /**
     * A null pointer throws, with key reported as the parameter name; otherwise a new
     * realm_value_t is returned.
     */
    fun createRealmValue(
        pointer: NativePointer?,
        key: String
    ): realm_value_t {
        Intrinsics.checkNotNullParameter(pointer, key)
        return realm_value_t()
    }

    /**
     * Returns b minus a, e.g. a 3, b 10 gives 7; a null a throws NullPointerException.
     */
    fun subtractBoxed(
        a: Int?,
        b: Int
    ): Int? = b - a!!

    /**
     * key1 and key3 are only names used in the error messages; the returned value is the entry
     * under key4, or null when it is absent.
     */
    fun getBundleValue(
        bundle: Bundle?,
        key1: String,
        key2: String?,
        key3: String,
        key4: String
    ): Any? {
        Intrinsics.checkNotNullParameter(bundle, key1)
        Intrinsics.checkNotNullParameter(key2, key3)
        // The !! cannot fail here, because the check above has already rejected a null bundle.
        return bundle!![key4]
    }

    /**
     * Example: "id" and 7 give "id7".
     */
    fun concatWithInt(
        prefix: String,
        value: Int
    ) = StringBuilder(prefix).apply { append(value) }.toString()

    fun concatStrings(
        str1: String,
        str2: String
    ) = StringBuilder(str1).apply { append(str2) }.toString()

    fun concatThree(
        a: String,
        b: String,
        c: String
    ) = StringBuilder(a).apply { append(b); append(c) }.toString()

    /**
     * Mutates the caller's builder and returns its whole contents, e.g. "x=" with 1.5f and ','
     * gives "x=1.5,".
     */
    fun appendFloatAndChar(builder: StringBuilder, value: Float, char: Char): String {
        builder.append(value)
        builder.append(char)
        return builder.toString()
    }

    fun appendBooleanAndChar(builder: StringBuilder, value: Boolean, char: Char): String {
        builder.append(value)
        builder.append(char)
        return builder.toString()
    }

    /**
     * Returns the builder itself rather than a String so the caller can keep appending, e.g. (3,
     * "a", "b") holds "a3b".
     */
    fun createStringBuilder(
        num: Int,
        str1: String,
        str2: String
    ) = StringBuilder(str1).apply { append(num); append(str2) }

    // Throws a NullPointerException when the flag is 0.
    fun throwNullIfZero(flag: Int) {
        // Any non-zero flag, negatives included, returns normally.
        if (flag == 0) {
            Intrinsics.throwJavaNpe()
        }
    }

    fun configureItem(layout: Int, inflater: Composer, parent: Int, container: ComposeUiNodeSetter) {
        // startGroup runs before applyValue, on the same composer.
        inflater.startGroup(layout)
        inflater.applyValue(parent, container)
    }

    /**
     * Writes into the caller's builder and returns nothing.
     */
    fun appendLongAndString(value: Long, builder: StringBuilder, suffix: String) {
        builder.append(ColorValue.toText(value))
        builder.append(suffix)
    }

    fun applyPaddedModifier(renderer: Composer, error: Boolean, start: ModifierCompanion, end: Float, end2: Composer) {
        // endGroup runs before the spacer is added through end2.
        renderer.endGroup(error)
        SpacerKt.spacer(end2, androidx.compose.foundation.layout.c_2.j(start, end))
    }

    // When the flag is 0, throws the parameter-is-null exception naming the first caller after the Intrinsics frames.
    fun throwParameterIsNull(name: String, flag: Int) {
        if (flag == 0) {
            val stackTrace = Thread.currentThread().stackTrace
            val intrinsicsName = Intrinsics::class.java.name
            var index = 0
            // This method's own frame is always on the stack, so the search loop below always
            // finds frameName and ends.
            val frameName = if (stackTrace.any { it.className == intrinsicsName }) intrinsicsName else Helpers::class.java.name
            // Walks to the first Intrinsics frame (or this object's frame when none is on the stack),
            // then past all of them, so the element is the caller.
            while (stackTrace[index].className != frameName) {
                index++
            }
            // The bound keeps index on the last frame even if every remaining frame matches.
            while (index < stackTrace.size - 1 && stackTrace[index].className == frameName) {
                index++
            }
            val element = stackTrace[index]
            // Example: parameter "id" with caller Foo.bar gives "Parameter specified as non-null
            // is null: method Foo.bar, parameter id".
            val message = "Parameter specified as non-null is null: method " + element.className + "." +
                element.methodName + ", parameter " + name
            Intrinsics.throwJavaNpe(message)
        }
    }

    // When the flag is 0, throws "<name> must not be null".
    fun throwMustNotBeNull(name: String, flag: Int) {
        if (flag == 0) {
            // Example: "user" gives "user must not be null".
            Intrinsics.throwJavaNpe(TextHelpers.concat(name, " must not be null"))
        }
    }

    /**
     * Codes 1 to 10 map to reader token names; any other code gives the text "null", not a null
     * reference.
     */
    fun tokenName(token: Int): String = when (token) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }

    /**
     * Calls checkIndex on each value in order, from a to e.
     */
    fun validateIndices(a: Int, b: Int, c: Int, d: Int, e: Int) {
        ResultUnwrapper.checkIndex(a)
        ResultUnwrapper.checkIndex(b)
        ResultUnwrapper.checkIndex(c)
        ResultUnwrapper.checkIndex(d)
        ResultUnwrapper.checkIndex(e)
    }
}

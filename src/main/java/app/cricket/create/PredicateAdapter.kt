/*
 * Lets an IoErrorCallback serve as a Java Predicate by casting its result to Boolean, so a
 * non-Boolean result throws.
 */
package app.cricket.create

import app.io.IoErrorCallback
import java.util.function.Predicate

class PredicateAdapter(private val function: IoErrorCallback) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function.invoke(t) as Boolean
    }
}

/*
 * Reflective reference to Turn.countCheckoutAttempts; get returns the Int boxed as Any, and set
 * needs a non-null Number and stores its toInt value.
 */
package app.x01.properties

import com.brasator.data.model.dart.Turn
import kotlin.jvm.internal.MutablePropertyReference1Impl

object TurnCheckoutAttemptsProperty : MutablePropertyReference1Impl(Turn::class.java, "countCheckoutAttempts", "getCountCheckoutAttempts()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Turn).countCheckoutAttempts
    override fun set(receiver: Any?, value: Any?) { (receiver as Turn).countCheckoutAttempts = (value as Number).toInt() }
}

/*
 * Reflective get and set for Turn.isCheckout; both cast their arguments, so a wrong receiver or a
 * non-Boolean value throws.
 */
package app.x01.properties

import com.brasator.data.model.dart.Turn
import kotlin.jvm.internal.MutablePropertyReference1Impl

object TurnIsCheckoutProperty : MutablePropertyReference1Impl(Turn::class.java, "isCheckout", "isCheckout()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Turn).isCheckout
    override fun set(receiver: Any?, value: Any?) { (receiver as Turn).isCheckout = value as Boolean }
}

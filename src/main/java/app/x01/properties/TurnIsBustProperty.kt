/*
 * Mutable reference to Turn.isBust; set needs a non-null Boolean, and any other value fails the
 * cast before assignment.
 */
package app.x01.properties

import com.brasator.data.model.dart.Turn
import kotlin.jvm.internal.MutablePropertyReference1Impl

object TurnIsBustProperty : MutablePropertyReference1Impl(Turn::class.java, "isBust", "isBust()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Turn).isBust
    override fun set(receiver: Any?, value: Any?) { (receiver as Turn).isBust = value as Boolean }
}

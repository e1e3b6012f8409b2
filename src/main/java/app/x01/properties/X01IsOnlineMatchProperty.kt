/*
 * Mutable reference to X01.isOnlineMatch; both accessors cast the receiver to X01, and set only
 * accepts a non-null Boolean value.
 */
package app.x01.properties

import com.brasator.data.model.dart.X01
import kotlin.jvm.internal.MutablePropertyReference1Impl

object X01IsOnlineMatchProperty : MutablePropertyReference1Impl(X01::class.java, "isOnlineMatch", "isOnlineMatch()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as X01).isOnlineMatch
    override fun set(receiver: Any?, value: Any?) { (receiver as X01).isOnlineMatch = value as Boolean }
}

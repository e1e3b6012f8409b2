/*
 * Reflective get and set for X01.firstToSet; the receiver must be an X01 and the value a non-null
 * Boolean.
 */
package app.x01.properties

import com.brasator.data.model.dart.X01
import kotlin.jvm.internal.MutablePropertyReference1Impl

object X01FirstToSetProperty : MutablePropertyReference1Impl(X01::class.java, "firstToSet", "getFirstToSet()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as X01).firstToSet
    override fun set(receiver: Any?, value: Any?) { (receiver as X01).firstToSet = value as Boolean }
}

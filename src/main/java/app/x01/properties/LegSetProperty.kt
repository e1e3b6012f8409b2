/*
 * Mutable reference to X01Leg.iSet; set also accepts Long or Double values, because it goes
 * through Number.toInt before assigning.
 */
package app.x01.properties

import com.brasator.data.model.dart.X01Leg
import kotlin.jvm.internal.MutablePropertyReference1Impl

object LegSetProperty : MutablePropertyReference1Impl(X01Leg::class.java, "iSet", "getISet()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as X01Leg).iSet
    override fun set(receiver: Any?, value: Any?) { (receiver as X01Leg).iSet = (value as Number).toInt() }
}

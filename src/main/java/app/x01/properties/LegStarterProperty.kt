/*
 * Reflective getter and setter for X01Leg.iLegStarter; both cast the receiver to X01Leg, and set
 * converts the value with toInt.
 */
package app.x01.properties

import com.brasator.data.model.dart.X01Leg
import kotlin.jvm.internal.MutablePropertyReference1Impl

object LegStarterProperty : MutablePropertyReference1Impl(X01Leg::class.java, "iLegStarter", "getILegStarter()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as X01Leg).iLegStarter
    override fun set(receiver: Any?, value: Any?) { (receiver as X01Leg).iLegStarter = (value as Number).toInt() }
}

/*
 * Mutable property reference to X01.legs; set assigns a RealmList of X01Leg through an unchecked
 * cast, so wrong element types are not detected when the value is assigned.
 */
package app.x01.properties

import A8.RealmList
import com.brasator.data.model.dart.X01
import com.brasator.data.model.dart.X01Leg
import kotlin.jvm.internal.MutablePropertyReference1Impl

object X01LegsProperty : MutablePropertyReference1Impl(X01::class.java, "legs", "getLegs()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as X01).legs
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) { (receiver as X01).legs = value as RealmList<X01Leg> }
}

/*
 * Mutable property reference to X01Leg.turns; set assigns the given RealmList of Turn through an
 * unchecked cast, so a list with the wrong element type is not caught at that point.
 */
package app.x01.properties

import A8.RealmList
import com.brasator.data.model.dart.Turn
import com.brasator.data.model.dart.X01Leg
import kotlin.jvm.internal.MutablePropertyReference1Impl

object LegTurnsProperty : MutablePropertyReference1Impl(X01Leg::class.java, "turns", "getTurns()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as X01Leg).turns
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) { (receiver as X01Leg).turns = value as RealmList<Turn> }
}

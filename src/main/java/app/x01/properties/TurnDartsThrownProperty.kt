/*
 * Reflective reference to Turn.countNDartsThrown; set accepts any Number and narrows it with
 * toInt, so a Long 3 stores the Int 3.
 */
package app.x01.properties

import com.brasator.data.model.dart.Turn
import kotlin.jvm.internal.MutablePropertyReference1Impl

object TurnDartsThrownProperty : MutablePropertyReference1Impl(Turn::class.java, "countNDartsThrown", "getCountNDartsThrown()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Turn).countNDartsThrown
    override fun set(receiver: Any?, value: Any?) { (receiver as Turn).countNDartsThrown = (value as Number).toInt() }
}

/*
 * Mutable reference to Turn.dart2; set takes a nullable Dart, so passing null clears the slot and
 * a non-Dart value fails the cast.
 */
package app.x01.properties

import com.brasator.data.model.dart.Dart
import com.brasator.data.model.dart.Turn
import kotlin.jvm.internal.MutablePropertyReference1Impl

object TurnDart2Property : MutablePropertyReference1Impl(Turn::class.java, "dart2", "getDart2()Lcom/brasator/data/model/x01/Dart;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Turn).dart2
    override fun set(receiver: Any?, value: Any?) { (receiver as Turn).dart2 = value as Dart? }
}

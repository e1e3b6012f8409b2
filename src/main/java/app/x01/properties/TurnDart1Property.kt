/*
 * Mutable reference to Turn.dart1; get may return null, and set accepts a Dart or null, while any
 * other value fails the cast.
 */
package app.x01.properties

import com.brasator.data.model.dart.Dart
import com.brasator.data.model.dart.Turn
import kotlin.jvm.internal.MutablePropertyReference1Impl

object TurnDart1Property : MutablePropertyReference1Impl(Turn::class.java, "dart1", "getDart1()Lcom/brasator/data/model/x01/Dart;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Turn).dart1
    override fun set(receiver: Any?, value: Any?) { (receiver as Turn).dart1 = value as Dart? }
}

/*
 * Reflective mutable reference to Dart.scoreMultiplier; get casts the receiver to Dart, and set
 * accepts any Number and truncates it with toInt, so 2.9 stores 2.
 */
package app.x01.properties

import com.brasator.data.model.dart.Dart
import kotlin.jvm.internal.MutablePropertyReference1Impl

object DartScoreMultiplierProperty : MutablePropertyReference1Impl(Dart::class.java, "scoreMultiplier", "getScoreMultiplier()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Dart).scoreMultiplier
    override fun set(receiver: Any?, value: Any?) { (receiver as Dart).scoreMultiplier = (value as Number).toInt() }
}

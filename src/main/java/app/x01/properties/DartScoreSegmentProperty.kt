/*
 * Mutable property reference for Dart.scoreSegment; a receiver that is not a Dart fails the cast,
 * and set converts any Number value with toInt.
 */
package app.x01.properties

import com.brasator.data.model.dart.Dart
import kotlin.jvm.internal.MutablePropertyReference1Impl

object DartScoreSegmentProperty : MutablePropertyReference1Impl(Dart::class.java, "scoreSegment", "getScoreSegment()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Dart).scoreSegment
    override fun set(receiver: Any?, value: Any?) { (receiver as Dart).scoreSegment = (value as Number).toInt() }
}

/*
 * Reflective reference for Turn.score; get returns the Int boxed as Any, and set narrows any
 * Number value to Int.
 */
package app.x01.properties

import com.brasator.data.model.dart.Turn
import kotlin.jvm.internal.MutablePropertyReference1Impl

object TurnScoreProperty : MutablePropertyReference1Impl(Turn::class.java, "score", "getScore()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Turn).score
    override fun set(receiver: Any?, value: Any?) { (receiver as Turn).score = (value as Number).toInt() }
}

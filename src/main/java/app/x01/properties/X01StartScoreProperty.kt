/*
 * Reflective reference to X01.startScore; set narrows any Number with toInt, so a Long 501 is
 * stored as the Int 501.
 */
package app.x01.properties

import com.brasator.data.model.dart.X01
import kotlin.jvm.internal.MutablePropertyReference1Impl

object X01StartScoreProperty : MutablePropertyReference1Impl(X01::class.java, "startScore", "getStartScore()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as X01).startScore
    override fun set(receiver: Any?, value: Any?) { (receiver as X01).startScore = (value as Number).toInt() }
}

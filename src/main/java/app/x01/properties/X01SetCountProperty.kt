/*
 * Mutable reference to X01.nSets; set accepts any Number and truncates it with toInt, so 2.5
 * stores 2.
 */
package app.x01.properties

import com.brasator.data.model.dart.X01
import kotlin.jvm.internal.MutablePropertyReference1Impl

object X01SetCountProperty : MutablePropertyReference1Impl(X01::class.java, "nSets", "getNSets()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as X01).nSets
    override fun set(receiver: Any?, value: Any?) { (receiver as X01).nSets = (value as Number).toInt() }
}

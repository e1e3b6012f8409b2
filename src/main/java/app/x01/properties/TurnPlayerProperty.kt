/*
 * Mutable reference to Turn.iPlayer; set converts any Number with toInt, so a Double 1.7 is stored
 * as 1.
 */
package app.x01.properties

import com.brasator.data.model.dart.Turn
import kotlin.jvm.internal.MutablePropertyReference1Impl

object TurnPlayerProperty : MutablePropertyReference1Impl(Turn::class.java, "iPlayer", "getIPlayer()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Turn).iPlayer
    override fun set(receiver: Any?, value: Any?) { (receiver as Turn).iPlayer = (value as Number).toInt() }
}

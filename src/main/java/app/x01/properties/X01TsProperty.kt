/*
 * Mutable reference to X01.ts; get returns the stored RealmInstant, and set requires a non-null
 * RealmInstant or the cast fails.
 */
package app.x01.properties

import A8.RealmInstant
import com.brasator.data.model.dart.X01
import kotlin.jvm.internal.MutablePropertyReference1Impl

object X01TsProperty : MutablePropertyReference1Impl(X01::class.java, "ts", "getTs()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as X01).ts
    override fun set(receiver: Any?, value: Any?) { (receiver as X01).ts = value as RealmInstant }
}

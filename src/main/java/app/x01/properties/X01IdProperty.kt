/*
 * Mutable reference to X01._id; set requires a non-null BsonObjectId and assigns it directly,
 * while get returns the current id.
 */
package app.x01.properties

import Ua.BsonObjectId
import com.brasator.data.model.dart.X01
import kotlin.jvm.internal.MutablePropertyReference1Impl

object X01IdProperty : MutablePropertyReference1Impl(X01::class.java, "_id", "get_id()Lorg/mongodb/kbson/BsonObjectId;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as X01)._id
    override fun set(receiver: Any?, value: Any?) { (receiver as X01)._id = value as BsonObjectId }
}

/*
 * Reflective reference to X01.realmUsers; set assigns a RealmList of String through an unchecked
 * cast, so element types are not checked when it is assigned.
 */
package app.x01.properties

import A8.RealmList
import com.brasator.data.model.dart.X01
import kotlin.jvm.internal.MutablePropertyReference1Impl

object X01RealmUsersProperty : MutablePropertyReference1Impl(X01::class.java, "realmUsers", "getRealmUsers()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as X01).realmUsers
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) { (receiver as X01).realmUsers = value as RealmList<String> }
}

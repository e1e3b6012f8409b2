/*
 * Stores a guest in Realm, keyed by a newly generated BSON object id, with a username and optional
 * picture bytes.
 */
package com.brasator.data.model

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

class Guest : RealmObject {
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()
    var username: String = ""
    var picture: ByteArray? = null
}

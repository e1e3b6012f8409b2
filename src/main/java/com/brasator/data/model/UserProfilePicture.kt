package com.brasator.data.model

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

/**
 * A user's profile picture kept in the local realm, found by the owner's user id.
 */
open class UserProfilePicture : RealmObject {
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()
    var ownerId: String = ""
    var picture: ByteArray? = null
}

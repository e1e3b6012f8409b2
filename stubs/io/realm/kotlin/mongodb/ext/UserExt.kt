// Stand-in for Realm Kotlin's User extensions (io.realm.kotlin.mongodb.ext): the custom data and profile the
// plain App Services stand-in (App.kt beside this folder) keeps for a user.
package io.realm.kotlin.mongodb.ext

import io.realm.kotlin.mongodb.User
import org.mongodb.kbson.BsonDocument
import org.mongodb.kbson.BsonString

/** Custom user data as of the last refreshCustomData. */
fun User.customDataAsBsonDocument(): BsonDocument? = customData

/** The profile the server keeps for the user: its email for email/password accounts. */
fun User.profileAsBsonDocument(): BsonDocument = synchronized(app.server) {
    BsonDocument().also { profile -> app.server.emails[id]?.let { profile["email"] = BsonString(it) } }
}


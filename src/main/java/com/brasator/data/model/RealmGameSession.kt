/*
 * Realm-persisted record of a two-player game session, holding a game id, player ids, two user
 * links, and a ready flag and expiry instant per player.
 */
package com.brasator.data.model

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

open class RealmGameSession : RealmObject {
    /**
     * New sessions default to an empty id, so each must get its own id before storing, because
     * Realm rejects duplicate primary keys.
     */
    @PrimaryKey
    var _id: String = ""
    var gameId: BsonObjectId = BsonObjectId()
    var playerIds: RealmList<BsonObjectId> = realmListOf()
    var player1: RealmUser? = null
    var player1Ready: Boolean = false
    var player2: RealmUser? = null
    var player2Ready: Boolean = false

    // Creation time, truncated to whole seconds
    var expiresAfterPlayer1: RealmInstant = RealmInstant.from(RealmInstant.now().epochSeconds, 0)
    var expiresAfterPlayer2: RealmInstant = RealmInstant.from(RealmInstant.now().epochSeconds, 0)
}

/*
 * Realm-persisted record of one cricket match: its id, owner ids and users, the legs played,
 * format settings, and online, concluded and start-time fields.
 */
package com.brasator.data.model.cricket

import com.brasator.data.model.RealmUser
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

open class Cricket : RealmObject {

    /**
     * Realm creates model objects through a no-argument constructor.
     */
    constructor() {}

    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()

    var ownerIds: RealmList<BsonObjectId> = realmListOf()

    var realmUsers: RealmList<RealmUser> = realmListOf()

    var legs: RealmList<CricketLeg> = realmListOf()

    var nLegs: Int = 1

    var nSets: Int = 1

    var firstToLeg: Boolean = true

    var firstToSet: Boolean = true

    var scoreLimit: Int = 0

    var isOnlineMatch: Boolean = false

    var isConcluded: Boolean = false

    // Creation time truncated to whole seconds.
    var startTs: RealmInstant = RealmInstant.from(RealmInstant.now().epochSeconds, 0)
}

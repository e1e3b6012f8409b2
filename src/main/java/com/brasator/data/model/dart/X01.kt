package com.brasator.data.model.dart

import com.brasator.data.model.RealmUser
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

/**
 * A stored X01 game: its owners and players, settings, legs with their turns, and start time.
 */
open class X01 : RealmObject {
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()
    var ownerIds: RealmList<BsonObjectId> = realmListOf()
    var realmUsers: RealmList<RealmUser> = realmListOf()
    var legs: RealmList<X01Leg> = realmListOf()
    var startScore: Int = 501
    var nLegs: Int = 1
    var nSets: Int = 1
    var firstToLeg: Boolean = true
    var firstToSet: Boolean = true
    var isOnlineMatch: Boolean = false
    var isConcluded: Boolean = false

    // Creation time truncated to whole seconds, as for Cricket.
    var ts: RealmInstant = RealmInstant.from(RealmInstant.now().epochSeconds, 0)
}

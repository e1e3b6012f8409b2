/*
 * Holds one cricket leg's position, per-player scores and turn history as an embedded Realm object
 * owned by its parent object.
 */
package com.brasator.data.model.cricket

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

class CricketLeg : EmbeddedRealmObject {
    var indexOfLeg: Int = 0
    var indexOfSet: Int = 0
    var indexOfLegStarter: Int = 0
    var playerScores: RealmList<CricketPlayerScores> = realmListOf()
    var turnHistory: RealmList<CricketTurn> = realmListOf()
}

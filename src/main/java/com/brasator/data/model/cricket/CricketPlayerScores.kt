package com.brasator.data.model.cricket

import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmDictionary

/**
 * Embedded object whose only property is a dictionary of CricketScoreSegment values.
 */
open class CricketPlayerScores : EmbeddedRealmObject {
    var scoreMap: RealmDictionary<CricketScoreSegment?> = realmDictionaryOf()
}

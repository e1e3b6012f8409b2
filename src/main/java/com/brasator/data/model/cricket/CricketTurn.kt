package com.brasator.data.model.cricket

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

// Embedded Realm object; the Realm compiler plugin generates its managed accessors, companion and equals/hashCode/toString.
open class CricketTurn : EmbeddedRealmObject {
    /**
     * Public API; corresponds to the `playerIndexInGame` field in the schema.
     */
    public var playerIndexInGame: Int = 0

    /**
     * Public API; corresponds to the `turnEvents` field in the schema.
     */
    public var turnEvents: RealmList<TurnEvent> = realmListOf()
}

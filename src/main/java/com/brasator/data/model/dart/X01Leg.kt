/*
 * Stores one X01 leg as a Realm embedded object: three integers that default to zero, plus its
 * turns.
 */
package com.brasator.data.model.dart

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * Embedded leg of an X01 game.
 */
open class X01Leg : EmbeddedRealmObject {
    var iLeg: Int = 0
    var iSet: Int = 0
    var iLegStarter: Int = 0
    /**
     * Starts empty, so a new leg has no turns until some are added.
     */
    var turns: RealmList<Turn> = realmListOf()
}

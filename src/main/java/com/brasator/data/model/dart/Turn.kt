package com.brasator.data.model.dart

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Realm model for one turn of an X01 leg.
 */
open class Turn : EmbeddedRealmObject {
    var iPlayer: Int = 0
    var score: Int = 0
    var isBust: Boolean = false
    var isCheckout: Boolean = false
    var countCheckoutAttempts: Int = 0
    var countNDartsThrown: Int = 0
    var dart1: Dart? = null
    var dart2: Dart? = null
    var dart3: Dart? = null
}

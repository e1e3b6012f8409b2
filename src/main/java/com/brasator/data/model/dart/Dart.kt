/*
 * Stores a dart's score segment and multiplier as an embedded Realm object, both defaulting to
 * zero.
 */
package com.brasator.data.model.dart

import io.realm.kotlin.types.EmbeddedRealmObject

class Dart : EmbeddedRealmObject {
    var scoreSegment: Int = 0
    var scoreMultiplier: Int = 0
}

package com.brasator.data.model.cricket

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Embedded object holding one segment's state: segment number, hits, closed flag and accumulated
 * points.
 */
open class CricketScoreSegment : EmbeddedRealmObject {
    var scoreSegment: Int = 0
    var hits: Int = 0
    var isClosed: Boolean = false
    var accumulatedPoints: Int = 0
}

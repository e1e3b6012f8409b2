package com.brasator.data.model.cricket

import io.realm.kotlin.types.EmbeddedRealmObject

// Embedded Realm object; the Realm compiler plugin generates its managed accessors, companion and equals/hashCode/toString.
open class TurnEvent : EmbeddedRealmObject {
    /**
     * Public API; corresponds to the `scoreSegment` field in the schema.
     */
    public var scoreSegment: Int = 0

    /**
     * Public API; corresponds to the `didClose` field in the schema.
     */
    public var didClose: Boolean = false

    /**
     * Public API; corresponds to the `didScore` field in the schema.
     */
    public var didScore: Boolean = false
}

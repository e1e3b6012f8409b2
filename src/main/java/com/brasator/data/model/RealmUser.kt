/*
 * Embedded Realm object holding a user's id, name and local-only flag, stored inside a parent
 * object.
 */
package com.brasator.data.model

import io.realm.kotlin.types.EmbeddedRealmObject

class RealmUser : EmbeddedRealmObject {
    var _id: String = ""
    var username: String = ""
    /**
     * Defaults to true, so a new instance counts as local-only.
     */
    var isLocalOnly: Boolean = true
}

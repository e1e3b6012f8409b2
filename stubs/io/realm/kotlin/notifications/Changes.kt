// Stand-in for Realm Kotlin's change events (io.realm.kotlin.notifications), emitted by the asFlow of the in-memory
// replacement of Realm: a query result's initial list and its updates with inserted, changed and deleted indices,
// and a single object's pending, initial, updated and deleted states.
package io.realm.kotlin.notifications

import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.BaseRealmObject

sealed interface ResultsChange<T : BaseRealmObject> {
    val list: RealmResults<T>
}

class InitialResults<T : BaseRealmObject>(override val list: RealmResults<T>) : ResultsChange<T>

class UpdatedResults<T : BaseRealmObject>(
    override val list: RealmResults<T>,
    val insertions: IntArray,
    val changes: IntArray,
    val deletions: IntArray
) : ResultsChange<T>

sealed interface SingleQueryChange<O : BaseRealmObject> {
    val obj: O?
}

sealed interface ObjectChange<O : BaseRealmObject> : SingleQueryChange<O>

class PendingObject<O : BaseRealmObject> : SingleQueryChange<O> {
    override val obj: O? get() = null
}

class InitialObject<O : BaseRealmObject>(override val obj: O) : ObjectChange<O>

class UpdatedObject<O : BaseRealmObject>(override val obj: O) : ObjectChange<O>

class DeletedObject<O : BaseRealmObject> : ObjectChange<O> {
    override val obj: O? get() = null
}

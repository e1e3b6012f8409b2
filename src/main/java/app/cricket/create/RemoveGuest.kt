/*
 * Deletes the guest whose id the DeleteItem carries, doing nothing if it is absent. findLatest
 * re-fetches it inside the write transaction, and runCatching swallows any failure.
 */
package app.cricket.create

import app.x01state.DeleteItem
import org.mongodb.kbson.BsonObjectId

suspend fun removeGuest(viewModel: GameSetupViewModel, event: DeleteItem) {

    runCatching {
        val repository = viewModel.repository
        val objectId = BsonObjectId(event.id)

        val result = repository.findGuest(objectId)
        if (result != null) {
            repository.mainRealm.write { findLatest(result)?.let { delete(it) } }
        }

    }
}

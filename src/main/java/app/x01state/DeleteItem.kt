/*
 * Action carrying the id of an item to delete.
 */
package app.x01state


data class DeleteItem(val id: String) : GuestUpsertAction()

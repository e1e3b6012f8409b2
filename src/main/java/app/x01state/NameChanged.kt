/*
 * Action carrying a new name value for the guest upsert flow.
 */
package app.x01state


data class NameChanged(val name: String) : GuestUpsertAction()

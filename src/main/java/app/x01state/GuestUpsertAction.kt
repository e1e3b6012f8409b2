package app.x01state

/** An edit of the guest form: its name, its picture, saving it or deleting a guest. */
sealed class GuestUpsertAction

/** Saves the guest the form holds. */
object SubmitGuest : GuestUpsertAction()

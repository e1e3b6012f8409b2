/*
 * Immutable form state: guest name and picture, each with an optional error.
 */
package app.x01state

import app.text.ErrorText

data class GuestUpsertState(

    val name: String = "",
    val nameError: ErrorText? = null,
    val picture: ByteArray? = null,
    val pictureError: ErrorText? = null,

    )

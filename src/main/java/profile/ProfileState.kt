package profile

import app.text.ErrorText

/**
 * The profile screen's state. [email] holds the display name the screen edits; [emailVerified] is
 * false from a change of it until the name is found free; [pictureUrl] is kept beside the picture.
 */
data class ProfileState(
    val email: String? = null,
    val emailVerified: Boolean? = null,
    val emailError: ErrorText? = null,
    val picture: ByteArray? = null,
    val pictureError: ErrorText? = null,
    val pictureUrl: String? = null,
    val error: ErrorText? = null,
    val loading: Boolean? = null,
)

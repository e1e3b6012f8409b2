package profile

import events.ProfileEvent

/** A picture was picked (its bytes), or removed (null). */
class PictureChanged(val picture: ByteArray?) : ProfileEvent()

/** The display name was edited. */
class ProfileEmailChanged(val email: String) : ProfileEvent()

object SaveProfile : ProfileEvent()

object RefreshProfile : ProfileEvent()

/** Sent to the screen once the account is deleted. */
object AccountDeleted : ProfileEvent()

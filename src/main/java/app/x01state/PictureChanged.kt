package app.x01state

import app.streaks.ui.ActorStates

/**
 * Null means no picture; no size or format check happens here.
 */
data class PictureChanged(val picture: ByteArray?) : ActorStates()

package app.cricket.create

import app.account.Player
import app.ui.helpers.PlayerEvent

/** Event for when a [Player] is added. */
data class PlayerAdded(
    val user: Player
) : PlayerEvent()

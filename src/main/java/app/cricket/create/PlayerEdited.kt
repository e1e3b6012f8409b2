/*
 * Player event that pairs i with an updated player value.
 */
package app.cricket.create

import app.account.Player
import app.ui.helpers.PlayerEvent

data class PlayerEdited(
    val i: Int,
    val updatedBot: Player
) : PlayerEvent()

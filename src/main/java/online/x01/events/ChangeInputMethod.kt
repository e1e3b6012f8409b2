/*
 * Profile event that carries the input method the player switches to.
 */
package online.x01.events

import app.game.InputMethod
import events.ProfileEvent

data class ChangeInputMethod(val newInputMethod: InputMethod) : ProfileEvent()

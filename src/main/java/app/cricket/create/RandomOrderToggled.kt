package app.cricket.create

import app.ui.helpers.PlayerEvent

/** Event for a tap on the random starting order switch. */
object RandomOrderToggled : PlayerEvent()

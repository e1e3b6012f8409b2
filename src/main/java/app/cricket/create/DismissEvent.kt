package app.cricket.create

import app.ui.helpers.PlayerEvent

/** Sent once a guest is saved: the guest form closes. */
object DismissEvent : PlayerEvent()

package app.ui.helpers

/** Base of the events of the create screens' player selection. */
abstract class PlayerEvent

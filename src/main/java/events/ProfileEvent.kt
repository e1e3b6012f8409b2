package events

/** Base of the events between the profile screen and its view model. */
abstract class ProfileEvent

package events

/** Base of the events a play screen sends to its view model's onEvent. */
abstract class UiEvent

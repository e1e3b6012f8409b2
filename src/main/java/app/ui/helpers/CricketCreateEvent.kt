package app.ui.helpers

/** Base of the edits the cricket create screen sends to CricketCreateReducer.handleEvent. */
abstract class CricketCreateEvent

package localplay

import events.UiEvent

/** Starts taking the scores the speech recognizer hears. */
data object ListenEvent : UiEvent()

/** The match is won: it is concluded and stored, and the result opens. */
data object HatTrickEvent : UiEvent()
